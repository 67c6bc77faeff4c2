/*
 * Launches the shortcut screen as a tap on the launcher icon does, after saving the companion
 * app's settings through Host. Tests cover the grid's shown shortcuts and their order, the no-data
 * view, and the theme switch. Others cover the broadcasts a tapped shortcut or a button sends and
 * the device-admin and licence steps at start. The last checks the one-time request for a
 * home-screen icon. broadcasts() picks out everything the application sent with one action, so a
 * test can count sends of one kind.
 */
package com.ralbetro.asianashortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralbetro.asianashortcut.activity.ShortcutActivity;
import com.ralbetro.asianashortcut.receiver.AdminReceiver;
import com.ralbetro.shortcut.ShortcutConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutScreenTest {

	private Application application;

	@Before
	public void setUp() {
		application = Host.start();
	}

	/**
	 * Both conditions are required: the no-data layout visible and the grid layout gone.
	 */
	private static boolean noDataShows(Activity activity) {
		return activity.findViewById(R.id.shorcut_layout_no_data).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.shorcut_layout).getVisibility() == View.GONE;
	}

	private List<Intent> broadcasts(String action) {
		List<Intent> found = new ArrayList<Intent>();
		for (Intent intent : shadowOf(application).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	@Test
	public void opensWithTheShownShortcutsInListOrder() throws Exception {
		// The shortcuts are saved in one order, but the grid shows them in the shortcut list's
		// order: domestic flights, check-in, mileage inquiry.
		Host.saveCompanionSettings(1, 1, ShortcutConstants.PREFERENCE_MILEAGE_SAVE_REQ,
				ShortcutConstants.PREFERENCE_DOME_FLIGHT_RESERVATION, ShortcutConstants.PREFERENCE_CHECK_IN);

		Activity activity = Host.launch();

		assertEquals(List.of("Domestic flights", "Check-in", "Mileage inquiry"), Host.gridNames(activity));
		GridView grid = (GridView) activity.findViewById(R.id.grid_shortcut);
		ImageView picture = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_icon);
		// The row's image comes from the item's selector drawable, not its plain icon.
		assertEquals(R.drawable.selector_shorcuts_btn_domestic, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertFalse(noDataShows(activity));
		// With no saved theme choice the label reads OFF and the toggle is unchecked.
		assertEquals("OFF", ((TextView) activity.findViewById(R.id.text_theme_swich)).getText().toString());
		assertFalse(((ToggleButton) activity.findViewById(R.id.button_set_theme)).isChecked());
	}

	@Test
	public void reloadsTheCompanionSettingsOnEveryResume() {
		Host.saveCompanionSettings(1, 2, ShortcutConstants.PREFERENCE_CHECK_IN);
		// setup() runs create, start and resume once with the first settings.
		ActivityController<ShortcutActivity> screen = Robolectric.buildActivity(ShortcutActivity.class).setup();

		Host.saveCompanionSettings(1, 2, ShortcutConstants.PREFERENCE_MY_COUPONS);
		// Pausing and resuming must read the settings again, so only the newly shown shortcut
		// remains.
		screen.pause().resume();

		assertEquals(List.of("My coupons"), Host.gridNames(screen.get()));
	}

	@Test
	public void showsTheNoDataViewWithoutADomainOrAShownShortcut() throws Exception {
		// Without a saved domain the no-data view shows even though a shortcut is marked shown.
		Host.saveCompanionSettings(1, null, ShortcutConstants.PREFERENCE_CHECK_IN);
		assertTrue(noDataShows(Host.launch()));

		// With a domain but no shown shortcut, the no-data view shows as well.
		Host.saveCompanionSettings(1, 2);
		assertTrue(noDataShows(Host.launch()));
	}

	@Test
	public void speaksKoreanWithoutALocaleRow() throws Exception {
		// No locale is saved here, so the screen's names come out in Korean.
		Host.saveCompanionSettings(null, 2, ShortcutConstants.PREFERENCE_CHECK_IN);

		assertEquals(List.of("체크인"), Host.gridNames(Host.launch()));
	}

	@Test
	public void showsTheSavedThemeChoice() throws Exception {
		// The theme choice is read from preferences named "activity.ShortcutActivity" under the
		// key IS_ASIANA_THEME.
		application.getSharedPreferences("activity.ShortcutActivity", 0).edit()
				.putBoolean("IS_ASIANA_THEME", true).commit();
		Host.saveCompanionSettings(1, 2);

		Activity activity = Host.launch();

		assertEquals("ON", ((TextView) activity.findViewById(R.id.text_theme_swich)).getText().toString());
		assertTrue(((ToggleButton) activity.findViewById(R.id.button_set_theme)).isChecked());
	}

	@Test
	public void tappingAShortcutSendsItsIdNotItsPosition() throws Exception {
		Host.saveCompanionSettings(1, 2, ShortcutConstants.PREFERENCE_MY_COUPONS,
				ShortcutConstants.PREFERENCE_MILEAGE_SAVE_REQ);
		Activity activity = Host.launch();
		GridView grid = (GridView) activity.findViewById(R.id.grid_shortcut);

		// The click is on grid position 1, the mileage shortcut; the extra must carry that
		// shortcut's id from the list, not the position 1.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

		List<Intent> sent = broadcasts(ShortcutConstants.ACTION_SHORTCUT);
		assertEquals(1, sent.size());
		assertEquals(ShortcutConstants.SHORTCUT_MILEAGE_SAVE_REQ, sent.get(0).getIntExtra(ShortcutConstants.LINK_FROM_SHORTCUT, -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theAddButtonSends100AndCloses() throws Exception {
		Host.saveCompanionSettings(1, 2);
		Activity activity = Host.launch();

		activity.findViewById(R.id.button_add_shorcut).performClick();

		List<Intent> sent = broadcasts(ShortcutConstants.ACTION_SHORTCUT);
		assertEquals(1, sent.size());
		// The add button sends the fixed value 100 rather than a shortcut id.
		assertEquals(100, sent.get(0).getIntExtra(ShortcutConstants.LINK_FROM_SHORTCUT, -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theCloseButtonClosesAndSendsNothing() throws Exception {
		Host.saveCompanionSettings(1, 1, ShortcutConstants.PREFERENCE_CHECK_IN);
		Activity activity = Host.launch();

		activity.findViewById(R.id.button_close).performClick();

		assertTrue(activity.isFinishing());
		assertTrue(broadcasts(ShortcutConstants.ACTION_SHORTCUT).isEmpty());
	}

	@Test
	public void withoutAnActiveAdminAsksForDeviceAdmin() throws Exception {
		Activity activity = Host.launch();

		// With no active admin, the first started activity is the add-device-admin prompt naming
		// AdminReceiver, and no licence broadcast goes out.
		Intent prompt = shadowOf(activity).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.getAction());
		assertEquals(new ComponentName(application, AdminReceiver.class),
				prompt.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertTrue(broadcasts("edm.intent.action.license.status").isEmpty());
	}

	@Test
	public void withAnActiveAdminActivatesTheLicenceWhichIsRefused() throws Exception {
		// Marking AdminReceiver active lets the launch skip the admin prompt and go straight to
		// licence activation.
		shadowOf(application.getSystemService(DevicePolicyManager.class))
				.setActiveAdmin(new ComponentName(application, AdminReceiver.class));

		Activity activity = Host.launch();
		// Idling delivers the licence status broadcast to its receiver.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(activity).getNextStartedActivity());
		List<Intent> status = broadcasts("edm.intent.action.license.status");
		assertEquals(1, status.size());
		// The status broadcast reports "fail", and the licence receiver logs error code 1.
		assertEquals("fail", status.get(0).getStringExtra("edm.intent.extra.license.status"));
		assertTrue(Host.logged("LisenceReceiver", "onReceive ACTION_LICENSE_STATUS errorCode : 1"));
	}

	@Test
	public void theThemeSwitchWithoutPermissionFlipsBack() throws Exception {
		Host.saveCompanionSettings(1, 2);
		Activity activity = Host.launch();
		ToggleButton themeSwitch = (ToggleButton) activity.findViewById(R.id.button_set_theme);

		// The click flips the toggle on; without the permission a toast appears, the toggle flips
		// back, and no choice is saved.
		themeSwitch.performClick();

		assertEquals(application.getString(R.string.has_no_permission), ShadowToast.getTextOfLatestToast());
		assertFalse(themeSwitch.isChecked());
		assertEquals("OFF", ((TextView) activity.findViewById(R.id.text_theme_swich)).getText().toString());
		assertFalse(application.getSharedPreferences("activity.ShortcutActivity", 0).contains("IS_ASIANA_THEME"));
		assertTrue(Host.logged("MdmUtil", "isActivePermission result : false"));
	}

	@Test
	public void themeCompleteDismissesTheProgressDialog() throws Exception {
		Host.saveCompanionSettings(1, 2);
		Activity activity = Host.launch();
		// The dialog field is private, so it is read through reflection in order to show it before
		// the broadcast.
		Field field = ShortcutActivity.class.getDeclaredField("mProgressDialog");
		field.setAccessible(true);
		ProgressDialog dialog = (ProgressDialog) field.get(activity);
		dialog.show();

		application.sendBroadcast(new Intent("com.ralbetro.result.setThemeComplete"));
		// Idling delivers the theme-complete broadcast, whose receiver must dismiss the shown
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
	}

	@Test
	public void firstLaunchAsksForTheHomeScreenIconOnce() throws Exception {
		String appName = application.getString(R.string.app_name);
		Host.launch();
		// Launching twice yet expecting a single install request shows that the first-launch mark
		// persists between launches.
		Host.launch();

		List<Intent> asked = broadcasts("com.android.launcher.action.INSTALL_SHORTCUT");
		assertEquals(1, asked.size());
		Intent request = asked.get(0);
		assertEquals(appName, request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// Icon resources are compared by full resource name, which is what the shortcut icon extra
		// carries.
		assertEquals(application.getResources().getResourceName(R.drawable.asiana_ic_folder), icon.resourceName);
		Intent back = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The requested home-screen icon opens ShortcutActivity again.
		assertEquals(ShortcutActivity.class.getName(), back.getComponent().getClassName());
	}
}
