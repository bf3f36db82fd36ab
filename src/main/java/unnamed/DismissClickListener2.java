package unnamed;

import android.content.DialogInterface;

/**
 * Close button handler for the download error dialog; it only dismisses the dialog.
 */
final class DismissClickListener2 implements DialogInterface.OnClickListener {

    final StickerDownloadTask host;

    DismissClickListener2(StickerDownloadTask stickerDownloadTask){
        host = stickerDownloadTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
