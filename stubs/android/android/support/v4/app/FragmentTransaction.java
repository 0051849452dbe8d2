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

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(() -> {
            for (Fragment old : mManager.getFragments()) {
                if (old.mContainerId == containerViewId && old != fragment) {
                    mManager.remove(old);
                }
            }
        });
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(() -> mManager.setHidden(fragment, true));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, false));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(() -> mManager.setDetached(fragment, true));
        return this;
    }

    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }
}
