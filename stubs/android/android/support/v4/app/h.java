// Stand-in for the support library's fragment manager under its obfuscated name `h` (the type
// FragmentActivity.s_() and Fragment.getChildFragmentManager()/r() return; the activity's
// getSupportFragmentManager() gives the same object as a FragmentManager). All the work is in
// FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class h extends FragmentManager {
    h(Activity activity) {
        super(activity, null);
    }

    h(Fragment parent) {
        super(null, parent);
    }
}
