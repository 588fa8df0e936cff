/*
 * Robolectric tests check that the device family follows resource qualifiers and that
 * MelsadexRes.getResId finds a resource id by type and name. The id is expected both through the
 * normal Resources path and when getResources fails, with 0 for a name that does not exist.
 */
package tv.melsadex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MelsadexResTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceFamily() {
        assertEquals("smartphone", DeviceUtility.getAppDeviceFamily(context));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void deviceFamilyOfTablet() {
        assertEquals("tablet", DeviceUtility.getAppDeviceFamily(context));
    }

    @Test
    public void resourceId() {
        assertEquals(R.bool.melsadex_isTablet, MelsadexRes.getResId(context, "bool", "melsadex_isTablet"));
        // A name with no matching resource yields 0.
        assertEquals(0, MelsadexRes.getResId(context, "bool", "melsadex_missing"));
    }

    @Test
    public void resourceIdThroughReflection() {
        Context noResources = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                // Throwing here forces getResId onto its other lookup path, which must still give
                // the same ids.
                throw new NoClassDefFoundError("android/content/res/Resources");
            }
        };
        assertEquals(R.bool.melsadex_isTablet, MelsadexRes.getResId(noResources, "bool", "melsadex_isTablet"));
        assertEquals(0, MelsadexRes.getResId(noResources, "bool", "melsadex_missing"));
    }
}
