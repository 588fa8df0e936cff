/*
 * Checks that the Timeout constant reports its numeric code, group name, message, combined string
 * form with the additional error, and enum equality.
 */
package tv.melsadex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MelsadexErrorTest {
    @Test
    public void reportsCodeNameMessageAndAdditionalError() {
        MelsadexError error = MelsadexError.Timeout;
        // Enum constants are shared across the whole JVM, so the additional error set here would
        // leak into other tests; the finally block resets it.
        error.setAdditionalError("no answer after 5s");
        try {
            assertEquals(1, error.getErrorCode());
            assertEquals("NetworkError", error.getName());
            assertEquals("Timeout: The ad server failed to respond in time", error.getMessage());
            assertEquals("MelsadexError 1 NetworkError: Timeout: The ad server failed to respond in time, "
                    + "additionalMessage: no answer after 5s, mStatusCode: 0", error.toString());
            // valueOf returns the same constant, so equals holds.
            assertTrue(error.equals(MelsadexError.valueOf("Timeout")));
            assertFalse(error.equals(MelsadexError.AdServerError));
        } finally {
            error.setAdditionalError(null);
        }
    }
}
