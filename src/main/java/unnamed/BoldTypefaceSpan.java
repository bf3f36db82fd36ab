package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BoldTypefaceSpan extends MetricAffectingSpan {
	/** The typeface applied to the spanned text. */
	private final Typeface typeface;

	/**
	 * Creates a span that draws text in the given {@link Typeface} with fake bold.
	 *
	 * @param typeface The {@link Typeface} to apply.
	 *
	 */
	public BoldTypefaceSpan(Typeface typeface) {

		this.typeface = typeface;
	}

	@Override public void updateDrawState(TextPaint paint) {
		applyTypeface(paint);
	}

	/**
	 * The same change during measuring keeps the laid-out width in step with the wider fake-bold
	 * drawing.
	 */
	@Override public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint);
	}

	private void applyTypeface(Paint paint) {
		// Fake bold is set whatever style the typeface itself has.
		paint.setFakeBoldText(true);
		paint.setTypeface(typeface);
	}
}
