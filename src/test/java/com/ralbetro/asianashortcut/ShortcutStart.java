package com.ralbetro.asianashortcut;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's start under Robolectric (not a test): saves the companion app's settings from
 * -Dlocale, -Ddomain and -Dshortcuts (preference names, comma-separated), opens the launcher
 * activity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutStart {

	@Test
	public void start() throws Exception {
		Host.start();
		Host.saveCompanionSettings(
				Integer.valueOf(System.getProperty("locale", "1")),
				Integer.valueOf(System.getProperty("domain", "1")),
				System.getProperty("shortcuts",
						"PreferenceDomeFlightReservation,PreferenceIntlFlightReservation,PreferenceCheckIn,PreferenceMobileBoardingPass")
						.split(","));

		Activity activity = Host.launch();

		StringBuilder screen = new StringBuilder("\n");
		screen.append("Theme switch: ")
				.append(((TextView) activity.findViewById(R.id.text_theme_swich)).getText()).append('\n');
		if (activity.findViewById(R.id.shorcut_layout_no_data).getVisibility() == View.VISIBLE) {
			screen.append("No shortcuts: the add button shows\n");
		} else {
			List<String> names = Host.gridNames(activity);
			for (int i = 0; i < names.size(); i++) {
				screen.append("  [").append(i + 1).append("] ").append(names.get(i)).append('\n');
			}
		}
		System.out.println(screen);
	}
}
