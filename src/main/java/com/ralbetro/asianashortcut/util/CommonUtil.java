/*
 * Small Android helpers. One copies a bundled asset into the app's private files directory and
 * returns the copy's path. The other only writes the default display's density and size to the
 * debug log through LOG.
 */
package com.ralbetro.asianashortcut.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {
    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * fileName is both the asset name and the private file name, so it must be a plain name
     * without a separator. A missing asset throws IOException to the caller, and an existing copy
     * is overwritten.
     */
    public static String getFilePathFromAssets(Context context, String fileName) throws IOException {
        try (InputStream inputStream = context.getAssets().open(fileName);
             FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
        }

        // Both streams are closed by this point, so the file is complete before its length is
        // logged.
        File file = context.getFileStreamPath(fileName);
        if(file.exists()) {
            // Passing false for ownerOnly grants read access to all users, not just the app.
            file.setReadable(true, false);
            LOG.D(TAG, "getFilePathFromAssets file.getPath() : " + file.getPath());
            LOG.D(TAG, "getFilePathFromAssets file.length() : " + file.length());
        }
        return file.getPath();
    }

    public static void getDpi(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        LOG.D(TAG, "getDpi metrics.densityDpi : " + metrics.densityDpi );
        LOG.D(TAG, "getDpi display.getHeight() : " + display.getHeight());
        LOG.D(TAG, "getDpi display.getWidth() : " + display.getWidth());
    }

}
