/*
 * Exercises the LOG utility through Robolectric's captured logcat and the log file it writes under
 * external storage. The switches LOG_DEBUG, LOG_FILE_SAVE and LOG_SDCARD are static and shared by
 * every test, so tearDown puts them back after each one. logcat() renders each captured entry as
 * its numeric priority, a space and its message, so one assertion checks both level and text.
 */
package com.ralbetro.asianashortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ralbetro.asianashortcut.util.LOG;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

	@After
	public void tearDown() {
		// Restores the defaults the other tests assume: debug logging on, file saving off.
		LOG.LOG_DEBUG = true;
		LOG.LOG_FILE_SAVE = false;
		LOG.LOG_SDCARD = false;
	}

	private static List<String> logcat(String tag) {
		List<String> entries = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			entries.add(item.type + " " + item.msg);
		}
		return entries;
	}

	/**
	 * The file name is built from the OS release and device model, so the tests read the same path
	 * LOG is expected to write.
	 */
	private static File logFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"Log_Android_" + Build.VERSION.RELEASE + "_" + Build.MODEL + ".log");
	}

	@Test
	public void logsEachLevelWhileItsSwitchIsOn() {
		LOG.V("t", "v");
		LOG.D("t", "d");
		LOG.I("t", "i");
		LOG.W("t", "w");
		LOG.E("t", "e");
		// Once LOG_DEBUG is off, the following D call must not reach logcat, so the expected list
		// ends with the error entry.
		LOG.LOG_DEBUG = false;
		LOG.D("t", "hidden");

		assertEquals(List.of(Log.VERBOSE + " v", Log.DEBUG + " d", Log.INFO + " i", Log.WARN + " w", Log.ERROR + " e"),
				logcat("t"));
	}

	@Test
	public void appendsEntriesToTheLogFileInExternalStorage() throws Exception {
		LOG.LOG_FILE_SAVE = true;
		LOG.LOG_SDCARD = true;

		LOG.D("tag", "first %d", 1);
		LOG.E("tag", "second");

		String text = new String(Files.readAllBytes(logFile().toPath()), "UTF-8");
		// Each entry is a bracketed timestamp of digits, dashes, spaces, colons and dots, then a
		// tab, the tag, " ,\t ", the formatted message and a blank line; "first %d" with 1 becomes
		// "first 1".
		assertTrue(text, text.matches("(?s)\\[[-0-9 :.]+\\] \ttag ,\t first 1\n\n\\[[-0-9 :.]+\\] \ttag ,\t second\n\n"));
	}

	@Test
	public void aLogFileThatWontOpenIsReportedOnceToLogcat() {
		LOG.LOG_FILE_SAVE = true;
		LOG.LOG_SDCARD = true;
		// A directory made at the log file's own path keeps the file from being opened for
		// writing.
		assertTrue(logFile().mkdirs());

		LOG.E("tag", "second");

		List<String> entries = logcat("sdLogger");
		assertEquals(1, entries.size());
		// Exactly one error entry under the sdLogger tag, starting with the text as the code
		// spells it.
		assertTrue(entries.get(0), entries.get(0).startsWith(Log.ERROR + " Count not write to file"));
	}

	@Test
	public void aPatternShortOfArgumentsIsLoggedRawAfterAnError() {
		// "%d of %d" gets only one argument, so formatting fails: an error entry starting
		// "Exception" comes first, then the unformatted pattern at info level.
		LOG.I("t", "%d of %d", 1);

		List<String> entries = logcat("t");
		assertEquals(2, entries.size());
		assertTrue(entries.get(0), entries.get(0).startsWith(Log.ERROR + " Exception"));
		assertEquals(Log.INFO + " %d of %d", entries.get(1));
	}
}
