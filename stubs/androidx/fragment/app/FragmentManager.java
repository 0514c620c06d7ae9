/*
 * Stand-in for androidx's FragmentManager: one fragment per container. A committed transaction
 * runs on the main thread's next turn: the fragment is attached and created, its view is put into
 * the container, and it is resumed whenever its activity is.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    private final Activity activity;
    private final Map<Integer, Fragment> added = new HashMap<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void commit(int containerId, Fragment fragment) {
        new Handler(Looper.getMainLooper()).post(() -> replace(containerId, fragment));
    }

    private void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = added.put(containerId, fragment);
        if (old != null && old.view != null) {
            container.removeView(old.view);
        }
        fragment.activity = activity;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        // No onViewCreated or onStart call comes before onResume in this stub, unlike androidx,
        // which runs both.
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    /**
     * A false value calls no onPause on the fragments in this stub, unlike androidx, which pauses
     * them.
     */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed) {
            for (Fragment fragment : added.values()) {
                fragment.onResume();
            }
        }
    }
}
