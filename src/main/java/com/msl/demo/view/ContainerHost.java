package com.msl.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dravatra.background.remove.backgrounderaser.R;

import unnamed.StickerDatabase;
import unnamed.StickerDownloadTask;
import unnamed.StickerItem;

/**
 * The sticker list: shows the stickers the store holds; a chosen sticker is downloaded first if it
 * has no file yet, then handed to the callback.
 */
public class ContainerHost extends HorizontalListView implements AdapterView.OnItemClickListener {

    public final Context context;
    public StickerAddCallback callback;

    public ContainerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        StickerDatabase database = StickerDatabase.getInstance(context);
        setAdapter(new ArrayAdapter<>(context, R.layout.item_sticker, database.getStickers()));
        database.close();
        onItemClickListener = this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerItem item = (StickerItem) getAdapter().getItem(position);
        if (item.path == null) {
            new StickerDownloadTask(this, position, item).execute();
        } else if (callback != null) {
            callback.onStickerAdded(item.id);
        }
    }
}
