// Stand-in for android.support.v7.app.AppCompatActivity (support library). The app's theme has
// no action bar and the pages draw their own title bars, so it adds nothing to FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
