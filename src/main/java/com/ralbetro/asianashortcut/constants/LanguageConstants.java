/*
 * Holds integer codes for display languages and regions, the language choices listed for each
 * region, and a mapping from a language to its default region. Each region code is derived from a
 * language code plus one. LANG_TYPE_LIST_BY_COUN is laid out in the same order as COUN_TYPE_LIST,
 * so an index into one matches the other.
 */
package com.ralbetro.asianashortcut.constants;

/**
 * @brief 설정 관련 상수 정의
 */
public class LanguageConstants {

	public static String COMMON_PREF_KEY = "asiana";

	//Locale Key 값
	public static final String KEY_LOCALE = "locale";

	//Domain Key 값
	public static final String KEY_DOMAIN = "domain";

	public static final int LANG_TYPE_KO = 0;
	public static final int LANG_TYPE_EN = 1;
	public static final int LANG_TYPE_JA = 2;
	public static final int LANG_TYPE_CH = 3;
	public static final int LANG_TYPE_ZH = 4;
	public static final int LANG_TYPE_FR = 5;
	public static final int LANG_TYPE_DE = 6;

	/**
	 * Each region is its language code plus one, so KR=1, US=2, JP=3, CN=4, EA=5, EU=6, RU=7 and
	 * AU=8, which is one past RU. The eight values are distinct, and none is 0.
	 */
	public static final int COUN_TYPE_KR = LANG_TYPE_KO + 1;
	public static final int COUN_TYPE_US = LANG_TYPE_EN + 1;
	public static final int COUN_TYPE_CN = LANG_TYPE_CH + 1;
	public static final int COUN_TYPE_JP = LANG_TYPE_JA + 1;
	public static final int COUN_TYPE_EA = LANG_TYPE_ZH + 1;
	public static final int COUN_TYPE_EU = LANG_TYPE_FR + 1;
	public static final int COUN_TYPE_RU = LANG_TYPE_DE + 1;
	public static final int COUN_TYPE_AU = COUN_TYPE_RU + 1;

	/**
	 * CN is listed before JP, so the values run 1,2,4,3,5,6,7,8, and a code's position in this
	 * array is not simply the code minus one.
	 */
	public static final int[] COUN_TYPE_LIST = { COUN_TYPE_KR, COUN_TYPE_US,
			COUN_TYPE_CN, COUN_TYPE_JP, COUN_TYPE_EA, COUN_TYPE_EU,
			COUN_TYPE_RU, COUN_TYPE_AU };

	/**
	 * Languages offered per region. KR, US, RU and AU share the same two entries, and KO comes
	 * last in every list.
	 */
	public static final int[] LANG_TYPE_KR_LIST = {LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_US_LIST = { LANG_TYPE_EN, LANG_TYPE_KO };
	public static final int[] LANG_TYPE_JP_LIST = {LANG_TYPE_JA, LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_CN_LIST = {LANG_TYPE_CH, LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_EA_LIST = {LANG_TYPE_ZH, LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_EU_LIST = {LANG_TYPE_FR, LANG_TYPE_DE, LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_RU_LIST = {LANG_TYPE_EN, LANG_TYPE_KO};
	public static final int[] LANG_TYPE_AU_LIST = {LANG_TYPE_EN, LANG_TYPE_KO};

	public static final int[][] LANG_TYPE_LIST_BY_COUN = { LANG_TYPE_KR_LIST,
			LANG_TYPE_US_LIST, LANG_TYPE_CN_LIST, LANG_TYPE_JP_LIST,
			LANG_TYPE_EA_LIST, LANG_TYPE_EU_LIST, LANG_TYPE_RU_LIST,
			LANG_TYPE_AU_LIST };

	/**
	 * Unknown codes keep the KR default. FR and DE both map to EU, and no language maps to RU or
	 * AU. For example, LANG_TYPE_JA (2) returns COUN_TYPE_JP (3).
	 */
	public static int getDefaultCounTypeByLangType(int langType) {
		int returnValue = LanguageConstants.COUN_TYPE_KR;
		switch (langType) {
		case LanguageConstants.LANG_TYPE_KO:
			returnValue = LanguageConstants.COUN_TYPE_KR;
			break;
		case LanguageConstants.LANG_TYPE_EN:
			returnValue = LanguageConstants.COUN_TYPE_US;
			break;
		case LanguageConstants.LANG_TYPE_JA:
			returnValue = LanguageConstants.COUN_TYPE_JP;
			break;
		case LanguageConstants.LANG_TYPE_CH:
			returnValue = LanguageConstants.COUN_TYPE_CN;
			break;
		case LanguageConstants.LANG_TYPE_ZH:
			returnValue = LanguageConstants.COUN_TYPE_EA;
			break;
		case LanguageConstants.LANG_TYPE_FR:
			returnValue = LanguageConstants.COUN_TYPE_EU;
			break;
		case LanguageConstants.LANG_TYPE_DE:
			returnValue = LanguageConstants.COUN_TYPE_EU;
			break;
		}
		return returnValue;
	}
}
