package tv.melsadex.utils;

/**
 * List of possible errors opened to the Melsadex publisher SDK.
 */
public enum MelsadexError {
    /**
     * The second argument is the reported name, not the constant's name, e.g. Timeout reports
     * "NetworkError".
     */
    ConnectionError(0, "NoNetwork", "Connection issue between client and server"),
    Timeout(1, "NetworkError", "Timeout: The ad server failed to respond in time"),
    AdServerError(2, "ServerError", "The ad server failed to respond"),
    WrongSettings(3, "SettingsError", "Wrong ad settings in the json"),
    VastError(4, "VastError", "Error during Vast parsing"),
    InternalError(5, "InternalError", "Error occur in the sdk/player"),
    NoSlotAvailable(6, "NoSlotAvailable", "No slot found in the given page"),
    AdServerBadResponse(7, "ServerBadResponse", "The ad server response is wrong"),
    VastParseTimeout(8, "ParseTimeout", "The SDK failed to parse the Vast in time"),
    NotFilled(9, "NotFilled", "The response isn't filled"),;

    /**
     * Enum constants are singletons, so setting the additional error changes it for every holder
     * of that constant.
     */
    private String mName, mMessage, mAdditionalError;
    private int mErrorCode;
    /**
     * The constants above all use the three-argument constructor, so this stays 0.
     */
    private int mStatusCode;

    /**
     * @param errorCode The error code
     * @param name      The error name
     * @param message   The error message
     */
    MelsadexError(int errorCode, String name, String message) {
        mErrorCode = errorCode;
        mName = name;
        mMessage = message;
    }

    /**
     * @param errorCode  The error code
     * @param name       The error name
     * @param message    The error message
     * @param statusCode The HTTP status code
     */
    MelsadexError(int errorCode, String name, String message, int statusCode) {
        mErrorCode = errorCode;
        mName = name;
        mMessage = message;
        mStatusCode = statusCode;
    }

    /**
     * @return The error code
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * @return The error name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return The error message
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * @return The error HTTP status code
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * @return The additional error message
     */
    public String getAdditionalError() {
        return mAdditionalError;
    }

    /**
     * @param additionalError The additional error message
     */
    public void setAdditionalError(String additionalError) {
        mAdditionalError = additionalError;
    }

    /**
     * @return The formatted error message
     */
    @Override
    public String toString() {
        return "MelsadexError " + mErrorCode + " " + mName + ": " + mMessage + ", additionalMessage: " + mAdditionalError + ", mStatusCode: " + mStatusCode;
    }

    /**
     * @param other MelsadexError to compare
     * @return Boolean indicating whether or not the two melsadex errors are the same
     */
    public boolean equals(MelsadexError other) {
        return other.getErrorCode() == mErrorCode;
    }
}
