package com.selvobex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvobex.server.ApiServer;
import com.selvobex.shoppingguide.page.index.aindex.IndexActivityFix;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Papp [-Dtab=N]), left out of the normal test run: starts the
 * server replacement and the app's launcher, prints the texts on screen and writes the screen to
 * target/index_start.png; then closes the launch overlays, switches to tab N and does the same
 * (target/index_tab_N.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        IndexActivityFix activity = Robolectric.buildActivity(IndexActivityFix.class).setup().get();
        show(activity, "index_start");
        // The ad overlay is closed first, then the user dialog, before the tab switch.
        activity.getAdClose().performClick();
        activity.getUserDialogClose().performClick();
        // Defaults to tab 0 when -Dtab is not given.
        int tab = Integer.parseInt(System.getProperty("tab", "0"));
        // false skips the page-change animation, so the tab is in place before the screen is
        // captured.
        activity.getViewPager().setCurrentItem(tab, false);
        show(activity, "index_tab_" + tab);
    }

    private static void show(IndexActivityFix activity, String name) throws Exception {
        // let the server's answers and the images arrive (the clock runs for Glide's fade-in)
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            // Runs posted main-thread work in 50 ms steps; the sleep gives background threads real
            // time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("[app] " + name + ", texts on screen:");
        printTexts(decor);
        // Sized from the laid-out decor view, so it matches the configured 360x640 dp screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide's fade-in starts at the first draw: draw, let it run, draw again
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        decor.draw(new Canvas(bitmap));
        // Written under app.buildDir, or under target when that property is not set.
        File out = new File(System.getProperty("app.buildDir", "target"), name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app] screen written to " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so its children are not visited either.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[app]   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
