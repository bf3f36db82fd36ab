/*
 * Dismisses the sticker-download error dialog when its close button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadErrorCloseListener implements DialogInterface.OnClickListener {

    final StickerDownloadTask host;

    DownloadErrorCloseListener(StickerDownloadTask stickerDownloadTask){
        host = stickerDownloadTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
