package com.ralbetro.asianashortcut.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbetro.asianashortcut.util.LOG;
import com.ralbetro.asianashortcut.util.MdmUtil;

/**
 * A class inherited by BroadcastReceiver class  to receive events of Admin status
 * or arrived request to change admin status.
 * <br> Overriding methods are prepared for changing admin status.
 *
 */
public class AdminReceiver extends DeviceAdminReceiver {

	private final String TAG = AdminReceiver.class.getSimpleName();
	
	/**
	 * Placeholder for showing a toast message; currently does nothing.
	 * 
	 * @param context Context to show a toast.
	 * @param msg Message to show.
	 */
	public void showToast(Context context, CharSequence msg) {
	}
	    
	@Override
	public void onEnabled(Context context, Intent intent) {
		LOG.D(TAG, "onEnabled");	      
		MdmUtil.activeLisence(context);
	}
	    
	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		LOG.D(TAG, "onDisableRequested");	      
		return "Warning: KnoxCustomTest Device Admin is going to be disabled.";
	}
	    
	@Override
	public void onDisabled(Context context, Intent intent) {
		LOG.D(TAG, "onDisabled");
		
	}
	    
	@Override
	public void onPasswordChanged(Context context, Intent intent) {

	}
	    
	@Override
	public void onPasswordFailed(Context context, Intent intent) {
		
	}
	    
	@Override
	public void onPasswordSucceeded(Context context, Intent intent) {
		
	}
}
