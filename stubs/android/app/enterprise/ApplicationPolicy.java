/*
 * Stand-in for Samsung Knox's ApplicationPolicy. It keeps, per package, the icon and name it was
 * given and whether uninstalling is blocked, and logs each change, so a run shows what the device
 * would have done.
 */
package android.app.enterprise;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApplicationPolicy {

    private static final String TAG = "KnoxApplicationPolicy";

    private final Map<String, byte[]> mIcons = new HashMap<String, byte[]>();
    private final Map<String, String> mNames = new HashMap<String, String>();
    private final Set<String> mUninstallDisabled = new HashSet<String>();

    /** No image data resets the package's icon to its own. */
    public boolean changeApplicationIcon(String packageName, byte[] imageData) {
        if (imageData == null) {
            mIcons.remove(packageName);
            Log.i(TAG, "icon reset: " + packageName);
        } else {
            mIcons.put(packageName, imageData);
            Log.i(TAG, "icon changed: " + packageName + " (" + imageData.length + " bytes)");
        }
        return true;
    }

    public boolean changeApplicationName(String packageName, String newName) {
        mNames.put(packageName, newName);
        Log.i(TAG, "name changed: " + packageName + " -> " + newName);
        return true;
    }

    public void setApplicationUninstallationDisabled(String packageName) {
        mUninstallDisabled.add(packageName);
        Log.i(TAG, "uninstall disabled: " + packageName);
    }
}
