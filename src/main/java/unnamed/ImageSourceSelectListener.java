/*
 * Turns the choice made in the image-source dialog into a colour dialog, a camera or gallery
 * request, or a background change on the activity. Camera and gallery results come back through
 * the activity's result callback under request codes 9062 and 9072.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
    public final void onOptionSelected(int option, int drawableId) {
        if (option == 0) {
            new AmbilWarnaDialog(activity, activity.currentColor, new BackgroundColorPickListener(activity)).dialog.show();
        } else if (option == 1) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Every capture writes to the same temp1.jpg in this hidden folder, so a new photo
            // replaces the previous one.
            File tempImageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_eraser_photo/.temp");
            if (!tempImageDirectory.exists()) {
                tempImageDirectory.mkdirs();
            }
            activity.tempImageFile = new File(tempImageDirectory, "temp1.jpg");
            try {
                // createNewFile returns false when the file already exists. An IOException is only
                // printed, and the camera intent is still sent.
                activity.tempImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (activity.tempImageFile != null) {
                // The authority is the package name plus .provider and must match the FileProvider
                // the app declares, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", activity.tempImageFile);
                Iterator it = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY).iterator();

                while (it.hasNext()) {
                    // Each package that can handle the capture intent gets read and write access
                    // to the URI, so whichever camera app runs can write the photo.
                    activity.grantUriPermission(((ResolveInfo) it.next()).activityInfo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                // EXTRA_OUTPUT tells the camera app where to write the full-size image.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(cameraIntent, 9062);
            }
        } else if (option == 2) {
            Intent photoIntent = new Intent();
            photoIntent.setType("image/*");
            photoIntent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(Intent.createChooser(photoIntent, activity.getString(2131558639)), 9072);
        } else if (option <= 2 || option >= 8) {
            this.activity.setBackgroundById(drawableId, false);
        } else {
            this.activity.setBackgroundById(drawableId, true);
            // For example, option 5 loads its drawable with true and turns on the apply button's
            // save path.
            this.activity.backgroundPicked = true;
        }
    }
}
