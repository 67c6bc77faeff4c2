/*
 * Stand-in for the companion airline app's content provider (authority com.ssm.asiana.provider),
 * which can't be had. It answers /locale, /domain and /shortcuts from that app's saved settings,
 * the preferences file ShortcutConstants.PREFERENCES_SHORTCUT; a value never saved gives no row.
 */
package com.ssm.asiana;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ralbetro.shortcut.ShortcutConstants;

/**
 * Each query reads the settings fresh, so values saved after launch show up on the next query. The
 * /shortcuts row holds each key's flag as the string "true" or "false", with unsaved keys as
 * "false" once any key is saved. Any other path gives null, and inserts, updates and deletes
 * change nothing.
 */
public class ShortcutProvider extends ContentProvider {

    /** The shortcut keys, each a column of the /shortcuts row. */
    public static final String[] SHORTCUT_KEYS = {
            ShortcutConstants.PREFERENCE_DOME_FLIGHT_RESERVATION,
            ShortcutConstants.PREFERENCE_INTL_FLIGHT_RESERVATION,
            ShortcutConstants.PREFERENCE_BONUS_TICKET,
            ShortcutConstants.PREFERENCE_CHECK_IN,
            ShortcutConstants.PREFERENCE_DUTY_FREE_SHOP,
            ShortcutConstants.PREFERENCE_MOBILE_BOARDING_PASS,
            ShortcutConstants.PREFERENCE_MOBILE_CARD,
            ShortcutConstants.PREFERENCE_MILEAGE_SAVE_REQ,
            ShortcutConstants.PREFERENCE_MY_COUPONS };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SharedPreferences preferences = getContext().getSharedPreferences(ShortcutConstants.PREFERENCES_SHORTCUT, Context.MODE_PRIVATE);
        String path = uri.getLastPathSegment();

        if (ShortcutConstants.LOCALE.equals(path)) {
            return intRow(preferences, ShortcutConstants.LOCALE, ShortcutConstants.PREFERENCE_SAVED_LOCALE);
        } else if (ShortcutConstants.DOMAIN.equals(path)) {
            return intRow(preferences, ShortcutConstants.DOMAIN, ShortcutConstants.PREFERENCE_SAVED_DOMAIN);
        } else if ("shortcuts".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(SHORTCUT_KEYS);
            boolean anySaved = false;
            Object[] row = new Object[SHORTCUT_KEYS.length];
            for (int i = 0; i < SHORTCUT_KEYS.length; i++) {
                anySaved |= preferences.contains(SHORTCUT_KEYS[i]);
                row[i] = String.valueOf(preferences.getBoolean(SHORTCUT_KEYS[i], false));
            }
            if (anySaved) {
                cursor.addRow(row);
            }
            return cursor;
        }
        return null;
    }

    private static Cursor intRow(SharedPreferences preferences, String column, String key) {
        MatrixCursor cursor = new MatrixCursor(new String[] { column });
        if (preferences.contains(key)) {
            cursor.addRow(new Object[] { preferences.getInt(key, 0) });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
