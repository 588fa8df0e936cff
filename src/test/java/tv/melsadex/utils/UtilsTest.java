/*
 * Checks rounding, URL scheme correction and that TimeoutCountdownTimer fires exactly at its
 * duration on the main looper.
 */
package tv.melsadex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * NumberUtils, StringUtils and TimeoutCountdownTimer.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void round() {
        // A delta of 0 demands exact double equality.
        assertEquals(3.14, NumberUtils.round(3.14159, 2), 0);
    }

    @Test
    public void checkAndCorrectUrl() {
        assertEquals("http://example.com", StringUtils.checkAndCorrectUrl("example.com"));
        assertEquals("http://localhost:8080/a", StringUtils.checkAndCorrectUrl("localhost:8080/a"));
        assertEquals("https://example.com/a", StringUtils.checkAndCorrectUrl("https://example.com/a"));
    }

    @Test
    public void timeout() {
        // A one-element array lets the anonymous subclass write a result the test can read.
        boolean[] timedOutInside = new boolean[1];
        TimeoutCountdownTimer timer = new TimeoutCountdownTimer(1000) {
            @Override
            protected void onTimeout() {
                // Records isTimeout from inside the callback, proving the flag is already set when
                // onTimeout runs.
                timedOutInside[0] = isTimeout();
            }
        };
        timer.start();
        // 999 ms is one short of the 1000 ms duration, so the timer must not have fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(timer.isTimeout());
        // The extra 1 ms reaches exactly 1000 ms, which fires the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(timedOutInside[0]);
    }
}
