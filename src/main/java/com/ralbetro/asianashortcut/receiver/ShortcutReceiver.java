/*
 * Reacts to a locale-change broadcast by applying the saved language and then relabelling two
 * flight shortcut apps. onReceive reads the locale and domain extras only when MdmUtil reports the
 * MDM_APP_MGMT permission as active, hands the locale to LanguageUtil.checkLanguageConfig and then
 * the domain to changeDomeFlightShortcut. That method picks the icon and label of the domestic
 * shortcut package from the domain and, in either case, resets the international shortcut's label.
 * The ACTION_CHANGE_SHORTCUTS branch takes no action.
 */
package com.ralbetro.asianashortcut.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbetro.asianashortcut.R;
import com.ralbetro.asianashortcut.constants.LanguageConstants;
import com.ralbetro.asianashortcut.util.LOG;
import com.ralbetro.asianashortcut.util.LanguageUtil;
import com.ralbetro.asianashortcut.util.MdmUtil;

/**
 * A class inherited by BroadcastReceiver class to receive requests for flight shortcut.  
 *
 */

public class ShortcutReceiver extends BroadcastReceiver {

	private static final String DOME_FLIGHT_SHORTCUT_PACKAGE_NAME = "com.ralbetro.domeflightshortcut"; 
	private static final String INTL_FLIGHT_SHORTCUT_PACKAGE_NAME = "com.ralbetro.intlflightshortcut";

	private static final String TAG = ShortcutReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Starting from an empty string means a null intent matches neither branch below, so no
		// extra is ever read from a missing intent.
		String action = "";
		
		if(intent != null) {
			action = intent.getAction();
			LOG.D(TAG, "onReceive action : "+action);
		}
		if("com.ralbetro.asianashortcut.ACTION_CHANGE_LOCALE".equals(action)) {

			if (MdmUtil.isActivePermission(context, "android.permission.sec.MDM_APP_MGMT")) {
				// Missing extras fall back to LANG_TYPE_KO for the locale and 0 for the domain;
				// the language is applied before the shortcuts are relabelled.
				int locale = intent.getIntExtra("PreferenceSavedLocale", LanguageConstants.LANG_TYPE_KO) ;
				int domain = intent.getIntExtra("PreferenceSavedDomain", 0) ;
				
				LanguageUtil.checkLanguageConfig(context, locale);
				changeDomeFlightShortcut(context, domain);
			}

		} else if ("com.ralbetro.asianashortcut.ACTION_CHANGE_SHORTCUTS".equals(action)) {

		}


	}
	/**
	 * 국내선/국제선 정보에 따라 아이콘과 텍스트를 변경한다.
	 * 국내 : 국내항공권(비행기)/GET MOBILE BOARDING PASS(Ticket)
	 * 해외 : 국제항공권
	 * @param context Context to request the received intent.
	 * @param country Information 1 if domestic, otherwise international.
	 */
	private void changeDomeFlightShortcut(Context context, int country) {
		LOG.D(TAG, "changeDomeFlightShortcut country : "+country);
		// Only COUN_TYPE_KR selects the domestic icon and label; every other value, including an
		// unexpected one, gets the boarding-pass icon and label.
		if(country == LanguageConstants.COUN_TYPE_KR) {
			MdmUtil.changeAppIcon(context, DOME_FLIGHT_SHORTCUT_PACKAGE_NAME, R.drawable.asiana_ic_domestic_nor);
			MdmUtil.changeAppName(context, DOME_FLIGHT_SHORTCUT_PACKAGE_NAME, context.getResources().getString(R.string.shortcut_domestic));
		} else {
			MdmUtil.changeAppIcon(context, DOME_FLIGHT_SHORTCUT_PACKAGE_NAME, R.drawable.asiana_ic_boarding_card_nor);
			MdmUtil.changeAppName(context, DOME_FLIGHT_SHORTCUT_PACKAGE_NAME, context.getResources().getString(R.string.shortcut_mobile_boarding_pass));
		}
		// Runs in both cases, so the international shortcut's label is refreshed from the current
		// resources after each locale change.
		MdmUtil.changeAppName(context, INTL_FLIGHT_SHORTCUT_PACKAGE_NAME, context.getResources().getString(R.string.shortcut_international));
	}

}
