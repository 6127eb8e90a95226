/*
 * A Robolectric run that boots the app against the stub server and records its first real screen.
 * server() starts the stub before any test. start() grants permissions and launches the launcher
 * activity, then follows each activity it starts until none follows. It then waits for content and
 * pictures, prints the texts and draws a PNG. placeholders() walks the view tree to tell loaded
 * pictures from placeholder drawables.
 */
package com.branetro.trgl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Starts the server stand-in, launches the manifest's launcher activity as
 * the home screen would, follows it to the first real screen, prints the texts it shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @BeforeClass
    public static void server() throws Exception {
        TestApp.server();
    }

    @Test
    public void start() throws Exception {
        // Setting TRGL_LOG to any value sends Robolectric's log and Timber's debug output to
        // stdout.
        if (System.getenv("TRGL_LOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
        // Granted before launch, so a check for these two permissions already passes when the
        // first screen runs.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        // setup() drives create, start, postCreate and resume, and makes the activity visible.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Each pass first runs main-looper work posted for up to 2 s of simulated time, then
        // builds whatever activity was started. When the loop ends, screen holds the last one
        // built.
        for (Intent next; ; screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(TestApp.app()).getNextStartedActivity();
            // A null intent means nothing new started. An intent without a component, such as an
            // implicit one, also ends the walk instead of failing in Class.forName.
            if (next == null || next.getComponent() == null) {
                break;
            }
        }
        View root = screen.getWindow().getDecorView();
        // the first real screen is shown once the server's content has arrived
        TestApp.waitFor(() -> TestApp.texts(root).size() > 2);
        // and once the pictures that the server draws have replaced their placeholders
        TestApp.waitFor(() -> placeholders(root) == 0);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : TestApp.texts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, which at w360dp-h640dp-xxhdpi is at
        // most 1080 by 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** How many pictures in the view still show one of the app's placeholders. */
    private static int placeholders(View view) {
        int count = 0;
        // Drawables loaded from the same resource normally share one ConstantState, so a reference
        // comparison finds an ImageView still showing a placeholder. For example, a tree with one
        // banner placeholder and one loaded picture gives 1.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable.ConstantState shown = ((ImageView) view).getDrawable().getConstantState();
            for (int id : new int[] {R.mipmap.ic_placeholder_article, R.mipmap.ic_placeholder_banner, R.mipmap.ic_placeholder_icon}) {
                count += TestApp.app().getDrawable(id).getConstantState() == shown ? 1 : 0;
            }
        }
        // The loop condition fails at once for a view that is not a ViewGroup, so a leaf adds only
        // its own count.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += placeholders(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
