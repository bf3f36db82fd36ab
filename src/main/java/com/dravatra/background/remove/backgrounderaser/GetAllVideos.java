/*
 * Shows the app's saved pictures in a grid that VideoLoadTask fills, with taps handled by
 * VideoItemClickListener. loadPhotoUris builds the same list for AddBackgroundActivity's strip.
 */
package com.dravatra.background.remove.backgrounderaser;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.FinishOnClickListener;
import unnamed.ImageListAdapter;
import unnamed.VideoItemClickListener;
import unnamed.VideoLoadTask;

/**
 * Grid of the pictures the app has saved (DCIM/Background_eraser_photo), newest first.
 */
public class GetAllVideos extends AppCompatActivity {
    public List<Uri> photoUris;
    public GridView gridView;
    public ImageListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_videos);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new VideoItemClickListener(this));
        findViewById(R.id.grid_back).setOnClickListener(new FinishOnClickListener(this));
        new VideoLoadTask(this).execute();
    }

    /** The files of the app's save folder, newest first. */
    public static List<Uri> loadPhotoUris() {
        List<Uri> uris = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, and that case yields
        // an empty list.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo").listFiles();
        if (files != null) {
            // Files are ordered by path name, descending, so names that sort later come first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) uris.add(Uri.fromFile(file));
            }
        }
        return uris;
    }
}
