/*
 * Headless fragment that turns its own lifecycle callbacks into Lifecycle events for the activity
 * hosting it. installInto adds it to an activity under a fixed tag. From then on, each callback
 * runs the framework method first and then sends the matching event to the activity's
 * LifecycleRegistry.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.os.Bundle;

public final class LifecycleReportFragment extends Fragment {
    private LifecycleCallbackHolder dispatcher;

    public static void installInto(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup makes repeated calls harmless: a second install on the same activity
        // finds the fragment and adds nothing.
        if (fragmentManager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new LifecycleReportFragment(), "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the add at once, so the fragment is attached before this returns and a call
            // made right after still finds it by tag.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // ON_CREATE is sent from onActivityCreated, after the host activity has been created, and
        // not from the fragment's own onCreate.
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onResume() {
        super.onResume();
        dispatch(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatch(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatch(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatch(Lifecycle.Event.ON_DESTROY);
        this.dispatcher = null;
    }

    private void dispatch(Lifecycle.Event event) {
        Activity activity = getActivity();
        // A registry owner takes precedence over an owner. Activities that are neither get no events.
        if (activity instanceof LifecycleRegistryOwner) {
            ((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
        } else if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }
}
