/*
 * Runs device-management jobs in the background and reports their results by broadcast.
 * onStartCommand dispatches on the intent action: boot animation, shutdown animation and app icon
 * requests each call MdmUtil and broadcast a RESULT_ action carrying the return value, while
 * mReceiver, registered in onCreate and unregistered in onDestroy, catches those results and
 * stores a true flag in the package-named SharedPreferences on success. Theme requests change the
 * icons of every basic app on a worker thread and post a completion broadcast through the
 * application's Handler. The private helpers build explicit intents to this same service, so their
 * work also flows through onStartCommand.
 */
package com.ralbetro.asianashortcut.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.ralbetro.asianashortcut.ShortcutApplication;
import com.ralbetro.asianashortcut.constants.PackageNameConstants;
import com.ralbetro.asianashortcut.util.CommonUtil;
import com.ralbetro.asianashortcut.util.LOG;
import com.ralbetro.asianashortcut.util.MdmUtil;

import java.io.IOException;

/**
 * A class inherited by Service class for changing app icon or installation 
 * of boot animation, which allows to run in background.
 * 
 * @see android.app.Service
 * @see com.ralbetro.asianashortcut.util.MdmUtil
 *
 */
public class MdmService extends Service {
	public static final String TAG	= MdmService.class.getSimpleName();

	/**
	 * Extra key for the result; it holds an int for the animation results and a boolean for the
	 * icon result, so readers must use the matching getter.
	 */
	public static final String RETURN_VALUE = "returnValue";
	public static final String ANIMATION_FILE = "animationFile";
	public static final String LOOP_FILE = "loopFile";
	public static final String SOUND_FILE = "soundFile";
	public static final String DELAY = "delay";	
	public static final String PACKAGE_NAME = "packageName";
	public static final String RESOURCE_ID = "resourceId";

	public static final String ACTION_START_MDM_SERVICE = "com.ralbetro.action.startMdmService";
	public static final String ACTION_SET_BOOT_ANIMATION = "com.ralbetro.action.setBootAnimation";
	public static final String ACTION_SET_SHUTDOWN_ANIMATION = "com.ralbetro.action.setShutdownAnimation";
	public static final String ACTION_CHANGE_APP_ICON = "com.ralbetro.action.changeAppIcon";
	public static final String ACTION_APP_UNINSTALL_DISABLE = "com.ralbetro.action.setApplicationUninstallDisable";
	public static final String ACTION_SET_ENABLE_AISIANA_THEME =   "com.ralbetro.action.setEnableAisianaTheme";
	public static final String ACTION_SET_DISABLE_AISIANA_THEME =   "com.ralbetro.action.SetDisableAisianaTheme";

	public static final String RESULT_CHECK_ADMIN = "com.ralbetro.result.checkAdmin";
	/**
	 * Sent by onStartCommand after the matching MdmUtil call; mReceiver reacts to this one and the
	 * next two.
	 */
	public static final String RESULT_SET_BOOT_ANIMATION = "com.ralbetro.result.setBootAnimation";
	public static final String RESULT_SET_SHUTDOWN_ANIMATION = "com.ralbetro.result.setShutdownAnimation";
	public static final String RESULT_CHANGE_APP_ICON = "com.ralbetro.result.changeAppIcon";
	public static final String RESULT_SET_THEME_COMPLETE =   "com.ralbetro.result.setThemeComplete";

	/**
	 * Asset names resolved by CommonUtil.getFilePathFromAssets; boot and shutdown animations share
	 * the name boot.qmg and both sounds use silent.ogg.
	 */
	private final String mBootAnimationFileName = "boot.qmg";
	private final String mLoopFileName = "loop.qmg";
	private final String mBootSoundFileName = "silent.ogg";
	private final String mShutdownAnimationFileName = "boot.qmg";
	private final String mShutdownSoundFileName = "silent.ogg";

	private IntentFilter mIntentFilter;

	/**
	 * Preference keys that mReceiver sets to true after a successful result; this class never
	 * writes them back to false.
	 */
	private static final String IS_CHANGE_BOOT_ANIMATION =  "IS_CHANGE_BOOT_ANIMATION";
	private static final String IS_CHANGE_SHUTDOWN_ANIMATION =  "IS_CHANGE_SHUTDOWN_ANIMATION";
	private static final String IS_CHANGE_APP_ICON =  "IS_CHANGE_APP_ICON";

	/**
	 * Shared Handler from ShortcutApplication, set in onCreate; setEnableAsianaTheme posts to it
	 * so the completion broadcast is sent from the Handler's thread rather than the worker thread.
	 */
	private Handler mHandler;

	/*
	 * Handles result broadcasts and records successful changes in the preferences.
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = intent.getAction();
			// Animation results count as success only when the value is exactly 0; the default -1
			// treats a missing extra as failure.
			if(RESULT_SET_BOOT_ANIMATION.equals(action)) {
				int returnValue = intent.getIntExtra(RETURN_VALUE, -1);
				if(returnValue == 0) {
					// commit writes synchronously, so the flag is persisted before onReceive
					// returns.
					SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean(IS_CHANGE_BOOT_ANIMATION, true);
					editor.commit();
				}
				
			} else if (RESULT_SET_SHUTDOWN_ANIMATION.equals(action)) {
				int returnValue = intent.getIntExtra(RETURN_VALUE, -1);
				if(returnValue == 0) {
					SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean(IS_CHANGE_SHUTDOWN_ANIMATION, true);					
					editor.commit();
				}
				
			} else if (RESULT_CHANGE_APP_ICON.equals(action)) {
				// Icon results are booleans, with false as the default when the extra is absent.
				boolean returnValue = intent.getBooleanExtra(RETURN_VALUE, false);
				if(returnValue) {
					SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean(IS_CHANGE_APP_ICON, true);
					editor.commit();
				}
			} 
		}

	};

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, never bind to it.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// The cast requires the manifest's application class to be ShortcutApplication, otherwise
		// a ClassCastException is thrown here.
		ShortcutApplication application = (ShortcutApplication) getApplicationContext();
		mHandler = application.getHandler();
		
		// The filter must exist before registration, so this call has to come first.
		createIntentFilter();
		setRegisterReceiver(true);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		setRegisterReceiver(false);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY the system may restart the service with a null intent; the empty
		// action then matches no branch and the method just returns.
		String action = "";
		if(intent != null) {
			action = intent.getAction();
			LOG.D(TAG, "onStartCommand action : " + action);
		}
		if (ACTION_SET_BOOT_ANIMATION.equals(action)) {
			String animationFile = intent.getStringExtra(ANIMATION_FILE);
			String loopFile = intent.getStringExtra(LOOP_FILE);
			String soundFile = intent.getStringExtra(SOUND_FILE);
			int delay = intent.getIntExtra(DELAY, 0);

			// Runs on the thread that calls onStartCommand; the return value is broadcast so that
			// mReceiver and any other listener can see it.
			int returnValue = MdmUtil.setBootAnimation(animationFile, loopFile, soundFile, delay);

			Intent i = new Intent();
			i.setAction(RESULT_SET_BOOT_ANIMATION);
			i.putExtra(RETURN_VALUE, returnValue);
			sendBroadcast(i);
		} else if(ACTION_SET_SHUTDOWN_ANIMATION.equals(action)) {
			String animationFile = intent.getStringExtra(ANIMATION_FILE);
			String soundFile = intent.getStringExtra(SOUND_FILE);
			int returnValue = MdmUtil.setShutdownAnimation(animationFile, soundFile);

			Intent i = new Intent();
			i.setAction(RESULT_SET_SHUTDOWN_ANIMATION);
			i.putExtra(RETURN_VALUE, returnValue);
			sendBroadcast(i);
		} else if(ACTION_CHANGE_APP_ICON.equals(action)) {
			String packageName = intent.getStringExtra(PACKAGE_NAME);
			// A missing resource id defaults to -1, the same value setEnableAsianaTheme passes
			// when turning the theme off.
			int resourceId = intent.getIntExtra(RESOURCE_ID, -1);
			boolean returnValue = MdmUtil.changeAppIcon(getApplicationContext(), packageName, resourceId);

			Intent i = new Intent();
			i.setAction(RESULT_CHANGE_APP_ICON);
			i.putExtra(RETURN_VALUE, returnValue);
			sendBroadcast(i);
		} else if(ACTION_APP_UNINSTALL_DISABLE.equals(action)) {
			String packageName = intent.getStringExtra(PACKAGE_NAME);
			// Unlike the branches above, this request sends no result broadcast.
			MdmUtil.setApplicationUninstallationDisabled(getApplicationContext(), packageName);
		} else if(ACTION_SET_ENABLE_AISIANA_THEME.equals(action)) {
			// Both theme actions return at once, as the icon changes run on a separate thread.
			setEnableAsianaTheme(true);
		} else if (ACTION_SET_DISABLE_AISIANA_THEME.equals(action)) {
			setEnableAsianaTheme(false);
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	/**
	 * Creates the filter for the result and license status broadcasts.
	 *
	 */
	private void createIntentFilter() {
		mIntentFilter  = new IntentFilter();
		// Each action added here is delivered to mReceiver; those its if chain does not match are
		// ignored there.
		mIntentFilter.addAction(RESULT_CHECK_ADMIN);
		mIntentFilter.addAction(RESULT_SET_BOOT_ANIMATION);
		mIntentFilter.addAction(RESULT_SET_SHUTDOWN_ANIMATION);
		mIntentFilter.addAction(RESULT_CHANGE_APP_ICON);
		mIntentFilter.addAction("edm.intent.action.license.status");
		mIntentFilter.addAction("edm.intent.action.knox_license.status");
	}

	/**
	 * Registers or unregisters the result receiver.
	 * 
	 * @param isOn true to register the receiver, false to unregister it.
	 */
	private void setRegisterReceiver(boolean isOn) {
		// Registration and unregistration must stay paired through onCreate and onDestroy.
		if(isOn)
			registerReceiver(mReceiver, mIntentFilter);
		else 
			unregisterReceiver(mReceiver);
	}

	/**
	 * Sets boot animation from the files in the assets.
	 */
	private void setBootAnimation() {
		try {
			// An IOException from any of the three lookups skips startService, so no request is
			// sent and no result is broadcast.
			String animationFile = CommonUtil.getFilePathFromAssets(getApplicationContext(), mBootAnimationFileName);
			String loopFile = CommonUtil.getFilePathFromAssets(getApplicationContext(), mLoopFileName);
			String soundFile = CommonUtil.getFilePathFromAssets(getApplicationContext(), mBootSoundFileName);

			// Explicit intent back to this service, so the request is handled by the
			// ACTION_SET_BOOT_ANIMATION branch of onStartCommand.
			Intent intent = new Intent(getApplicationContext(), MdmService.class);
			intent.setAction(ACTION_SET_BOOT_ANIMATION);
			intent.putExtra(ANIMATION_FILE, animationFile);
			intent.putExtra(LOOP_FILE, loopFile);
			intent.putExtra(SOUND_FILE, soundFile);
			intent.putExtra(DELAY, 0);
			startService(intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets shutdown animation from the files in the assets.
	 */
	private void setShutdownAnimation() {
		try {
			// As in setBootAnimation, a failed asset lookup abandons the request before
			// startService.
			String animationFile = CommonUtil.getFilePathFromAssets(getApplicationContext(), mShutdownAnimationFileName);
			String soundFile = CommonUtil.getFilePathFromAssets(getApplicationContext(), mShutdownSoundFileName);

			Intent intent = new Intent(getApplicationContext(), MdmService.class);
			intent.setAction(ACTION_SET_SHUTDOWN_ANIMATION);
			intent.putExtra(ANIMATION_FILE, animationFile);
			intent.putExtra(SOUND_FILE, soundFile);			
			intent.putExtra(DELAY, 0);
			startService(intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests this service to change the app icon of an installed app.
	 * 
	 * @param packageName Package name to change app icon of installed app.
	 * @param resourceId Resource ID which is integer identifier of an UI resource such as image.
	 */
	private void changeAppIcon(String packageName, int resourceId) {
		// Routed through onStartCommand, which performs the change and broadcasts
		// RESULT_CHANGE_APP_ICON for mReceiver to record.
		Intent intent = new Intent(getApplicationContext(), MdmService.class);
		intent.setAction(ACTION_CHANGE_APP_ICON);
		intent.putExtra(PACKAGE_NAME, packageName);
		intent.putExtra(RESOURCE_ID, resourceId);
		startService(intent);
	}

	/**
	 * Requests this service to disable uninstallation of an app.
	 * 
	 * @param packageName Package name to set disabled app uninstallation.
	 */
	private void setApplicationUninstallationDisabled(String packageName) {
		// Routed through the ACTION_APP_UNINSTALL_DISABLE branch of onStartCommand.
		Intent intent = new Intent(getApplicationContext(), MdmService.class);
		intent.setAction(ACTION_APP_UNINSTALL_DISABLE);
		intent.putExtra(PACKAGE_NAME, packageName);
		startService(intent);
	}

	/**
	 * Sets or resets the Asiana theme, which changes the icons of all basic apps at once,
	 * then broadcasts the completion.
	 * @param isEnable Boolean to determine whether to set enable asiana theme.
	 */
	private void setEnableAsianaTheme(final boolean isEnable) {
		// A worker thread keeps the loop of icon changes over all basic apps off the thread that
		// handles onStartCommand.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				PackageNameConstants packageNameConstants = new PackageNameConstants();
				
				for(PackageNameConstants.PackageInfo packageInfo : packageNameConstants.getBasicAppPackageInfos()) {
					if(isEnable) {
						MdmUtil.changeAppIcon(getApplicationContext(), packageInfo.getPackageName(),  packageInfo.getIconResource());
					} else {
						// Turning the theme off passes -1 instead of each package's own icon
						// resource.
						MdmUtil.changeAppIcon(getApplicationContext(), packageInfo.getPackageName(),  -1);
					}
				}
				
				// Posted only after the loop ends, so RESULT_SET_THEME_COMPLETE is sent after
				// every changeAppIcon call has returned.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						Intent i = new Intent();
						i.setAction(RESULT_SET_THEME_COMPLETE);
						sendBroadcast(i);
					}
				});
			}
		}).start();
	}
}
