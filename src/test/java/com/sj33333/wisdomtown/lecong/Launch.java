/*
 * Runs the real MainActivity under Robolectric on a 720×1280 pixel screen, which is 360dp at
 * xhdpi, with native graphics so the view tree can be drawn. main starts it through JUnit and
 * turns failures into printed traces and an exit code. The run waits for the home tab strip to
 * fill, then lets the main looper run two more seconds. After that it lays the window out, prints
 * every visible text and saves a PNG.
 */
package com.sj33333.wisdomtown.lecong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start on this machine: runs MainActivity against the portal at the portal.url setting,
 * prints the texts on screen and writes target/screen.png. Not a test (its name lacks Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    public static void main(String[] args) {
        // Robolectric then instruments the Android jars itself instead of using preinstrumented
        // ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with 0 only when the run passed, so a calling script can test the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("portal.url = " + System.getProperty("portal.url"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.fragment_home_tab_rv);
        // Bounded by waitUntil's 10 s limit, so an unreachable portal ends in an assertion error.
        Portal.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        long end = System.currentTimeMillis() + 2000;
        // A timed wait through waitUntil, so the main looper keeps running for the two seconds
        // rather than the thread only sleeping.
        Portal.waitUntil(() -> System.currentTimeMillis() > end);
        View screen = activity.getWindow().getDecorView();
        // Measured and laid out to exactly 720×1280, the configured 360×640 dp at xhdpi's factor
        // of 2, so the drawing has a fixed size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // Invisible and gone subtrees are skipped entirely, so hidden texts aren't printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons print too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
