/*
 * Builds, for each instance, a fixed table that pairs app package names with drawable ids and
 * hands it out through getBasicAppPackageInfos. The constructor fills the list with 24 PackageInfo
 * entries in a fixed order, one per package-name field. No other code in this class adds or
 * removes entries. Each PackageInfo is an inner-class object tied to the PackageNameConstants that
 * created it.
 */
package com.ralbetro.asianashortcut.constants;

import com.ralbetro.asianashortcut.R;

import java.util.ArrayList;

/**
 * @brief 기본 패키지명을 정의해 놓는다.
 */
public class PackageNameConstants {

	/**
	 * The package names are instance fields, not static ones, so they can only be reached through
	 * a PackageNameConstants object. Each is used exactly once, in the constructor.
	 */
	private final String CAMERA_PACKAGE_NAME = "com.sec.android.app.camera";

	private final String CALCULATOR_PACKAGE_NAME = "com.sec.android.app.popupcalculator";

	private final String CLOCK_PACKAGE_NAME = "com.sec.android.app.clockpackage";

	private final String CONTACTS_PACKAGE_NAME = "com.android.contacts";

	private final String DMB_PACKAGE_NAME = "com.sec.android.app.dmb";

	private final String EMAIL_PACKAGE_NAME = "com.samsung.android.email.provider";

	private final String MYFILES_PACKAGE_NAME = "com.sec.android.app.myfiles";

	private final String SAMSUNGAPPS_PACKAGE_NAME = "com.sec.android.app.samsungapps";

	private final String GALLERY_PACKAGE_NAME = "com.sec.android.gallery3d";

	private final String GEAR_PACKAGE_NAME = "com.samsung.android.app.watchmanager";

	private final String INTERNET_PACKAGE_NAME = "com.sec.android.app.sbrowser";

	private final String SM_PACKAGE_NAME = "com.samsung.android.sm";

	private final String MMS_PACKAGE_NAME = "com.android.mms";

	private final String MUSIC_PACKAGE_NAME = "com.sec.android.app.music";

	private final String MEMO_PACKAGE_NAME = "com.samsung.android.app.memo";

	private final String SPAY_PACKAGE_NAME = "com.samsung.android.spay";

	private final String PHONE_PACKAGE_NAME = "com.skt.prod.dialer";

	private final String CALENDAR_PACKAGE_NAME = "com.android.calendar";

	private final String VOICENOTE_PACKAGE_NAME = "com.sec.android.app.voicenote";

	private final String SETTING_PACKAGE_NAME="com.android.settings";

	private final String SHEALTH_PACKAGE_NAME = "com.sec.android.app.shealth";

	private final String SNOTE_PACKAGE_NAME = "com.samsung.android.snote";

	private final String VOICE_PACKAGE_NAME = "com.samsung.voiceserviceplatform";

	private final String VIDEO_PACKAGE_NAME = "com.samsung.android.video";

	/**
	 * Created and filled in the constructor and never replaced, so every call to
	 * getBasicAppPackageInfos on one instance returns this same list.
	 */
	private ArrayList<PackageInfo> mPackageInfos;

	/**
	 * The order of the add calls is the order callers see. Each entry pairs one package name with
	 * one R.drawable id, and a new instance builds a separate list with new entries.
	 */
	public PackageNameConstants() {
		mPackageInfos = new ArrayList<PackageInfo>();
		mPackageInfos.clear();

		mPackageInfos.add(new PackageInfo(CAMERA_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_camera));
		mPackageInfos.add(new PackageInfo(CALCULATOR_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_caculator));
		mPackageInfos.add(new PackageInfo(CLOCK_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_clock));
		mPackageInfos.add(new PackageInfo(CONTACTS_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_contacts));
		mPackageInfos.add(new PackageInfo(DMB_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_dmb));
		mPackageInfos.add(new PackageInfo(EMAIL_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_email));
		mPackageInfos.add(new PackageInfo(MYFILES_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_file));
		mPackageInfos.add(new PackageInfo(SAMSUNGAPPS_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_galaxyapps));
		mPackageInfos.add(new PackageInfo(GALLERY_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_gallery));
		mPackageInfos.add(new PackageInfo(GEAR_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_gear));
		mPackageInfos.add(new PackageInfo(INTERNET_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_internet));
		mPackageInfos.add(new PackageInfo(SM_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_manager));
		mPackageInfos.add(new PackageInfo(MMS_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_massages));
		mPackageInfos.add(new PackageInfo(MUSIC_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_media));
		mPackageInfos.add(new PackageInfo(MEMO_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_memo));
		mPackageInfos.add(new PackageInfo(SPAY_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_pay));
		mPackageInfos.add(new PackageInfo(PHONE_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_phone));
		mPackageInfos.add(new PackageInfo(CALENDAR_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_planner));
		mPackageInfos.add(new PackageInfo(VOICENOTE_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_recorder));
		mPackageInfos.add(new PackageInfo(SETTING_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_settings));
		mPackageInfos.add(new PackageInfo(SHEALTH_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_shealth));
		mPackageInfos.add(new PackageInfo(SNOTE_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_snote));
		mPackageInfos.add(new PackageInfo(VOICE_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_svoice));
		mPackageInfos.add(new PackageInfo(VIDEO_PACKAGE_NAME,
				R.drawable.asiana_theme_ic_video));
	}

	/**
	 * Returns the live list, not a copy. A caller that adds, removes or edits entries changes what
	 * later callers on this instance get.
	 */
	public ArrayList<PackageInfo> getBasicAppPackageInfos() {
		return mPackageInfos;
	}
	
	/**
	 * A non-static inner class, so each new PackageInfo needs an enclosing PackageNameConstants
	 * instance. Inside the constructor above, that instance is supplied implicitly through this.
	 */
	public class PackageInfo {

		private String packageName;
		private int iconResource;

		/**
		 * Stores the values exactly as given, with no checks. A null name or a zero icon id is
		 * kept unchanged.
		 */
		public PackageInfo(String packageName, int iconResource) {
			this.packageName = packageName;
			this.iconResource = iconResource;
		}

		public String getPackageName() {
			return packageName;
		}

		/**
		 * The setters change the entry in place. Because getBasicAppPackageInfos hands out the
		 * shared list, the change is seen by every holder of that list.
		 */
		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public int getIconResource() {
			return iconResource;
		}

		public void setIconResource(int iconResource) {
			this.iconResource = iconResource;
		}
	}
}
