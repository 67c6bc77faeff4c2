/*
 * Drives MdmService through its start commands with the device services registered by Host. Each
 * test checks three things: the result broadcast a command sends back, the entries the application
 * policy logs, and the flags the service records in preferences named after the package. run()
 * starts the service, then alternates idling the main looper with 10 ms sleeps until a broadcast
 * with the wanted action appears. It gives up with an AssertionError after 1000 rounds, roughly
 * ten seconds.
 */
package com.ralbetro.asianashortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ralbetro.asianashortcut.constants.PackageNameConstants;
import com.ralbetro.asianashortcut.service.MdmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MdmServiceTest {

	private Application application;

	@Before
	public void setUp() {
		application = Host.start();
	}

	/** Starts the service with this command and runs the main thread until it has broadcast. */
	private Intent run(Intent command, String resultAction) throws InterruptedException {
		// Makes the command an explicit intent for MdmService, whatever action it carries.
		command.setClass(application, MdmService.class);
		// startCommand(0, 1) passes no flags and start id 1.
		Robolectric.buildService(MdmService.class, command).create().startCommand(0, 1);
		for (int i = 0; i < 1000; i++) {
			// The result is posted to the main thread, so it is only broadcast once the main
			// looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent sent : shadowOf(application).getBroadcastIntents()) {
				if (resultAction.equals(sent.getAction())) {
					return sent;
				}
			}
			// Gives the service's own work time to finish between rounds.
			Thread.sleep(10);
		}
		throw new AssertionError("no " + resultAction);
	}

	/**
	 * The flags the service records live in preferences named after the package.
	 */
	private SharedPreferences recorded() {
		return application.getSharedPreferences(application.getPackageName(), 0);
	}

	/**
	 * Writes three bytes, so the service log reports "3 bytes" for every file made here.
	 */
	private String file(String name) throws Exception {
		File file = new File(application.getFilesDir(), name);
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		return file.getPath();
	}

	@Test
	public void themeOnGivesEachStockAppItsIconAndThemeOffResetsThem() throws Exception {
		run(new Intent(MdmService.ACTION_SET_ENABLE_AISIANA_THEME), MdmService.RESULT_SET_THEME_COMPLETE);

		List<PackageNameConstants.PackageInfo> packages = new PackageNameConstants().getBasicAppPackageInfos();
		List<String> log = Host.logs("KnoxApplicationPolicy");
		// 24 entries, one per stock app from getBasicAppPackageInfos; the loop checks each entry
		// against its package in list order.
		assertEquals(24, log.size());
		for (int i = 0; i < packages.size(); i++) {
			assertTrue(log.get(i), log.get(i).startsWith("icon changed: " + packages.get(i).getPackageName() + " ("));
		}

		// Clearing both logs and broadcasts stops the second run from matching the first run's
		// result or entries.
		ShadowLog.clear();
		shadowOf(application).clearBroadcastIntents();
		run(new Intent(MdmService.ACTION_SET_DISABLE_AISIANA_THEME), MdmService.RESULT_SET_THEME_COMPLETE);

		log = Host.logs("KnoxApplicationPolicy");
		assertEquals(24, log.size());
		// Turning the theme off passes no image data, so every icon is reset; entry 23 belongs to
		// the last package in the list.
		assertEquals("icon reset: " + packages.get(23).getPackageName(), log.get(23));
	}

	@Test
	public void animationsThatWereSetAreRecorded() throws Exception {
		Intent boot = new Intent(MdmService.ACTION_SET_BOOT_ANIMATION)
				.putExtra(MdmService.ANIMATION_FILE, file("boot.qmg"))
				.putExtra(MdmService.LOOP_FILE, file("loop.qmg"))
				.putExtra(MdmService.SOUND_FILE, file("silent.ogg"))
				.putExtra(MdmService.DELAY, 5);
		// 0 means success; the default of -1 makes a missing extra fail instead of passing.
		assertEquals(0, run(boot, MdmService.RESULT_SET_BOOT_ANIMATION).getIntExtra(MdmService.RETURN_VALUE, -1));
		assertTrue(recorded().getBoolean("IS_CHANGE_BOOT_ANIMATION", false));
		// The delay of 5 from the DELAY extra appears in the logged summary along with each file's
		// size.
		assertTrue(Host.logged("KnoxSystemManager", "boot animation set: animation 3 bytes, loop 3 bytes, sound 3 bytes, delay 5"));

		Intent shutdown = new Intent(MdmService.ACTION_SET_SHUTDOWN_ANIMATION)
				.putExtra(MdmService.ANIMATION_FILE, file("boot.qmg"))
				.putExtra(MdmService.SOUND_FILE, file("silent.ogg"));
		assertEquals(0, run(shutdown, MdmService.RESULT_SET_SHUTDOWN_ANIMATION).getIntExtra(MdmService.RETURN_VALUE, -1));
		assertTrue(recorded().getBoolean("IS_CHANGE_SHUTDOWN_ANIMATION", false));
	}

	@Test
	public void aMissingAnimationFileGivesMinusOneAndRecordsNothing() throws Exception {
		Intent boot = new Intent(MdmService.ACTION_SET_BOOT_ANIMATION)
				.putExtra(MdmService.ANIMATION_FILE, file("boot.qmg"))
				.putExtra(MdmService.LOOP_FILE, new File(application.getFilesDir(), "missing.qmg").getPath())
				.putExtra(MdmService.SOUND_FILE, file("silent.ogg"));

		// The default of 0 here keeps a missing extra from passing as -1, and the flag must be
		// absent rather than merely false.
		assertEquals(-1, run(boot, MdmService.RESULT_SET_BOOT_ANIMATION).getIntExtra(MdmService.RETURN_VALUE, 0));
		assertFalse(recorded().contains("IS_CHANGE_BOOT_ANIMATION"));
	}

	@Test
	public void aChangedAppIconIsRecorded() throws Exception {
		Intent change = new Intent(MdmService.ACTION_CHANGE_APP_ICON)
				.putExtra(MdmService.PACKAGE_NAME, "com.android.settings")
				.putExtra(MdmService.RESOURCE_ID, R.drawable.asiana_theme_ic_settings);

		// Unlike the animation commands, this result is a boolean.
		assertTrue(run(change, MdmService.RESULT_CHANGE_APP_ICON).getBooleanExtra(MdmService.RETURN_VALUE, false));
		assertTrue(recorded().getBoolean("IS_CHANGE_APP_ICON", false));
		assertTrue(Host.logs("KnoxApplicationPolicy").get(0).startsWith("icon changed: com.android.settings ("));
	}

	@Test
	public void uninstallOfAPackageIsBlocked() {
		Intent block = new Intent(application, MdmService.class).setAction(MdmService.ACTION_APP_UNINSTALL_DISABLE)
				.putExtra(MdmService.PACKAGE_NAME, "com.android.mms");

		// Nothing idles the looper after startCommand, so the uninstall block must be logged
		// during the call itself.
		Robolectric.buildService(MdmService.class, block).create().startCommand(0, 1);

		assertEquals(List.of("uninstall disabled: com.android.mms"), Host.logs("KnoxApplicationPolicy"));
	}
}
