/*
 * Click listener that forwards every click to the target's event listener, and does nothing while
 * that listener is null.
 */
package unnamed;

import android.view.View;

import com.dravatra.background.remove.backgrounderaser.AutofitTextRel;

final public class ClickCallbackListener implements View.OnClickListener {

	final AutofitTextRel target;

	public ClickCallbackListener(AutofitTextRel view) {
		target = view;
	}

	@Override
	public final void onClick(View v) {
		if (target.eventListener != null) target.eventListener.onViewClick(v);
	}
}
