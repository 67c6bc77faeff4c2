package com.ralbetro.asianashortcut;

import android.app.Application;
import android.os.Handler;

/**
 * The application; its Handler runs on the main thread, so MdmService can post results there from
 * its worker thread.
 */
public class ShortcutApplication extends Application {

	private Handler mHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
	}

	public Handler getHandler() {
		return mHandler;
	}
}
