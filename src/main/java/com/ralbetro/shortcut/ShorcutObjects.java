/*
 * Builds the ordered list of shortcut entries shown for a given country domain, pairing each
 * entry's id from ShortcutConstants with its button selector drawable, icon drawable, label string
 * and preference key. The entries are added in a fixed order, and two of them depend on the
 * domain, so the list's length and positions change with it. Callers get a new list on each call.
 */
package com.ralbetro.shortcut;

import com.ralbetro.asianashortcut.R;
import com.ralbetro.asianashortcut.constants.LanguageConstants;

import java.util.ArrayList;

/**Class store all of shortcuts object*/
public class ShorcutObjects {

	/**Create a list of shortcutObjects object that contains information of shortcuts*/
	public static ArrayList<ShortcutObject> createShortcutObjects(int domain) {
		// Entries are appended in id order, so list position equals id only for the Korean domain;
		// elsewhere the index shifts down, for example international reservation (id 1) sits at
		// index 0.
		ArrayList<ShortcutObject> shortcutObjects = new ArrayList<ShortcutObject>();

		// Domestic flight reservation is included only for the Korean domain.
		if (domain == LanguageConstants.COUN_TYPE_KR) {
			shortcutObjects.add(new ShortcutObject(
					ShortcutConstants.SHORTCUT_DOME_FLIGHT_RESERVATION,
					R.drawable.selector_shorcuts_btn_domestic,
					R.drawable.asiana_ic_domestic_nor,
					R.string.shortcut_domestic,
					ShortcutConstants.PREFERENCE_DOME_FLIGHT_RESERVATION));
		}
		// The entries from here through coupons, plus the mileage entry at the end, are added for
		// every domain, so an unrecognised domain still gets these seven.
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_INTL_FLIGHT_RESERVATION,
				R.drawable.selector_shorcuts_btn_international,
				R.drawable.asiana_ic_international_nor,
				R.string.shortcut_international,
				ShortcutConstants.PREFERENCE_INTL_FLIGHT_RESERVATION));
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_BONUS_TICKET,
				R.drawable.selector_shorcuts_btn_mileage,
				R.drawable.asiana_ic_mileage_nor,
				R.string.shortcut_mileage_tickets,
				ShortcutConstants.PREFERENCE_BONUS_TICKET));
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_CHECK_IN,
				R.drawable.selector_shorcuts_btn_check_in,
				R.drawable.asiana_ic_check_in_nor,
				R.string.shortcut_check_in,
				ShortcutConstants.PREFERENCE_CHECK_IN));
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_MOBILE_BOARDING_PASS,
				R.drawable.selector_shorcuts_btn_boarding_card,
				R.drawable.asiana_ic_boarding_card_nor,
				R.string.shortcut_mobile_boarding_pass,
				ShortcutConstants.PREFERENCE_MOBILE_BOARDING_PASS));
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_MOBILE_CARD,
				R.drawable.selector_shorcuts_btn_mobile_card,
				R.drawable.asiana_ic_mobile_card_nor,
				R.string.shortcut_mobile_asiana_club_card,
				ShortcutConstants.PREFERENCE_MOBILE_CARD));
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_MY_COUPONS,
				R.drawable.selector_shorcuts_btn_coupon,
				R.drawable.asiana_ic_coupon_nor,
				R.string.shortcut_view_coupon,
				ShortcutConstants.PREFERENCE_MY_COUPONS));

		// Duty-free is added for Korea or China, so Korea gets 9 entries, China 8 (no domestic)
		// and any other domain 7.
		if (domain == LanguageConstants.COUN_TYPE_KR
				|| domain == LanguageConstants.COUN_TYPE_CN) {
			shortcutObjects.add(new ShortcutObject(
					ShortcutConstants.SHORTCUT_DUTY_FREE_SHOP,
					R.drawable.selector_shorcuts_btn_duty,
					R.drawable.asiana_ic_duty_nor,
					R.string.shortcut_duty_free,
					ShortcutConstants.PREFERENCE_DUTY_FREE_SHOP));
		}
		// Mileage inquiry is always added last, after the optional duty-free entry.
		shortcutObjects.add(new ShortcutObject(
				ShortcutConstants.SHORTCUT_MILEAGE_SAVE_REQ,
				R.drawable.selector_shorcuts_btn_inquire,
				R.drawable.asiana_ic_inquire_nor,
				R.string.shortcut_view_mileage,
				ShortcutConstants.PREFERENCE_MILEAGE_SAVE_REQ));
		return shortcutObjects;
	}
}
