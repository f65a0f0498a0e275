// Stand-in for the map SDK's ArcGISRuntimeEnvironment (outside code that no registry serves).
// It records the licence and API key that it is given; they license nothing.
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {
    private static String license;
    private static String apiKey;

    private ArcGISRuntimeEnvironment() {
    }

    /** The user agent of the SDK's requests. */
    public static String getUserAgent() {
        return "ArcGISRuntime-Android/100.15 (stand-in)";
    }

    public static void setLicense(String licenseKey) {
        license = licenseKey;
    }

    public static String getLicense() {
        return license;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
