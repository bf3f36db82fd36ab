package com.msl.demo.view;

/**
 * Told when a sticker is chosen from the list; stickerType is the sticker's id in the store.
 */
public interface StickerAddCallback {

    void onStickerAdded(int stickerType);
}
