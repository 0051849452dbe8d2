// Stand-in for android.support.v4.app.FragmentActivity (support library): an Activity that hosts
// fragments. getSupportFragmentManager() returns the FragmentManager type, as the real one does
// (Glide 3 calls it with that signature); its obfuscated twin s_() returns the same manager as the
// concrete `h` the app's code expects. The activity's lifecycle is passed on to its fragments.
// From onCreate on, fragments that are added get their views at once (so pages exist right after
// the activity's onCreate).
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private final h mFragments = new h(this);

    public FragmentManager getSupportFragmentManager() {
        return s_();
    }

    public h s_() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(Fragment.INITIALIZING);
    }
}
