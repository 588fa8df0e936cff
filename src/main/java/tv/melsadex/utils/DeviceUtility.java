/*
 * Builds string descriptors of the device, the app and the current network, most of them computed
 * on first call and then held in static fields for the rest of the process. Getters that take a
 * Context read the package manager, resources or system services, while the others read Build
 * constants or fixed values. getDeviceUserAgent builds on getAppId and getAppVersion and caches
 * their combined result. getAppDeviceFamily and getDeviceType recompute on every call, and no
 * cached field is ever reset.
 */
package tv.melsadex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device utilities class that provides variables related to the device.
 */
public class DeviceUtility {
    public static final String LOG_TAG = "DeviceUtility";

    /**
     * Static caches where null means not computed yet; once a getter stores a value it is not
     * recomputed, so the first Context passed decides the result for all later callers.
     */
    private static DisplayMetrics displayMetrics;
    private static String appId;
    private static String appVersion;
    private static String osName = "Android";
    private static String platformVersion;
    private static String deviceLocale;
    private static String deviceModel;
    private static String deviceFamily = "mobile";
    private static String supportedOrientations;
    private static String country;
    private static String carrier;
    private static String userAgent;
    private static String networkType;

    public static String getAppId(Context context) {
        if (appId == null)
            appId = context.getPackageName();
        return appId;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (displayMetrics == null) {
            // The cached object is whatever the first context's resources returned, so later
            // contexts with other display settings still get it.
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static String getAppVersion(Context context) {
        if (appVersion == null) {
            try {
                // Flags 0 asks for no extra package details; only versionName is read.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (NameNotFoundException e) {
                // The "?" marker is cached too, so a failed lookup is not retried.
                appVersion = "?";
            }
        }
        return appVersion;
    }

    public static String getDeviceLocale(Context context) {
        // If the configuration locale is null, the field stays null, null is returned and the next
        // call tries again.
        if (deviceLocale == null && context.getResources().getConfiguration().locale != null) {
            deviceLocale = context.getResources().getConfiguration().locale.toString();
        }
        return deviceLocale;
    }

    public static String getDeviceModel() {
        if (deviceModel == null) {
            // No capitalisation or de-duplication here, so manufacturer "acme" and model "acme X1"
            // give "acme acme X1".
            deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return deviceModel;
    }

    public static String getAppDeviceFamily(Context context) {
        // Read on every call and never cached, so the "mobile" initial value is always replaced;
        // throws if the "melsadex_isTablet" bool resource is missing.
        if (context.getResources().getBoolean(MelsadexRes.getResId(context, "bool", "melsadex_isTablet"))) {
            deviceFamily = "tablet";
        } else {
            deviceFamily = "smartphone";
        }
        return deviceFamily;
    }

    /**
     * @return Device type as a string
     */
    public static String getDeviceType() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive: manufacturer "acme" with model "acme X1" returns
        // "Acme X1", while model "X1" returns "Acme X1" by joining both.
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * @return current SDK int
     */
    public static String getPlatformVersion() {
        if (platformVersion == null)
            platformVersion = "" + Build.VERSION.SDK_INT;
        return platformVersion;
    }

    /**
     * @return the cached network type: wifi, 2g, 3g, 4g, unknown or none
     */
    public static String getNetworkType(Context context) {
        // Recomputes only while null or empty; once any label is stored, later connectivity
        // changes are not reflected.
        if (networkType == null || networkType.isEmpty()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // These locals shadow the static field, which is why assignments below qualify it
                // with the class name.
                int networkType = activeNetwork.getType();
                int networkSubtype = activeNetwork.getSubtype();

                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    DeviceUtility.networkType = "wifi";
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are bucketed into generations; any subtype not listed falls
                    // through to "unknown".
                    switch (networkSubtype) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            DeviceUtility.networkType = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            DeviceUtility.networkType = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            DeviceUtility.networkType = "4g";
                            break;
                        default:
                            DeviceUtility.networkType = "unknown";
                            break;
                    }
                } else {
                    // Connected through a type that is neither wifi nor mobile.
                    DeviceUtility.networkType = "unknown";
                }
            } else {
                // No active network, or one that is not connected.
                DeviceUtility.networkType = "none";
            }
        }
        return DeviceUtility.networkType;
    }

    /**
     * @return the supported orientations code
     */
    public static String getSupportedOrientations() {
        if (supportedOrientations == null)
            supportedOrientations = "30";
        return supportedOrientations;
    }

    /**
     * @param context
     * @return current device country
     */
    public static String getCountry(Context context) {
        if (country == null)
            country = context.getResources().getConfiguration().locale.getCountry();
        return country;
    }

    /**
     * @param context
     * @return current device carrier
     */
    public static String getCarrier(Context context) {
        if (carrier == null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The operator name is cached even when it is empty, for example on a device without a
            // SIM.
            carrier = manager.getNetworkOperatorName();
        }
        return carrier;
    }

    /**
     * User agent made of: System UA + " " + app id + "/" + app version.
     * Without a context and no cached value, only the system UA is returned.
     *
     * @param context
     * @return the user agent
     */
    public static String getDeviceUserAgent(@Nullable Context context) {
        // With no context and nothing cached, the raw system property is returned without being
        // stored, so a later call with a context can still build and cache the full agent.
        if (context == null && userAgent == null) {
            return System.getProperty("http.agent");
        } else if (userAgent == null) {
            // For system agent "UA", app id "a.b" and version "1.0" this yields "UA a.b/1.0"; a
            // failed version lookup gives "UA a.b/?".
            userAgent = System.getProperty("http.agent") + " " + DeviceUtility.getAppId(context) + "/" +
                    DeviceUtility.getAppVersion(context);
        }
        return userAgent;
    }

    private static String capitalizeFirst(String s) {
        // Null and empty input both return an empty string.
        if (s == null || s.length() == 0) return "";
        char first = s.charAt(0);
        // An already uppercase first letter returns the input unchanged; otherwise only the first
        // character is raised and the rest is kept as is.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
