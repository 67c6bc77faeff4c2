package com.ralbetro.asianashortcut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralbetro.shortcut.ShortcutConstants;
import com.ssm.asiana.ShortcutProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: the device's Knox service and the companion app's provider are
 * registered, that app's settings saved, and the app launched through its launcher intent.
 */
public final class Host {

	public static Application start() {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).setSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE,
				new EnterpriseDeviceManager(application));
		Robolectric.setupContentProvider(ShortcutProvider.class, ShortcutConstants.PROVIDER_AUTHORITY);
		return application;
	}

	/** Saves the companion app's settings; a null locale or domain stays unsaved. */
	public static void saveCompanionSettings(Integer locale, Integer domain, String... shownShortcuts) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(ShortcutConstants.PREFERENCES_SHORTCUT, 0).edit();
		if (locale != null) {
			editor.putInt(ShortcutConstants.PREFERENCE_SAVED_LOCALE, locale);
		}
		if (domain != null) {
			editor.putInt(ShortcutConstants.PREFERENCE_SAVED_DOMAIN, domain);
		}
		for (String key : ShortcutProvider.SHORTCUT_KEYS) {
			editor.putBoolean(key, false);
		}
		for (String key : shownShortcuts) {
			editor.putBoolean(key, true);
		}
		editor.commit();
	}

	/** The messages logged under this tag, in order. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** True when the app logged this message under this tag. */
	public static boolean logged(String tag, String message) {
		return logs(tag).contains(message);
	}

	/** The names that the screen's grid shows, in order. */
	public static List<String> gridNames(Activity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.grid_shortcut);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) item.findViewById(R.id.text_name)).getText().toString());
		}
		return names;
	}

	/** Opens the activity that the launcher's intent resolves to, as a tap on the app's icon does. */
	public static Activity launch() throws ClassNotFoundException {
		Application application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
