/*
 * Checks fixed rules of the app. It covers which shortcut ids each domain's list holds and in what
 * order, the locale each language code sets, and the default country for each language code.
 */
package com.ralbetro.asianashortcut;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralbetro.asianashortcut.constants.LanguageConstants;
import com.ralbetro.asianashortcut.util.LanguageUtil;
import com.ralbetro.shortcut.ShorcutObjects;
import com.ralbetro.shortcut.ShortcutObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static List<Integer> ids(int domain) {
		List<Integer> ids = new ArrayList<Integer>();
		// Ids are collected in list order, so the assertions check order as well as membership.
		for (ShortcutObject shortcutObject : ShorcutObjects.createShortcutObjects(domain)) {
			ids.add(shortcutObject.getShortcutIndex());
		}
		return ids;
	}

	@Test
	public void eachDomainHasItsShortcuts() {
		// Domain 1 holds all nine ids, domain 4 drops id 0, and domain 2 drops ids 0 and 7.
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8), ids(1));
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), ids(4));
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 8), ids(2));
		// In domain 4 the list is ids 1 to 8, so index 6 is id 7, whose preference name is checked
		// here.
		assertEquals("PreferenceDutyFreeShop", ShorcutObjects.createShortcutObjects(4).get(6).getPreferenceName());
	}

	@Test
	public void aLanguageCodeSetsTheLocaleAndAnUnknownOneGivesEnglish() {
		Application application = RuntimeEnvironment.getApplication();
		// Codes and locales are paired by position, and the unknown code -1 falls back to English;
		// both the default locale and the resources' configuration must match.
		int[] codes = { 0, 3, 6, 7, -1 };
		Locale[] locales = { Locale.KOREAN, Locale.SIMPLIFIED_CHINESE, Locale.GERMAN, Locale.ENGLISH, Locale.ENGLISH };
		for (int i = 0; i < codes.length; i++) {
			LanguageUtil.checkLanguageConfig(application, codes[i]);
			assertEquals(locales[i], Locale.getDefault());
			assertEquals(locales[i], application.getResources().getConfiguration().locale);
		}
	}

	@Test
	public void eachLanguageHasItsDefaultCountry() {
		List<Integer> countries = new ArrayList<Integer>();
		// Language codes 0 to 7 in order; codes 5 and 6 share EU, and code 7 maps to KR.
		for (int language = 0; language < 8; language++) {
			countries.add(LanguageConstants.getDefaultCounTypeByLangType(language));
		}
		assertEquals(List.of(LanguageConstants.COUN_TYPE_KR, LanguageConstants.COUN_TYPE_US, LanguageConstants.COUN_TYPE_JP,
				LanguageConstants.COUN_TYPE_CN, LanguageConstants.COUN_TYPE_EA, LanguageConstants.COUN_TYPE_EU,
				LanguageConstants.COUN_TYPE_EU, LanguageConstants.COUN_TYPE_KR), countries);
	}
}
