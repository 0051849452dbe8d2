// Stand-in for android.support.v4.app.Fragment (support library; no registry serves a usable one),
// driven by its FragmentManager (`h`). Obfuscated names the app calls, each calling its plain twin:
// o() -> getActivity(), ae_() -> getContext(), P_() -> getArguments(), g(Bundle) -> setArguments(Bundle);
// r() is getChildFragmentManager(). Callbacks (the manager calls the plain one, which calls the
// obfuscated one): onAttach -> a(Context), onCreate -> b(Bundle), onCreateView -> a(LayoutInflater,..),
// onResume -> x_(), onPause -> w_(), onStop -> ac_() (its real meaning is unknown), onDestroyView -> i(),
// onDestroy -> B_().
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    Activity mHost;
    h mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mDetached, mUserVisibleHint = true;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public Bundle P_() {
        return getArguments();
    }

    /** The host activity (null while not attached); overridable. */
    public Activity getActivity() {
        return mHost;
    }

    public Activity o() {
        return getActivity();
    }

    public Context getContext() {
        return mHost;
    }

    public Context ae_() {
        return getContext();
    }

    public View getView() {
        return mView;
    }

    /** Nothing hides fragments here. */
    public final boolean isHidden() {
        return false;
    }

    /** Glide asks this. */
    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /** getChildFragmentManager(): the fragments nested in this one follow its lifecycle. */
    public h r() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new h(this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    /** Set by a pager: true for its current page, false for the others. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    // ---- lifecycle (called by the FragmentManager) ----

    public void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        x_();
    }

    public void x_() {
    }

    public void onPause() {
        w_();
    }

    public void w_() {
    }

    public void onStop() {
        ac_();
    }

    public void ac_() {
    }

    public void onDestroyView() {
        i();
    }

    public void i() {
    }

    public void onDestroy() {
        B_();
    }

    public void B_() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    void dispatchChild(int state) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatch(state);
        }
    }
}
