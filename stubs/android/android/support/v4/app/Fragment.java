// Stand-in for android.support.v4.app.Fragment (support library; no registry serves a usable one).
// A plain fragment driven by its FragmentManager (`h`). The app calls some members under their
// obfuscated names; each has its plain twin and one calls the other:
//   getters: o() -> getActivity(), ae_() -> getContext(), P_() -> getArguments(),
//            g(Bundle) -> setArguments(Bundle), r() -> getChildFragmentManager();
//   callbacks (the manager calls the plain one, which calls the obfuscated one):
//            onAttach -> a(Context), onCreate -> b(Bundle), onCreateView -> a(LayoutInflater,..),
//            onResume -> x_(), onPause -> w_(), onStop -> ac_() (its real meaning is unknown),
//            onDestroyView -> i(), onDestroy -> B_().
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    Activity mHost;
    FragmentManager mFragmentManager;
    h mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded, mDetached, mHidden, mUserVisibleHint = true;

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

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() {
        return mView;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /** Manager of the fragments nested in this one; they follow this fragment's lifecycle. */
    public final h getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new h(this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    public h r() {
        return getChildFragmentManager();
    }

    /** Set by a pager: true for its current page, false for the others. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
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

    public void onActivityCreated(Bundle savedInstanceState) {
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
