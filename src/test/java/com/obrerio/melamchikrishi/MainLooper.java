/*
 * Tests need this because RequestHandler and FileDownloader finish on other threads and post their
 * results to the main looper, which only runs when a test idles it. Each pass runs the due
 * main-looper tasks, checks the condition, then sleeps 10 ms so background threads can make
 * progress.
 */
package com.obrerio.melamchikrishi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper's due work, while background threads finish theirs, until a condition
 * holds or the time (ten seconds unless given) passes.
 */
public final class MainLooper {
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(condition, 10_000);
    }

    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after an idle pass, so a true result means the posted
            // callbacks have already run. The deadline is checked after that, so at least one pass
            // happens even with 0 ms.
            if (condition.getAsBoolean()) return true;
            // A timeout returns false instead of throwing. Callers either wrap the call in
            // assertTrue or ignore the result.
            if (System.currentTimeMillis() > deadline) return false;
            Thread.sleep(10);
        }
    }
}
