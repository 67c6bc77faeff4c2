/*
 * Static logging front end over android.util.Log with five levels, plus stdout/stderr and an
 * append-only text file on external storage. Upper-case methods only forward to the lower-case
 * ones, and the formatting overloads run String.format and fall back to the raw text. Per level,
 * the (tag, msg) method and, for warn and error, the throwable overloads are the only ones that
 * write. A message reaches logcat when LOG_ and its level flag are both true. It reaches the file
 * only when LOG_FILE_SAVE and LOG_SDCARD are both true, because every writer calls sdCard and
 * sdCard checks LOG_SDCARD itself.
 */
package com.ralbetro.asianashortcut.util;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingFormatArgumentException;

/**
 * Log Util
 */
public final class LOG {

    /**
     * Body used by the no-argument calls, so a bare V(), D() and the like logs a divider line.
     */
    private static final String NOT_MESSAGE = "===============";
    /**
     * Sentinel tag meaning no tag was given; sdCard compares against it to drop the separator.
     */
    private static final String NOT_TAG = "_*$#NoTag#$*_";
    private static final String VERBOSE = "verbose";
    private static final String DEBUG = "debug";
    private static final String INFO = "info";
    private static final String WARN = "warn";
    private static final String ERROR = "error";

    /**
     * if you want send log to sdCard change to true
     */
    public static boolean LOG_SDCARD = false;
    /**
     * if you want create log file and save change to true
     */
    public static boolean LOG_FILE_SAVE = false;
    public static boolean BLUETOOTH = true;
    /**
     * if you want using Log Function change to true
     */
    public static boolean LOG_ = true;
    /**
     * Per-level logcat switches, each checked together with LOG_; they have no effect on file
     * output, which depends only on LOG_FILE_SAVE and LOG_SDCARD.
     */
    public static boolean LOG_VERBOSE = true;
    public static boolean LOG_DEBUG = true;
    public static boolean LOG_INFO = true;
    public static boolean LOG_WARN = true;
    public static boolean LOG_ERROR = true;

    /**
     * =========================<br/>
     * Verbose Message Area<br/>
     * =========================<br/>
     */
    public static void V() {
        v(NOT_MESSAGE);
    }

    public static void V(String msg) {
        v(msg);
    }

    public static void V(String tag, String msg) {
        v(tag, msg);
    }

    /**
     * Overload choice decides the tag: V("n=%d", 5) lands here and logs "n=5" under the tag
     * "verbose", but V("a", "b") picks the (tag, msg) overload, taking "a" as the tag and
     * formatting nothing.
     */
    public static void V(String msg, Object... args) {
        v(VERBOSE, msg, args);
    }

    public static void V(String tag, String msg, Object... args) {
        v(tag, msg, args);
    }

    public static void v() {
        v(NOT_MESSAGE);
    }

    public static void v(String msg, Object... args) {
        v(VERBOSE, msg, args);
    }

    /**
     * Shared formatting path. With too few arguments, e.g. "%s and %s" given one argument,
     * String.format throws MissingFormatArgumentException, which is logged at error level before
     * the unformatted text is logged at this level. Other format errors, such as %d given a
     * string, are not caught and reach the caller.
     */
    public static void v(String tag, String msg, Object... args) {
        try {
            v(tag, String.format(msg, args));
        } catch (MissingFormatArgumentException e) {
            // Resolves to e(String, String, Throwable), not the varargs overload, because Java
            // tries non-varargs candidates first.
            e(tag, "Exception", e);
            v(tag, msg);
        }
    }

    public static void v(String msg) {
        v(VERBOSE, msg);
    }

    /**
     * Logcat and file output are decided independently, so a message can go to the file even while
     * LOG_ is false.
     */
    public static void v(String tag, String msg) {
        if (LOG_ && LOG_VERBOSE) {
            Log.v(tag, msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg);
        }
    }

    // END Verbose Area ========================================================================//

    /**
     * =========================================================================================<br/>
     * Debug Message Area<br/>
     * =========================================================================================<br/>
     */
    public static void D() {
        d(NOT_MESSAGE);
    }

    public static void D(String msg) {
        d(msg);
    }

    public static void D(String tag, String msg) {
        d(tag, msg);
    }

    public static void D(String msg, Object... args) {
        d(DEBUG, msg, args);
    }

    public static void D(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void d() {
        d(NOT_MESSAGE);
    }

    public static void d(String msg, Object... args) {
        d(DEBUG, msg, args);
    }

    /**
     * Same format-and-fallback rule as the verbose path; for example d("%d ms", 12) arrives here
     * with tag "debug" and logs "12 ms".
     */
    public static void d(String tag, String msg, Object... args) {
        try {
            d(tag, String.format(msg, args));
        } catch (MissingFormatArgumentException e) {
            e(tag, "Exception", e);
            d(tag, msg);
        }
    }

    public static void d(String msg) {
        d(DEBUG, msg);
    }

    /**
     * Terminal writer for debug, the level that CommonUtil and MdmUtil reach through LOG.D(TAG,
     * ...).
     */
    public static void d(String tag, String msg) {
        if (LOG_ && LOG_DEBUG) {
            Log.d(tag, msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg);
        }
    }

    // END Debug Area ========================================================================//

    /**
     * =========================================================================================<br/>
     * Info Message Area<br/>
     * =========================================================================================<br/>
     */

    public static void I() {
        i(NOT_MESSAGE);
    }

    public static void I(String msg) {
        i(msg);
    }

    public static void I(String tag, String msg) {
        i(tag, msg);
    }

    public static void i(String msg) {
        i(INFO, msg);
    }

    public static void I(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }

    public static void i() {
        i(NOT_MESSAGE);
    }

    public static void i(String msg, Object... args) {
        i(INFO, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        try {
            i(tag, String.format(msg, args));
        } catch (MissingFormatArgumentException e) {
            e(tag, "Exception", e);
            i(tag, msg);
        }
    }

    public static void I(String msg, Object... args) {
        i(INFO, msg, args);
    }

    public static void i(String tag, String msg) {
        if (LOG_ && LOG_INFO) {
            Log.i(tag, msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg);
        }
    }

    // END Info Area =======================================================================//

    /**
     * =========================================================================================<br/>
     * Warn Message Area<br/>
     * =========================================================================================<br/>
     */
    public static void W() {
        w(NOT_MESSAGE);
    }

    public static void W(String msg) {
        w(msg);
    }

    public static void W(String tag, String msg) {
        w(tag, msg);
    }

    /**
     * Only warn and error have throwable overloads; this one logs the throwable with no message
     * text.
     */
    public static void W(String tag, Throwable tr) {
        w(tag, tr);
    }

    public static void W(String msg, Object... args) {
        w(WARN, msg, args);
    }

    public static void W(String tag, String msg, Object... args) {
        w(tag, msg, args);
    }

    public static void w() {
        w(NOT_MESSAGE);
    }

    public static void w(String msg, Object... args) {
        w(WARN, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        try {
            w(tag, String.format(msg, args));
        } catch (MissingFormatArgumentException e) {
            e(tag, "Exception", e);
            w(tag, msg);
        }
    }

    public static void w(String msg) {
        w(WARN, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ && LOG_WARN) {
            Log.w(tag, msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg);
        }
    }

    /**
     * tr must be non-null when LOG_FILE_SAVE is true, because its toString() is called for the
     * file line.
     */
    public static void w(String tag, Throwable tr) {
        if (LOG_ && LOG_WARN) {
            Log.w(tag, tr);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, tr.toString());
        }
    }

    // END Warn Area ============================================================================//

    /**
     * =========================================================================================<br/>
     * Error Message Area<br/>
     * =========================================================================================<br/>
     */
    public static void E() {
        e(NOT_MESSAGE);
    }

    public static void E(String msg) {
        e(msg);
    }

    public static void E(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * A call E(tag, msg, someException) binds here rather than to the varargs E, so the throwable
     * reaches Log.e with its stack trace.
     */
    public static void E(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void E(String msg, Object... args) {
        e(ERROR, msg, args);
    }

    public static void E(String tag, String msg, Object... args) {
        e(tag, msg, args);
    }

    public static void e() {
        e(NOT_MESSAGE);
    }

    public static void e(String msg, Object... args) {
        e(ERROR, msg, args);
    }

    /**
     * The catch parameter shares the name e with the method; the calls inside still resolve to the
     * static e methods, since Java keeps method and variable names apart.
     */
    public static void e(String tag, String msg, Object... args) {
        try {
            e(tag, String.format(msg, args));
        } catch (MissingFormatArgumentException e) {
            e(tag, "Exception", e);
            e(tag, msg);
        }
    }

    public static void e(String msg) {
        e(ERROR, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ && LOG_ERROR) {
            Log.e(tag, msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg);
        }
    }

    /**
     * The file line gets msg followed by the throwable's toString(), its class name and message,
     * without the stack trace.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (LOG_ && LOG_ERROR) {
            Log.e(tag, msg, tr);
        }
        if (LOG_FILE_SAVE) {
            sdCard(tag, msg + ",\t Throwable:"
                    + tr.toString());
        }
    }

    // END Error Area =====================================================================//

    /**
     * =========================================================================================<br/>
     * System Message Area<br/>
     * =========================================================================================<br/>
     */
    public static void systemMessage(String msg) {
        // System messages ignore the level flags: the console depends only on LOG_ and the file
        // only on LOG_FILE_SAVE, under a fixed tag.
        if (LOG_) {
            System.out.println(msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard("System Message", msg);
        }
    }

    public static void systemMessage(Object msg) {
        if (LOG_) {
            System.out.println(msg);
        }
        if (LOG_FILE_SAVE) {
            // msg must be non-null when LOG_FILE_SAVE is true, although println alone would print
            // "null".
            sdCard("System Message", msg.toString());
        }
    }

    public static void systemErrorMessage(String msg) {
        if (LOG_) {
            System.err.println(msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard("System Error Message", msg);
        }
    }

    public static void systemErrorMessage(Object msg) {
        if (LOG_) {
            System.err.println(msg);
        }
        if (LOG_FILE_SAVE) {
            sdCard("System Error Message", msg.toString());
        }
    }

    // END System Area ====================================================================//

    /**
     * =========================================================================================<br/>
     * SDCard Area<br/>
     * =========================================================================================<br/>
     */
    public static void SDCard(String msg) {
        sdCard(msg);
    }

    public static void SDCard(String tag, String msg) {
        sdCard(tag, msg);
    }

    /**
     * Writes without a tag by passing the sentinel tag.
     */
    public static void sdCard(String msg) {
        sdCard(NOT_TAG, msg);
    }

    /**
     * Appends one entry per call to a file in the external storage root named from the OS release
     * and device model, so each device and OS version gets its own file. Nothing is written unless
     * LOG_SDCARD is true and the directory is writable, and a non-writable directory is skipped
     * without any message.
     */
    public static void sdCard(String tag, String msg) {
        if (LOG_SDCARD) {
            try {
                File sdDir = Environment.getExternalStorageDirectory();
                if (sdDir.canWrite()) {

                    String fileName = "Log_Android_" + Build.VERSION.RELEASE + "_" + Build.MODEL + ".log";

                    // A new formatter is built on every call, so no SimpleDateFormat instance is
                    // shared between threads.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.KOREA);
                    String time = simpleDateFormat.format(new Date());

                    File logFile = new File(sdDir, fileName);

                    // Append mode keeps earlier entries; close() on the PrintWriter also closes
                    // the BufferedWriter and FileWriter beneath it.
                    BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, true));
                    PrintWriter textLogWriter = new PrintWriter(bw, true);
                    String separator = " ,\t ";
                    // Only the separator is dropped for the sentinel tag; the tag text itself
                    // still appears in the line.
                    if (tag.equals(NOT_TAG)) {
                        separator = "";
                    }
                    // println after the trailing "\n" leaves an empty line after each entry, e.g.
                    // "[<time>] \tMdmUtil ,\t checkAdmin" then a blank line.
                    textLogWriter.println("[" + time + "] \t" + tag + separator + msg + "\n");
                    textLogWriter.close();
                }
            } catch (IOException e) {
                // Straight to logcat: e() would come back here through LOG_FILE_SAVE.
                if (LOG_ && LOG_ERROR) {
                    Log.e("sdLogger", "Count not write to file: " + e.getMessage());
                }
            }
        }
    }

    // END SDCard Area ====================================================================//

}
