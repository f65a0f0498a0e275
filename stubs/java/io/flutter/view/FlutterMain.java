// Stand-in for Flutter's FlutterMain (the Flutter engine is a host that is not rebuilt here).
package io.flutter.view;

public class FlutterMain {
    /** Where the app's assets lie under the APK's assets folder. */
    public static String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
