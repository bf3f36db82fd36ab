/*
 * Touch listener that claims every touch event by returning true, so the view's own onTouchEvent
 * never receives them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AddBackgroundActivity;

public final class ConsumeTouchListener implements View.OnTouchListener {
    final AddBackgroundActivity activity;

    public ConsumeTouchListener(AddBackgroundActivity addBackgroundActivity) {
        this.activity = addBackgroundActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
