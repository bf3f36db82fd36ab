/*
 * An AsyncTask that fetches one sticker image. onPreExecute shows a progress dialog.
 * doInBackground downloads the image from the sticker's URL, saves it as a PNG in the sticker
 * directory and updates the database record. onPostExecute, on the UI thread, dismisses the
 * progress dialog, then either copies the saved path into the adapter item at index and notifies
 * the host callback, or shows an error dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.R;

import com.msl.demo.view.ContainerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class StickerDownloadTask extends AsyncTask {

    final ContainerHost host;

    private StickerItem sticker;

    private ProgressDialog progressDialog;

    /**
     * The position in the host's adapter of the item that receives the saved path.
     */
    private int index;

    public StickerDownloadTask(ContainerHost host, int index, StickerItem sticker){
        this.host = host;
        this.index = index;
        this.sticker = sticker;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(host.context);
        progressDialog.setMessage(host.context.getResources().getString(R.string.downloading));
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return download();
    }

    @Override
    public final void onPostExecute(Object obj) {
        // download returns only Boolean.TRUE or Boolean.FALSE, so this cast and the unboxing below
        // hold.
        Boolean result = (Boolean) obj;
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result) {
            Log.i("testing", "Sticker Saved to : " + sticker.path);
            ((StickerItem)host.getAdapter().getItem(index)).path = sticker.path;
            host.callback.onStickerAdded(sticker.id);
        } else {
            new AlertDialog.Builder(host.context).setTitle(host.context.getResources()
                    .getString(R.string.wall_error))
                    .setMessage(host.context.getResources().getString(R.string.retry))
                    .setCancelable(false)
                    .setPositiveButton(host.context.getResources().getString(R.string.dialog_close), new DownloadErrorCloseListener(this)).create().show();
        }
    }

    /**
     * Returns true only when every step finishes without an exception and the sticker is
     * written; anything else leads to false.
     */
    private Boolean download() {
        try {
            URL url = new URL(sticker.url);
            Bitmap bitmap;
            // try-with-resources closes the network stream before the bitmap is saved.
            try (InputStream in = url.openStream()) {
                // decodeStream returns null for data it cannot decode; compress on that null then
                // throws inside saveBitmap, which yields null and a false result here.
                bitmap = BitmapFactory.decodeStream(in);
            }
            String savedPath = saveBitmap(bitmap,sticker.name);
            // The sticker could not be written, so nothing is stored and the failure is shown.
            if (savedPath == null) {
                return false;
            }
            StickerDatabase database = StickerDatabase.getInstance(host.context);
            // The database is closed right after this single update.
            database.updateSticker(sticker.id,savedPath,true);
            database.close();
            sticker.path = savedPath;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // pause before reporting the failure
            try {
                // Runs on the background thread, so the progress dialog stays up about five more
                // seconds before the error dialog appears.
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return false;
            }
            return false;
        }
    }

    private static String saveBitmap(Bitmap bitmap, String name) {
        // mkdirs is called every time; it does nothing if the folder already exists.
        File folder = StickerStorage.getStickerDirectory();
        folder.mkdirs();
        File imageFile;

        // Files are keyed by sticker name, so a second download with the same name replaces the
        // first.
        imageFile = new File(folder, name + ".png");

        if (imageFile.exists()) {
            imageFile.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // The path is returned only after compress has run without throwing.
            return imageFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
        }

        // Reached only when opening or writing the file threw.
        return null;
    }
}
