package com.zenleto.dobogi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dobogi.backend.BackendStub;

import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in once and points the app's network at it; waits for the app's
 * background work to reach the screen.
 */
public final class TestBackend {
    private static BackendStub stub;

    public static synchronized BackendStub start() throws Exception {
        if (stub == null) {
            stub = new BackendStub(0);
        }
        stub.useAsProxy();
        return stub;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen never reached the expected state");
            }
            Thread.sleep(20);
        }
    }

    private TestBackend() {
    }
}
