package com.dravatra.background.remove.backgrounderaser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture saved at the "path" extra, over the transparency pattern when "showTbg" is
 * set, and shares it through the app's FileProvider.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    private String path;
    private String mimeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("path");
        ImageView imageView = (ImageView) findViewById(R.id.shareImageView);
        // The type comes from the file's content, not its name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        mimeType = options.outMimeType;
        if (getIntent().getBooleanExtra("showTbg", false)) {
            imageView.setBackgroundResource(R.drawable.share_tbg);
        }
        findViewById(R.id.shareButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_image)));
    }
}
