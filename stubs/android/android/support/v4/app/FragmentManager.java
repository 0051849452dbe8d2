// Stand-in for android.support.v4.app.FragmentManager (support library). It adds fragments into
// a container (found by id in the host activity, or in the parent fragment's view for a child
// manager, or given by a pager), finds them, and moves them through their lifecycle with the
// host: attach + create, then view (onCreateView, added to the container, onViewCreated), start,
// resume, and back down. Transactions run on commit.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    int mCurState = Fragment.INITIALIZING;

    FragmentManager(Activity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            // A null tag throws here, while the support library returns null for it.
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    void add(Fragment f, int containerId, ViewGroup container, String tag) {
        f.mContainerId = containerId;
        f.mContainer = container;
        f.mTag = tag;
        f.mParentFragment = mParent;
        mAdded.add(f);
        moveToState(f, mCurState);
    }

    /** Detach destroys the view but keeps the fragment (a pager does this with pages it drops). */
    void setDetached(Fragment f, boolean detached) {
        if (f.mDetached != detached) {
            f.mDetached = detached;
            moveToState(f, mCurState);
        }
    }

    void dispatch(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    void moveToState(Fragment f, int state) {
        Activity host = mParent != null ? mParent.mHost : mActivity;
        if (host == null) {
            return;
        }
        if (f.mDetached) {
            state = Math.min(state, Fragment.CREATED);
        }
        if (f.mState < state) {
            if (f.mState < Fragment.CREATED) {
                f.mHost = host;
                f.onAttach(host);
                // Saved state is always null here; the support library passes the fragment's saved
                // state when it restores one.
                f.onCreate(null);
                f.mState = Fragment.CREATED;
                f.dispatchChild(Fragment.CREATED);
            }
            if (state >= Fragment.ACTIVITY_CREATED) {
                // a container that did not exist yet is looked for again on every dispatch
                if (f.mState < Fragment.ACTIVITY_CREATED
                        || (f.mView == null && f.mContainer == null && f.mContainerId != 0)) {
                    createView(f, host);
                }
                // No onActivityCreated call happens at this step, unlike the support library,
                // which calls it when a fragment reaches this state.
                if (f.mState < Fragment.ACTIVITY_CREATED) {
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.dispatchChild(Fragment.ACTIVITY_CREATED);
                }
            }
            if (state >= Fragment.STARTED && f.mState < Fragment.STARTED) {
                f.onStart();
                f.mState = Fragment.STARTED;
                f.dispatchChild(Fragment.STARTED);
            }
            if (state >= Fragment.RESUMED && f.mState < Fragment.RESUMED) {
                f.onResume();
                f.mState = Fragment.RESUMED;
                f.dispatchChild(Fragment.RESUMED);
            }
        } else {
            if (state < Fragment.RESUMED && f.mState >= Fragment.RESUMED) {
                f.dispatchChild(Fragment.STARTED);
                f.onPause();
                f.mState = Fragment.STARTED;
            }
            if (state < Fragment.STARTED && f.mState >= Fragment.STARTED) {
                f.dispatchChild(Fragment.ACTIVITY_CREATED);
                f.onStop();
                f.mState = Fragment.ACTIVITY_CREATED;
            }
            if (state < Fragment.ACTIVITY_CREATED && f.mState >= Fragment.ACTIVITY_CREATED) {
                f.dispatchChild(Fragment.CREATED);
                if (f.mView != null) {
                    f.onDestroyView();
                    if (f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                }
                f.mState = Fragment.CREATED;
            }
            if (state < Fragment.CREATED && f.mState >= Fragment.CREATED) {
                f.dispatchChild(Fragment.INITIALIZING);
                f.onDestroy();
                f.onDetach();
                f.mHost = null;
                f.mState = Fragment.INITIALIZING;
            }
        }
    }

    private void createView(Fragment f, Activity host) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            View root = mParent != null ? mParent.mView : host.getWindow().getDecorView();
            View found = root == null ? null : root.findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                return;
            }
            container = f.mContainer = (ViewGroup) found;
        }
        View view = f.onCreateView(LayoutInflater.from(host), container, null);
        if (view == null) {
            return;
        }
        f.mView = view;
        if (container != null && view.getParent() == null) {
            container.addView(view);
        }
        f.onViewCreated(view, null);
    }
}
