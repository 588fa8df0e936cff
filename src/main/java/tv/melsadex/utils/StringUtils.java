package tv.melsadex.utils;

import android.net.Uri;

public class StringUtils {
    public static final String LOG_TAG = "StringUtils";

    /**
     * Used to add http:// before the url if no scheme is detected
     *
     * @param url
     * @return the corrected url
     */
    public static String checkAndCorrectUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || uri.getSchemeSpecificPart().matches("\\d{1,5}([/?].*)?")) {
            return "http://" + url;
        }
        return url;
    }
}
