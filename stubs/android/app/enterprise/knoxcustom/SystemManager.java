/*
 * Stand-in for Samsung Knox's SystemManager: it reads the animation and sound files handed to it,
 * logs their sizes and answers 0, or -1 when one can't be read.
 */
package android.app.enterprise.knoxcustom;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemManager {

    private static final String TAG = "KnoxSystemManager";

    public int setBootingAnimation(ParcelFileDescriptor animation, ParcelFileDescriptor loop, ParcelFileDescriptor sound, int delay) {
        try {
            Log.i(TAG, "boot animation set: animation " + read(animation) + " bytes, loop " + read(loop)
                    + " bytes, sound " + read(sound) + " bytes, delay " + delay);
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "boot animation not set", e);
            return -1;
        }
    }

    public int setShuttingDownAnimation(ParcelFileDescriptor animation, ParcelFileDescriptor sound) {
        try {
            Log.i(TAG, "shutdown animation set: animation " + read(animation) + " bytes, sound " + read(sound) + " bytes");
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "shutdown animation not set", e);
            return -1;
        }
    }

    /** The caller owns the descriptor and closes it, so the stream is left open. */
    private static long read(ParcelFileDescriptor descriptor) throws IOException {
        long length = 0;
        byte[] buffer = new byte[4096];
        InputStream in = new FileInputStream(descriptor.getFileDescriptor());
        int count;
        while ((count = in.read(buffer)) != -1) {
            length += count;
        }
        return length;
    }
}
