package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Option 0 shows the colour picker seeded with currentColor, 1 opens the camera, 2 opens the gallery.
 * Any other value sets a background.
 */
public final class ImageSourceSelectListener implements OptionSelectCallback {
    final AddBackgroundActivity activity;

    public ImageSourceSelectListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final void onOptionSelected(int opttionSelected, int indexOfDrawable) {
        if (opttionSelected == 0) {
            AddBackgroundActivity addBackgroundActivity = this.activity;
            new AmbilWarnaDialog(addBackgroundActivity, addBackgroundActivity.currentColor, new FontSelectCallback(addBackgroundActivity)).dialog.show();
        } else if (opttionSelected == 1) {
            AddBackgroundActivity addBackgroundActivity2 = this.activity;
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File tempImageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo/.temp");
            if (!tempImageDirectory.exists()) {
                tempImageDirectory.mkdirs();
            }
            // The name is fixed, so each camera capture overwrites the previous temp file.
            addBackgroundActivity2.tempImageFile = new File(tempImageDirectory, "temp1.jpg");
            try {
                addBackgroundActivity2.tempImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addBackgroundActivity2.tempImageFile != null) {
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app.
                Uri imageUri = FileProvider.getUriForFile(addBackgroundActivity2.getApplicationContext(), addBackgroundActivity2.getApplicationContext().getPackageName() + ".provider", addBackgroundActivity2.tempImageFile);
                Iterator it = addBackgroundActivity2.getPackageManager().queryIntentActivities(cameraIntent, 65536).iterator();

                // Every app that can handle the capture intent is granted access to imageUri,
                // because the camera app writes into it.
                while (it.hasNext()) {
                    addBackgroundActivity2.grantUriPermission(((ResolveInfo) it.next()).activityInfo.packageName, imageUri, 3);
                }

                // "output" tells the camera app where to write the full-size image.
                cameraIntent.putExtra("output", imageUri);
                cameraIntent.addFlags(3);
                // 9062 and 9072 are request codes that the activity's result handling must match.
                addBackgroundActivity2.startActivityForResult(cameraIntent, 9062);
            }
        } else if (opttionSelected == 2) {
            AddBackgroundActivity addBackgroundActivity3 = this.activity;
            Intent photoIntent = new Intent();
            photoIntent.setType("image/*");
            photoIntent.setAction("android.intent.action.PICK");
            addBackgroundActivity3.startActivityForResult(Intent.createChooser(photoIntent, addBackgroundActivity3.getString(2131558639).toString()), 9072);
        } else if (opttionSelected <= 2 || opttionSelected >= 8) {
            this.activity.setBackgroundById(indexOfDrawable, false);
        } else {
            this.activity.setBackgroundById(indexOfDrawable, true);
            this.activity.backgroundPickPending = true;
        }
    }
}
