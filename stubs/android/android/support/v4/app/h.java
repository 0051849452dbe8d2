// Stand-in for the support library's fragment manager under its obfuscated name `h` (the type
// FragmentActivity.getSupportFragmentManager()/s_() and Fragment.getChildFragmentManager()/r()
// return). All the work is in FragmentManager.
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
