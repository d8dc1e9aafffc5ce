package com.od.dg.customer;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import jogetstub.JogetServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app (not a test: `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`): the Joget stand-in
 * unless -Djoget.server=host:port names a server, then the launcher SplashActivity under Robolectric. After the
 * splash time it prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("joget.server") == null) {
            JogetServer server = JogetServer.start(0);
            System.setProperty("joget.server", "127.0.0.1:" + server.port());
            System.setProperty("directions.server", "127.0.0.1:" + server.port());
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper(2, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; idleMainLooper()) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("Showing: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
    }
}
