/*
 * Stand-in for Samsung Knox's CustomDeviceManager. The enterprise permissions come with an
 * activated licence, and the licence server stand-in refuses every key, so none is ever granted.
 */
package android.app.enterprise.knoxcustom;

import android.util.Log;

public class CustomDeviceManager {

    private static final String TAG = "KnoxCustomDeviceManager";

    public enum SdkVersion {
        SDK_VERSION_1, SDK_VERSION_2, SDK_VERSION_2_4, SDK_VERSION_2_5, SDK_VERSION_2_6
    }

    private static CustomDeviceManager sInstance;

    private final SystemManager mSystemManager = new SystemManager();

    public static synchronized CustomDeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new CustomDeviceManager();
        }
        return sInstance;
    }

    public boolean checkEnterprisePermission(String permission) {
        Log.i(TAG, "no licence activated: " + permission + " not granted");
        return false;
    }

    public SdkVersion getSdkVersion() {
        return SdkVersion.SDK_VERSION_2_6;
    }

    public SystemManager getSystemManager() {
        return mSystemManager;
    }
}
