/*
 * Stand-in for Samsung Knox's EnterpriseDeviceManager, a device framework that no registry serves.
 * The host registers it as the ENTERPRISE_POLICY_SERVICE system service; it hands out the one
 * ApplicationPolicy of the device.
 */
package android.app.enterprise;

import android.content.Context;

public class EnterpriseDeviceManager {

    public static final String ENTERPRISE_POLICY_SERVICE = "enterprise_policy";

    private final ApplicationPolicy mApplicationPolicy;

    public EnterpriseDeviceManager(Context context) {
        mApplicationPolicy = new ApplicationPolicy();
    }

    public ApplicationPolicy getApplicationPolicy() {
        return mApplicationPolicy;
    }
}
