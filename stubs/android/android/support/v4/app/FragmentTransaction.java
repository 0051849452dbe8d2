// Stand-in for android.support.v4.app.FragmentTransaction (support library). The operations run
// in order when the transaction is committed (at once, not posted).
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    /** Without a view (Glide's fragment). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, containerViewId, null, tag));
        return this;
    }

    /** Adds into the given container (a pager's own page). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        mOps.add(() -> mManager.add(fragment, container.getId(), container, tag));
        return this;
    }

    FragmentTransaction attach(Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, false));
        return this;
    }

    FragmentTransaction detach(Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, true));
        return this;
    }

    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        // The support library returns -1 for a commit not put on the back stack; this always
        // returns 0.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }
}
