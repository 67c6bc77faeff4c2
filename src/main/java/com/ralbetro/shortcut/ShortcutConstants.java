/*
 * Shared constants for the shortcut feature: string keys, shortcut ids, intent action names, a
 * provider authority and a package name. The id and key constants come in same-named pairs that
 * ShorcutObjects passes together into each entry, so each id has its own key.
 */
package com.ralbetro.shortcut;

public class ShortcutConstants {
	/**
	 * Names for a store, plus keys in it for the last saved locale and domain.
	 */
	public static final String PREFERENCES_SHORTCUT = "PreferencesShortcut";
	public static final String PREFERENCE_SAVED_LOCALE = "PreferenceSavedLocale";
	public static final String PREFERENCE_SAVED_DOMAIN = "PreferenceSavedDomain";

	/**
	 * One key per shortcut, each paired in ShorcutObjects with the SHORTCUT_ id of the matching
	 * name; changing a string value changes which stored entry that shortcut reads and writes.
	 */
	public static final String PREFERENCE_DOME_FLIGHT_RESERVATION = "PreferenceDomeFlightReservation";
	public static final String PREFERENCE_INTL_FLIGHT_RESERVATION = "PreferenceIntlFlightReservation";
	public static final String PREFERENCE_BONUS_TICKET = "PreferenceBonusTicket";
	public static final String PREFERENCE_CHECK_IN = "PreferenceCheckIn";
	public static final String PREFERENCE_DUTY_FREE_SHOP = "PreferenceDutyFreeShop";
	public static final String PREFERENCE_MOBILE_BOARDING_PASS = "PreferenceMobileBoardingPass";
	public static final String PREFERENCE_MOBILE_CARD = "PreferenceMobileCard";
	public static final String PREFERENCE_MILEAGE_SAVE_REQ = "PreferenceMileageSaveReq";
	public static final String PREFERENCE_MY_COUPONS = "PreferenceMyCoupons";

	public static final String LOCALE = "locale";
	public static final String DOMAIN = "domain";
	
	public static final String PROVIDER_AUTHORITY = "com.ssm.asiana.provider";
	
	/**
	 * Ids run 0 to 8 without gaps, in the same order ShorcutObjects adds its entries.
	 */
	public static final int SHORTCUT_DOME_FLIGHT_RESERVATION = 0;
	public static final int SHORTCUT_INTL_FLIGHT_RESERVATION = 1;
	public static final int SHORTCUT_BONUS_TICKET = 2;
	public static final int SHORTCUT_CHECK_IN = 3;
	public static final int SHORTCUT_MOBILE_BOARDING_PASS = 4;
	public static final int SHORTCUT_MOBILE_CARD = 5;
	public static final int SHORTCUT_MY_COUPONS = 6;
	public static final int SHORTCUT_DUTY_FREE_SHOP = 7;
	public static final int SHORTCUT_MILEAGE_SAVE_REQ = 8;

	public static final String ACTION_CHANGE_SHORTCUTS = "com.ralbetro.asianashortcut.ACTION_CHANGE_SHORTCUTS";
	/**
	 * Unlike the two actions around it, this one is not prefixed with the package name.
	 */
	public static final String ACTION_SHORTCUT = "shortcut.action.ACTION_SHORTCUT";
	public static final String ACTION_CHANGE_LOCALE = "com.ralbetro.asianashortcut.ACTION_CHANGE_LOCALE";
	public static final String SHORTCUT_PACKAGE_NAME = "com.ralbetro.asianashortcut";

	public static final String LINK_FROM_SHORTCUT = "linkFromShortcut";
}
