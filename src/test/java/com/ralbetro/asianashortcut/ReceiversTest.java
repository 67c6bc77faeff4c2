/*
 * Checks the broadcast receivers. The locale-change receiver does nothing without the device
 * permission. Called directly, the domain rule renames the flight shortcuts. The admin receiver
 * requests the licence when enabled and supplies a warning when asked to be disabled. Each test
 * starts with Host.start(), so the enterprise policy service and the companion provider are
 * registered.
 */
package com.ralbetro.asianashortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralbetro.asianashortcut.receiver.AdminReceiver;
import com.ralbetro.asianashortcut.receiver.ShortcutReceiver;
import com.ralbetro.shortcut.ShortcutConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private Application application;

	@Before
	public void setUp() {
		application = Host.start();
	}

	@Test
	public void aLocaleChangeWithoutPermissionChangesNothing() {
		// Captured so the test can show that the broadcast left the configuration's locale
		// unchanged.
		Locale before = application.getResources().getConfiguration().locale;

		application.sendBroadcast(new Intent(ShortcutConstants.ACTION_CHANGE_LOCALE)
				.putExtra(ShortcutConstants.PREFERENCE_SAVED_LOCALE, 5)
				.putExtra(ShortcutConstants.PREFERENCE_SAVED_DOMAIN, 1));
		// Idling the main looper delivers the broadcast to the registered receiver.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(Host.logged("ShortcutReceiver", "onReceive action : " + ShortcutConstants.ACTION_CHANGE_LOCALE));
		// The permission check reports false, so the receiver stops before changing the locale or
		// calling the application policy.
		assertTrue(Host.logged("MdmUtil", "isActivePermission result : false"));
		assertEquals(before, application.getResources().getConfiguration().locale);
		assertTrue(ShadowLog.getLogsForTag("KnoxApplicationPolicy").isEmpty());
	}

	@Test
	public void behindThePermissionTheDomainPicksTheFlightShortcutsIconAndName() throws Exception {
		// The private method is reached through reflection, so it runs without the permission
		// check that guards it in onReceive.
		Method change = ShortcutReceiver.class.getDeclaredMethod("changeDomeFlightShortcut", Context.class, int.class);
		change.setAccessible(true);

		change.invoke(new ShortcutReceiver(), application, 1);
		// Domain 1 names both flight shortcuts, domestic and international.
		assertTrue(Host.logged("KnoxApplicationPolicy", "name changed: com.ralbetro.domeflightshortcut -> Domestic flights"));
		assertTrue(Host.logged("KnoxApplicationPolicy", "name changed: com.ralbetro.intlflightshortcut -> International flights"));

		// Domain 4 renames the domestic flight shortcut to the mobile boarding pass.
		change.invoke(new ShortcutReceiver(), application, 4);
		assertTrue(Host.logged("KnoxApplicationPolicy", "name changed: com.ralbetro.domeflightshortcut -> Mobile boarding pass"));
		// Counts every policy entry from both calls, not only the name changes checked above.
		assertEquals(6, ShadowLog.getLogsForTag("KnoxApplicationPolicy").size());
	}

	@Test
	public void anEnabledAdminActivatesTheLicenceWhichIsRefused() {
		application.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
				.setComponent(new ComponentName(application, AdminReceiver.class)));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(Host.logged("AdminReceiver", "onEnabled"));
		// After enabling, the licence receiver logs a refused activation with error code 1.
		assertTrue(Host.logged("LisenceReceiver", "onReceive ACTION_LICENSE_STATUS errorCode : 1"));
	}

	@Test
	public void aRequestToDisableTheAdminGetsTheWarning() {
		// A one-slot array lets the anonymous receiver pass the warning back to the test.
		final CharSequence[] warning = new CharSequence[1];
		BroadcastReceiver result = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// getResultExtras(true) creates the bundle if nobody set one, so a missing warning
				// reads as null instead of throwing.
				warning[0] = getResultExtras(true).getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING);
			}
		};

		// The broadcast is ordered so that this result receiver runs last and sees the extras the
		// admin receiver filled in.
		application.sendOrderedBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)
				.setComponent(new ComponentName(application, AdminReceiver.class)), null, result, null, 0, null, null);
		shadowOf(Looper.getMainLooper()).idle();

		// String.valueOf turns a missing warning into "null", so the assertion fails with a
		// readable message.
		assertEquals("Warning: KnoxCustomTest Device Admin is going to be disabled.", String.valueOf(warning[0]));
	}
}
