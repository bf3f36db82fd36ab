package unnamed;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import com.dravatra.background.remove.backgrounderaser.DrawingView;
import com.dravatra.background.remove.backgrounderaser.R;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs the fill off the UI thread. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground clears the region and records it in the history lists. onPostExecute dismisses
 * the dialog, redraws and clears isFilling.
 */
public final class FloodFillTask
        extends AsyncTask
    //this "FloodFillTask" is conducted by asynchronous (不同步).
    //In other words, when following main line runs,
    //such as user's operation and so on, "floodFIll()"
    //can go to background to finish its task.
{
    final DrawingView view;
    int fillColor;
    Vector<Point> points;

    public FloodFillTask(DrawingView view, int fillColor)
    //constructor of FloodFillTask
    //set view and fillColor;
    //When FloodFillTask starts, seedPoint will be given.
    {

        this.view=view;
        this.fillColor=fillColor;
    }

    /**
     * Scanline fill. Each queued point is widened left and right along its row, and matching
     * pixels in the rows above and below are queued. Matched pixels are set to 0 (transparent),
     * and each one is added to points.
     */
    private void floodFill(Point pt, int repColor)
    //this is the core of FloodFillTask
    //It clears every connected pixel whose color
    //is similar to repColor.
    {
        // 0 is transparent and isSimilarColor never matches it, so nothing could be filled.
        if (repColor == 0) return;
        //if there is not color, it will return.

        //creating a queue of points to process.
        Deque<Point> queue = new LinkedList<>();

        //adding the first point
        queue.add(pt);


        // Holds the whole bitmap in one array. A 1000x800 image takes 800,000 ints, about 3.2 MB.
        int[] pixel = new int[view.imageWidth*view.imageHeight];
        //creating an array for image's pixel

        view.sourceBitmap.getPixels(pixel, 0, view.imageWidth, 0, 0, view.imageWidth, view.imageHeight);
        //store tha source Bitmap's pixel info and store it to pixel Array.

        while (queue.size() > 0) {
            Point p = queue.poll(); //get the first point in the queue
            // A point can be queued more than once, so this skips points already cleared by an
            // earlier scan.
            if (isSimilarColor(pixel[DrawingView.pixelIndex(p.x, p.y, view.imageWidth)], repColor)) //if it's similar to the replaced color
            {
                // Taken before the left scan moves p.x, so the right scan starts one column past
                // the seed.
                Point east = new Point(p.x + 1, p.y); //start of the scan to the right
                while (p.x > 0 && isSimilarColor(pixel[DrawingView.pixelIndex(p.x, p.y, view.imageWidth)], repColor))
                {
                    // Setting 0 marks the pixel as visited, because 0 never passes isSimilarColor.
                    pixel[DrawingView.pixelIndex(p.x, p.y, view.imageWidth)] = 0;
                    points.add(new Point(p.x, p.y));

                    if (p.y>0 && isSimilarColor(pixel[DrawingView.pixelIndex(p.x, p.y - 1, view.imageWidth)], repColor)) {
                        queue.add(new Point(p.x, p.y - 1));
                    }
                    if (p.y<view.imageHeight-1 && isSimilarColor(pixel[DrawingView.pixelIndex(p.x, p.y + 1, view.imageWidth)], repColor)) {
                        queue.add(new Point(p.x, p.y + 1));
                    }
                    p.x--;
                }
                if (p.y > 0 && p.y < view.imageHeight) {

                    pixel[DrawingView.pixelIndex(p.x, p.y, view.imageWidth)] = 0;
                    points.add(new Point(p.x, p.y));
                }
                // The right scan stops at the last column, imageWidth - 1.
                while (east.x < view.imageWidth && isSimilarColor(pixel[DrawingView.pixelIndex(east.x, east.y, view.imageWidth)], repColor)) {
                    pixel[DrawingView.pixelIndex(east.x, east.y, view.imageWidth)] = 0;
                    points.add(new Point(east.x, east.y));
                    if (east.y>0 && isSimilarColor(pixel[DrawingView.pixelIndex(east.x, east.y - 1, view.imageWidth)], repColor)) {
                        queue.add(new Point(east.x, east.y - 1));
                    }
                    if (east.y<view.imageHeight-1 && isSimilarColor(pixel[DrawingView.pixelIndex(east.x, east.y + 1, view.imageWidth)], repColor)) {
                        queue.add(new Point(east.x, east.y + 1));
                    }
                    east.x++;
                }
                if (east.x < view.imageWidth && east.y > 0 && east.y < view.imageHeight)
                {
                    pixel[DrawingView.pixelIndex(east.x, east.y, view.imageWidth)] = 0;
                    points.add(new Point(east.x, east.y));
                }

            }
        }

        // The result goes to resultBitmap. sourceBitmap is only read here.
        view.resultBitmap.setPixels(pixel, 0, view.imageWidth, 0, 0, view.imageWidth, view.imageHeight);
        //copy filled Array again
    }

    /**
     * Two colors match when red, green and blue each differ by at most view.threshold; alpha is
     * not compared. Example: with threshold 30, 0xFF646464 and 0xFF828282 differ by 30 in each
     * channel and match.
     */
    private boolean isSimilarColor(int color1, int color2)
    //checks whether two non-transparent colors are within the threshold
    {
        // 0 is a cleared pixel, so returning false keeps the fill from entering it again.
        if ((color1==0) || (color2==0))
        {
            return false;
        }

        if (color1 == color2) {
            return true;
        }

        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        if ((Math.abs(r1 - r2) <= view.threshold)&&(Math.abs(g1 - g2) <= view.threshold)&&(Math.abs(b1 - b2) <= view.threshold))
        {
            return true;
        }

        else
        {
            return false;
        }
    }


    /**
     * Removes the entries above historyIndex from all six parallel lists, then reports the counts
     * to the listener.
     */
    private void trimHistory()
    //Deleting history between current index and the maximum index.
    //Current index is based on what users operate at that time.
    {
        int size = view.paths.size();

        Log.i("testings", " Curindx " + view.historyIndex + " Size " + size);


        //removes entries after the current history index
        //until the size of paths reaches it
        for (int i = view.historyIndex + 1; i < size; size = view.paths.size())
        {

            Log.i("testings", " indx " + i);

            //deleting paths
            view.paths.remove(i);
            view.colors.remove(i);
            view.brushSizes.remove(i);
            view.eraseFlags.remove(i);
            view.pointLists.remove(i);
            view.filledFlags.remove(i);
        }

        //update the listener's undo/redo state after trimming.
        if (view.undoRedoListener!=null) {
            // historyIndex + 1 is the number of applied steps. After trimming nothing is above it,
            // hence false on the second call.
            view.undoRedoListener.onUndoStateChanged(true, view.historyIndex + 1);
            view.undoRedoListener.onRedoStateChanged(false, view.brushSizes.size() - (view.historyIndex+1));
        }
    }

    @Override
    public final void onPreExecute()
    //in this case, it's Floodfill action.
    {
        super.onPreExecute();

        Typeface typeface = Typeface.createFromAsset(view.activity.getAssets(), "Eras_Demi_ITC.ttf");

        view.progressDialog = new ProgressDialog(view.getContext());

        view.progressDialog.setMessage(ImageUtils.createTypefaceText(typeface, view.activity.getResources().getString(R.string.filling_text) + "..."));

        // The user cannot dismiss it; only onPostExecute closes it.
        view.progressDialog.setCancelable(false);
        view.progressDialog.show();
    }

    @Override
    public final void onPostExecute(Object result) {
        view.progressDialog.dismiss();

        view.invalidate();
        // Cleared last. ThresholdSeekBarListener starts a new fill only while this is false.
        view.isFilling = false;
    }

    @Override
    public final Object doInBackground(Object... params) //the final processing at background is here.
    {
        // floodFill would reject 0 anyway. Returning here also avoids adding an empty history
        // entry.
        if (fillColor == 0) {
            return null;
        }
        // A new list each run; the history stores copies made from it.
        points=new Vector<>();
        floodFill(new Point(view.seedPoint.x, view.seedPoint.y), fillColor); //filling color again

        // Index -1 means no history yet, so the first entry goes in at index 0.
        if (view.historyIndex < 0) {
            view.paths.add(view.historyIndex + 1, new Path());
            view.colors.add(view.historyIndex + 1, view.currentColor);
            view.brushSizes.add(view.historyIndex + 1, view.brushSize);
            view.eraseFlags.add(view.historyIndex + 1, view.eraseMode);
            view.pointLists.add(view.historyIndex + 1, new Vector<>(points));
            view.filledFlags.add(view.historyIndex + 1,view.filled);

            view.historyIndex++;

            trimHistory();
        } else if ((view.brushSizes.get(view.historyIndex) == view.brushSize) && view.historyIndex == view.brushSizes.size() - 1) {
            view.pointLists.set(view.historyIndex, new Vector<>(points));
        } else {
            // Otherwise the step goes just above historyIndex, and trimHistory drops anything
            // beyond it.
            view.paths.add(view.historyIndex + 1, new Path());
            view.colors.add(view.historyIndex + 1, view.currentColor);
            view.brushSizes.add(view.historyIndex + 1, view.brushSize);
            view.eraseFlags.add(view.historyIndex + 1, view.eraseMode);
            view.pointLists.add(view.historyIndex + 1, new Vector<>(points));
            view.filledFlags.add(view.historyIndex + 1,view.filled);

            view.historyIndex++;
            trimHistory();
        }

        Log.i("testing","Time : "+fillColor+"  "+view.historyIndex+"   "+view.paths.size());
        return null;
    }


}
