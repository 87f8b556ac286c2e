/*
 * Shared base for the app's Robolectric tests. It makes sure StubServer is running before every
 * test. It provides helpers that wait on the main looper, fetch bytes over HTTP, and create or log
 * in accounts through the Http API. newUser leaves the new account logged in through SPUtil, which
 * the screens tested afterwards read.
 */
package com.user.quhua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.stub.StubServer;
import com.user.quhua.util.SPUtil;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A counter that keeps newUser numbers distinct within one time bucket.
     */
    private static int users;

    @Before
    public void startServer() {
        // Runs before every test in each subclass, so any test can assume the server is up.
        StubServer.ensureStarted();
    }

    /** Idles the main looper until the condition holds, while the app's requests run; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the callbacks that finished requests posted to the main thread, which is
            // usually what the condition waits for.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked after every idle, so the test fails only on a round where
            // it still does not hold once the deadline has passed; fail throws and ends the loop.
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                // The short sleep lets network threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The bytes served at the URL. */
    protected static byte[] fetch(String url) {
        try {
            // A blocking GET on a new client; an IOException becomes an AssertionError so the test
            // fails.
            return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the API and stores the user as the app does. */
    protected static UserEntity loginAs(String mobile, String password) {
        Result<UserEntity> result = Http.getInstance().api.login(mobile, password).blockingFirst();
        SPUtil.saveUser(result.getData());
        return result.getData();
    }

    /** Registers a new account with the code from the server's log, logs it in and returns its mobile. */
    protected static String newUser() {
        // Same scheme as AccountTest.freshMobile but in the 139 range: nanoTime % 1000000 = 42
        // with users = 3 gives 13900004203.
        String mobile = String.valueOf(13900000000L + System.nanoTime() % 1000000 * 100 + users++);
        // The code must be requested first, so StubServer has one to hand back through lastCode.
        Http.getInstance().api.sendVerifyCode(mobile, 0).blockingFirst();
        Http.getInstance().api.register(mobile, "123456", StubServer.lastCode(mobile)).blockingFirst();
        // 123456 is the password that later serverLogin calls use for these accounts.
        loginAs(mobile, "123456");
        return mobile;
    }
}
