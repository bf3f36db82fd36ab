/*
 * Runs in three steps against the activity's fields. onPreExecute on the main thread shows a
 * non-cancelable dialog, doInBackground on a worker thread fills photoUris from loadPhotoUris, and
 * onPostExecute on the main thread dismisses the dialog and binds the result.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.GetAllVideos;
import com.dravatra.background.remove.backgrounderaser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the photo list off the main thread behind a progress dialog, then shows either the grid or
 * the no-image text.
 */
public final class VideoLoadTask extends AsyncTask {
    ProgressDialog progressDialog;
    final GetAllVideos activity;

    public VideoLoadTask(GetAllVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity, R.style.progress_dialog_style);
        this.progressDialog.setMessage(this.activity.getResources().getString(R.string.str_loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.show();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // photoUris briefly holds an empty list, then whatever loadPhotoUris returns; both writes
        // happen off the main thread.
        this.activity.photoUris = new ArrayList<>();
        this.activity.photoUris = this.activity.loadPhotoUris();
        return this.activity.photoUris;
    }

    @Override
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        this.progressDialog.dismiss();
        if (list.size() > 0) {
            this.activity.gridView.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.txt_no_image).setVisibility(View.GONE);
            // The new adapter is kept on the activity so that VideoItemClickListener can look up
            // items by position.
            this.activity.adapter = new ImageListAdapter(this.activity, list);
            this.activity.gridView.setAdapter(this.activity.adapter);
            return;
        }
        // With an empty result, the activity keeps any earlier adapter but the grid is hidden.
        this.activity.findViewById(R.id.txt_no_image).setVisibility(View.VISIBLE);
        this.activity.gridView.setVisibility(View.GONE);
    }
}
