package com.elredex.wifipassword.hackprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Moves through the app as a user does: from the home screen, screen by screen. */
final class Screens {

    private Screens() {
    }

    static FirstActivity home() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** The intent that {@code from} started last, which must name {@code screen}. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that {@code from} asked for, then forgets what else was started so far. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        T opened = Robolectric.buildActivity(screen, started(from, screen)).setup().get();
        while (shadowOf(from).getNextStartedActivity() != null) {
            // Permission requests of the screens passed through.
        }
        return opened;
    }

    static <T extends Activity> T tapTile(int tile, Class<T> screen) {
        FirstActivity home = home();
        home.findViewById(tile).performClick();
        return open(home, screen);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
