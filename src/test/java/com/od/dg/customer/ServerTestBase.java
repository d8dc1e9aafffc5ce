package com.od.dg.customer;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.model.Customer;

import jogetstub.JogetServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Joget stand-in on a free local port for each test and points the app's Joget and Directions URLs at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected JogetServer server;

    @Before
    public void startServer() throws IOException {
        server = JogetServer.start(0);
        System.setProperty("joget.server", "127.0.0.1:" + server.port());
        System.setProperty("directions.server", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("joget.server");
        System.clearProperty("directions.server");
    }

    /** The customer of the stand-in's seed, who has credit. */
    protected static final String SEEDED_MOBILE = "9876543210";

    /**
     * Fetches the seeded customer from the server into Realm as sign-in does and marks it logged in.
     */
    protected Customer logInSeededCustomer() {
        AtomicReference<Customer> found = new AtomicReference<>();
        APIManager.syncedFetchFirst(Customer.class, API.urlFetchCustomer(SEEDED_MOBILE),
                APIManager.INSTANCE.realm.where(Customer.class).equalTo("emailID", SEEDED_MOBILE),
                found::set, null);
        waitUntil(() -> found.get() != null);
        found.get().markLoggedIn(found.get());
        return found.get();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on its own threads and posts to the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
