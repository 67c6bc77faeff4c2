/*
 * Thin wrappers over the Android device-admin API and the enterprise device SDK imported here.
 * They check and request device-admin activation for AdminReceiver, activate a license, check
 * permissions and SDK version, block uninstall of a package, set boot and shutdown animations from
 * file paths, and change an app's icon and name. No state is kept between calls, and each method
 * looks up the manager it needs. The animation setters return -1 on SecurityException or
 * IOException, activation and setApplicationUninstallationDisabled print and swallow exceptions,
 * and the icon, name and permission methods let SDK exceptions reach the caller.
 */
package com.ralbetro.asianashortcut.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.ApplicationPolicy;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.knoxcustom.CustomDeviceManager;
import android.app.enterprise.knoxcustom.SystemManager;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import com.ralbetro.asianashortcut.receiver.AdminReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class MdmUtil {
    private static final String TAG = MdmUtil.class.getSimpleName();

    // License Key
    public static final String KEY_CUSTOMIZATION = "KNOX_CUSTOMIZATION_LICENSE_KEY_PLACEHOLDER";
    public static final String KEY_STANDARD = "KNOX_STANDARD_LICENSE_KEY_PLACEHOLDER";

    /**
     * True only when this package's AdminReceiver is currently an active device admin.
     */
    public static boolean checkAdmin(Context context) {
        LOG.D(TAG, "checkAdmin");
        ComponentName adminCom = new ComponentName(context, AdminReceiver.class);
        DevicePolicyManager devicePolicy = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return devicePolicy.isAdminActive(adminCom);
    }

    // 라이선스 활성화
    public static void activeLisence(Context context) {
        LOG.D(TAG, "activeLisence");
        // activateLicense returns nothing here, so this method gives the caller no outcome.
        EnterpriseLicenseManager.getInstance(context).activateLicense("KNOX_STANDARD_LICENSE_KEY_PLACEHOLDER");
    }

    // Permission Check ( checkEnterprisePermission() )
    public static boolean isActivePermission(Context context, String permissionType) {

        CustomDeviceManager customDeviceMgmt = CustomDeviceManager.getInstance();
        boolean result;

        // The result simply mirrors checkEnterprisePermission for the given permission string; an
        // exception from the SDK reaches the caller.
        if (customDeviceMgmt.checkEnterprisePermission(permissionType)) {
            result = true;
        } else {
            result = false;
        }

        LOG.D(TAG, "isActivePermission result : " + result);
        return result;

    }

    /**
     * Opens the system screen asking the user to enable AdminReceiver as device admin. Because
     * startActivity is used, the user's choice is not returned here; checkAdmin reports it
     * afterwards. Any exception, such as no activity handling the intent, is printed and
     * swallowed.
     */
    public static void activation(Activity activity) {
        try {
            Log.d(TAG, "activation");
            ComponentName devAdminReceiver = new ComponentName(activity, AdminReceiver.class);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);

            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, devAdminReceiver);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Knox Customization SDK 버전을 로그로 출력
    public static void getSdkVersion() {
        LOG.D(TAG, "getSdkVersion");
        CustomDeviceManager customDeviceMgmt = CustomDeviceManager.getInstance();

        // Only the versions tested below produce a log line; any other value is passed over
        // silently.
        CustomDeviceManager.SdkVersion sdkVersion = customDeviceMgmt.getSdkVersion();

        if (sdkVersion == CustomDeviceManager.SdkVersion.SDK_VERSION_1) {
            LOG.D(TAG, "getSdkVersion SDK_VERSION_1");
        } else if (sdkVersion == CustomDeviceManager.SdkVersion.SDK_VERSION_2) {
            LOG.D(TAG, "getSdkVersion SDK_VERSION_2");
        } else if (sdkVersion == CustomDeviceManager.SdkVersion.SDK_VERSION_2_4) {
            LOG.D(TAG, "getSdkVersion SDK_VERSION_2_4");
        } else if (sdkVersion == CustomDeviceManager.SdkVersion.SDK_VERSION_2_5) {
            LOG.D(TAG, "getSdkVersion SDK_VERSION_2_5");
        } else if (sdkVersion == CustomDeviceManager.SdkVersion.SDK_VERSION_2_6) {
            LOG.D(TAG, "getSdkVersion SDK_VERSION_2_6");
        }

    }

    // 애플리케이션 언인스톨 기능을 제한합니다.
    public static void setApplicationUninstallationDisabled(Context context, String packageName) {
        try {
            EnterpriseDeviceManager enterpriseDeviceManager = (EnterpriseDeviceManager) context.getSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE);
            ApplicationPolicy appPolicy = enterpriseDeviceManager.getApplicationPolicy();
            appPolicy.setApplicationUninstallationDisabled(packageName);
        } catch (Exception e) {
            e.printStackTrace();

        } catch (NoSuchFieldError e) {
            e.printStackTrace();
            Toast.makeText(context, "일부 MDM(KNOX)기능이 지원되지 않습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MDM 이 설치된 단말(Samsung Knox) 에서 부트로딩 애니메이션을 변경할 때 사용한다.
     *
     * @param animationFilePath 부트로딩 애니메이션 파일
     * @param loopFilePath      반복 애니메이션 파일
     * @param soundFilePath     부팅 사운드 파일
     * @param delay             반복 애니메이션 지연 시간
     * @return int    SystemManager 결과값, 실패 시 -1
     */
    public static int setBootAnimation(String animationFilePath, String loopFilePath, String soundFilePath, int delay) {
        LOG.D(TAG, "setBootAnimation animationFile : " + animationFilePath);
        LOG.D(TAG, "setBootAnimation loopFile : " + loopFilePath);
        LOG.D(TAG, "setBootAnimation soundFile : " + soundFilePath);
        LOG.D(TAG, "setBootAnimation delay : " + delay);

        // Stays -1 when the SDK call is never reached, e.g. a missing file makes
        // ParcelFileDescriptor.open throw FileNotFoundException, an IOException.
        int result = -1;
        try {
            CustomDeviceManager customDeviceManager = CustomDeviceManager.getInstance();
            SystemManager systemManager = customDeviceManager.getSystemManager();

            // Descriptors open in order and close in reverse once setBootingAnimation returns. If
            // the loop file fails to open, the already opened animation descriptor is still
            // closed. A null path makes new File throw NullPointerException, which is not caught.
            try (ParcelFileDescriptor animationFileDescriptor = ParcelFileDescriptor.open(new File(animationFilePath), ParcelFileDescriptor.MODE_READ_ONLY);

                 ParcelFileDescriptor loopFileDescriptor = ParcelFileDescriptor.open(new File(loopFilePath), ParcelFileDescriptor.MODE_READ_ONLY);

                 ParcelFileDescriptor soundFileDescriptor = ParcelFileDescriptor.open(new File(soundFilePath), ParcelFileDescriptor.MODE_READ_ONLY)) {

                result = systemManager.setBootingAnimation(animationFileDescriptor, loopFileDescriptor, soundFileDescriptor, delay);
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LOG.D(TAG, "setBootAnimation result : " + result);

        return result;
    }

    /**
     * MDM 이 설치된 단말(Samsung Knox) 에서 셧다운 애니메이션을 변경할 때 사용한다.
     *
     * @param animationFile 셧다운 애니메이션 파일
     * @param soundFile     셧다운 사운드 파일
     * @return int    SystemManager 결과값, 실패 시 -1
     */
    public static int setShutdownAnimation(String animationFile, String soundFile) {
        LOG.D(TAG, "setShutdownAnimation animationFile : " + animationFile);
        LOG.D(TAG, "setShutdownAnimation soundFile : " + soundFile);

        // Same -1 rule as setBootAnimation: the value is kept if opening either file or the SDK
        // call throws SecurityException or IOException.
        int result = -1;

        try {
            CustomDeviceManager customDeviceManager = CustomDeviceManager.getInstance();
            SystemManager systemManager = customDeviceManager.getSystemManager();

            try (ParcelFileDescriptor animationFileDescriptor = ParcelFileDescriptor.open(new File(animationFile), ParcelFileDescriptor.MODE_READ_ONLY);

                 ParcelFileDescriptor soundFileDescriptor = ParcelFileDescriptor.open(new File(soundFile), ParcelFileDescriptor.MODE_READ_ONLY)) {

                result = systemManager.setShuttingDownAnimation(animationFileDescriptor,
                        soundFileDescriptor);
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LOG.D(TAG, "setShutdownAnimation result : " + result);

        return result;
    }

    // App Icon Change
    public static boolean changeAppIcon(Context context, String packageName, int resourceId) {
        EnterpriseDeviceManager enterpriseDeviceManager = (EnterpriseDeviceManager) context.getSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE);
        ApplicationPolicy appPolicy = enterpriseDeviceManager.getApplicationPolicy();

        byte[] imageData = null;
        // -1 means no image: imageData stays null and is passed as is to changeApplicationIcon.
        if (resourceId != -1) {
            Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            // The resource must be a BitmapDrawable; any other drawable type makes this cast throw
            // ClassCastException, which is not caught.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imageData = stream.toByteArray();
        }

        // The SDK's boolean is returned unchanged; exceptions from the lookup or the SDK reach the
        // caller.
        boolean result = appPolicy.changeApplicationIcon(packageName, imageData);
        LOG.D(TAG, "changeAppIcon packageName : " + packageName + ", result : " + result);

        return result;
    }

    // App Name Change
    public static boolean changeAppName(Context context, String packageName, String newName) {
        LOG.D(TAG, "changeAppName packageName : " + packageName);
        LOG.D(TAG, "changeAppName resourceId : " + newName);

        EnterpriseDeviceManager enterpriseDeviceManager = (EnterpriseDeviceManager) context.getSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE);
        ApplicationPolicy appPolicy = enterpriseDeviceManager.getApplicationPolicy();
        // newName is passed unchanged and the SDK's boolean is returned as is; no exception is
        // caught here.
        boolean result = appPolicy.changeApplicationName(packageName, newName);
        LOG.D(TAG, "changeAppName result : " + result);
        return result;
    }
}
