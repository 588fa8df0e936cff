/*
 * Robolectric tests pin down what DeviceUtility's static getters return for app identity, device
 * description, locale, carrier, network type and user agent. Before each test, setUp resets
 * DeviceUtility's cached static fields by reflection so a value read in one test cannot carry into
 * the next. It also gives the test package the version name "1.2". The networkType helper clears
 * only the cached network type, installs a shadowed active network (or none) and reads the result,
 * so each case in one test sees a fresh lookup.
 */
package tv.melsadex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Each name must match a declared field of DeviceUtility exactly, or getDeclaredField
        // throws NoSuchFieldException and every test fails in setUp.
        clear("displayMetrics", "appId", "appVersion", "deviceLocale", "deviceModel", "country", "carrier",
                "userAgent", "networkType");
        context = RuntimeEnvironment.getApplication();
        // The version name set here is the "1.2" that appIdentity and userAgent expect.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.2";
    }

    /**
     * The values are cached in statics for the life of the process, which the tests share.
     */
    private static void clear(String... names) throws Exception {
        for (String name : names) {
            Field field = DeviceUtility.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null receiver is accepted because the fields are static, and setting null requires
            // them to be reference-typed.
            field.set(null, null);
        }
    }

    @Test
    public void appIdentity() {
        assertEquals("tv.melsadex.utils", DeviceUtility.getAppId(context));
        assertEquals("1.2", DeviceUtility.getAppVersion(context));
    }

    @Test
    public void appVersionOfMissingPackage() {
        // This package name is not installed, so the version lookup cannot find it and
        // getAppVersion is expected to fall back to "?".
        Context missing = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "tv.melsadex.missing";
            }
        };
        assertEquals("?", DeviceUtility.getAppVersion(missing));
    }

    @Test
    public void deviceDescription() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme X1");
        // The model is expected as manufacturer, a space, then the model, even when the model
        // already starts with the manufacturer.
        assertEquals("acme acme X1", DeviceUtility.getDeviceModel());
        assertEquals("Acme X1", DeviceUtility.getDeviceType());
        // With the manufacturer no longer in the model, the type is still expected as "Acme X1":
        // the capitalised manufacturer appears once either way.
        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", DeviceUtility.getDeviceType());
        assertEquals("35", DeviceUtility.getPlatformVersion());
        assertEquals("30", DeviceUtility.getSupportedOrientations());
        // assertSame requires the very DisplayMetrics object held by the resources, not an equal
        // copy.
        assertSame(context.getResources().getDisplayMetrics(), DeviceUtility.getDisplayMetrics(context));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void localeAndCarrier() {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Orange");
        // The fr-rFR qualifier sets the locale, giving "fr_FR" here and the country "FR" below.
        assertEquals("fr_FR", DeviceUtility.getDeviceLocale(context));
        assertEquals("FR", DeviceUtility.getCountry(context));
        assertEquals("Orange", DeviceUtility.getCarrier(context));
    }

    @Test
    public void networkType() throws Exception {
        assertEquals("wifi", networkType(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("2g", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3g", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
        assertEquals("4g", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        // NR lies outside the subtypes expected to map to 2g, 3g or 4g, so it is expected as
        // "unknown".
        assertEquals("unknown", networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("none", networkType(-1, 0));
    }

    /**
     * @param type the active network's type, or -1 for no active network
     */
    private String networkType(int type, int subtype) throws Exception {
        // Without this, the first cached result ("wifi") would be returned for every later case.
        clear("networkType");
        // The arguments are detailed state, type, subtype, availability and state.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return DeviceUtility.getNetworkType(context);
    }

    @Test
    public void userAgent() {
        System.setProperty("http.agent", "Agent/1");
        // Without a context only the http.agent property is expected, with no app name or version
        // appended.
        assertEquals("Agent/1", DeviceUtility.getDeviceUserAgent(null));
        // Not cached without a context, so the next call builds the full value.
        assertEquals("Agent/1 tv.melsadex.utils/1.2", DeviceUtility.getDeviceUserAgent(context));
    }
}
