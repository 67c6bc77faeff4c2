/*
 * Stand-in for Samsung Knox's EnterpriseLicenseManager and its licence server, which can't be had:
 * the server refuses every key, so each activation broadcasts a failed licence status.
 */
package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EnterpriseLicenseManager {

    private static final String TAG = "KnoxLicenseManager";

    public static final String ACTION_LICENSE_STATUS = "edm.intent.action.license.status";
    public static final String EXTRA_LICENSE_STATUS = "edm.intent.extra.license.status";
    public static final String EXTRA_LICENSE_ERROR_CODE = "edm.intent.extra.license.errorcode";
    /** The licence server refused the key. */
    public static final int ERROR_LICENSE_REFUSED = 1;

    private final Context mContext;

    private EnterpriseLicenseManager(Context context) {
        mContext = context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context.getApplicationContext());
    }

    public void activateLicense(String licenseKey) {
        Log.i(TAG, "licence server refused the key");
        Intent intent = new Intent(ACTION_LICENSE_STATUS);
        intent.putExtra(EXTRA_LICENSE_STATUS, "fail");
        intent.putExtra(EXTRA_LICENSE_ERROR_CODE, ERROR_LICENSE_REFUSED);
        mContext.sendBroadcast(intent);
    }
}
