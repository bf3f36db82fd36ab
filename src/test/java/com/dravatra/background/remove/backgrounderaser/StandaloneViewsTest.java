/*
 * Tests views and a lifecycle helper that no screen starts, each built on a bare Activity used
 * only as Context. The layout helper gives a view exact sizes so that size-dependent logic runs
 * without a real window. The text tests compare pixel sizes and the square views compare measured
 * sides. The pager test checks page scale during a faked drag. A small LifecycleOwner activity
 * records the events the report fragment sends to its registry.
 */
package com.dravatra.background.remove.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.LifecycleReportFragment;

/** The views and pieces no screen starts: text that fits its view, square cells, the pager, the report fragment. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneViewsTest {
    private static final int EXACTLY = View.MeasureSpec.EXACTLY;

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Exact measure specs force the view to exactly width x height, and layout then triggers any
     * fitting that depends on size.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, EXACTLY), View.MeasureSpec.makeMeasureSpec(height, EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void autoResizeTextShrinksLongTextAndKeepsShortText() {
        AutoResizeTextView view = new AutoResizeTextView(activity());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setText("Hi");
        layout(view, 200, 60);
        assertEquals(40f, view.getTextSize(), 0f);

        // Setting long text after layout refits it without another layout call.
        view.setText("a long label that cannot fit two lines of this view at forty pixels");
        assertTrue(view.getTextSize() < 40f);
        // Rebuilds the lines at the view's content width with its own paint, line spacing 1 and no
        // extra spacing. It then checks that their height fits in 60 px minus the top and bottom
        // padding.
        StaticLayout lines = new StaticLayout(view.getText(), view.getPaint(), view.contentWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        assertTrue(lines.getHeight() <= 60 - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textSizesWithoutAUnitAreScaledPixels() {
        Activity activity = activity();
        for (TextView view : new TextView[]{new AutoFitEditText(activity), new AutoResizeTextView(activity)}) {
            view.setText("Hi");
            layout(view, 400, 200);
            // setTextSize(float) takes sp; at xhdpi, density 2 with font scale 1, 20 sp is 40 px.
            view.setTextSize(20);
            assertEquals(40f, view.getTextSize(), 0f);
        }
    }

    @Test
    public void squareViewsMeasureAsWideAsHigh() {
        Activity activity = activity();
        for (View view : new View[]{new CustomSquareFrameLayout(activity), new CustomSquareImageView(activity)}) {
            // Given 120 wide and 300 high, both views report 120 each way, so the height follows
            // the width.
            view.measure(View.MeasureSpec.makeMeasureSpec(120, EXACTLY), View.MeasureSpec.makeMeasureSpec(300, EXACTLY));
            assertEquals(120, view.getMeasuredWidth());
            assertEquals(120, view.getMeasuredHeight());
        }
    }

    @Test
    public void detailPagerScalesItsPagesAsItScrolls() {
        Activity activity = activity();
        DetailViewPager1 pager = new DetailViewPager1(activity);
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) pages.add(new View(activity));
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        });
        activity.setContentView(pager);
        layout(pager, 400, 400);
        // at rest the current page is enlarged, its neighbour not
        float rest = pages.get(0).getScaleX();
        assertTrue(rest > 1f);
        assertEquals(1f, pages.get(1).getScaleX(), 0f);

        // half way to the next page both are enlarged by half as much
        pager.beginFakeDrag();
        // Drags left by half a page, where a page is the pager's 400 px less twice its left
        // padding.
        pager.fakeDragBy(-(400 - 2 * pager.getPaddingLeft()) / 2f);
        // Scale follows the offset linearly: if rest were 1.2, both pages would now be at 1.1.
        assertEquals(1f + (rest - 1f) / 2, pages.get(0).getScaleX(), 0.01f);
        assertEquals(1f + (rest - 1f) / 2, pages.get(1).getScaleX(), 0.01f);
    }

    /** An activity that owns a LifecycleRegistry and installs the report fragment. */
    public static class RegistryActivity extends Activity implements LifecycleOwner {
        /**
         * The activity's own code never moves this registry, so every event it records comes
         * through the fragment installed in onCreate.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LifecycleReportFragment.installInto(this);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void reportFragmentMovesTheActivitysRegistry() {
        // The activity is built but not yet created, so the observer is in place before ON_CREATE.
        ActivityController<RegistryActivity> controller = Robolectric.buildActivity(RegistryActivity.class);
        final List<String> events = new ArrayList<>();
        controller.get().registry.addObserver(new LifecycleObserver() {
            // An ON_ANY handler may take both the owner and the event, and it is called for each
            // transition.
            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            void on(LifecycleOwner owner, Lifecycle.Event event) {
                events.add(event.name());
            }
        });
        controller.create().start().resume();
        assertEquals(Lifecycle.State.RESUMED, controller.get().registry.getCurrentState());
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, controller.get().registry.getCurrentState());
        assertEquals("[ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY]", events.toString());
    }
}
