package com.ralbetro.asianashortcut.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbetro.asianashortcut.util.LOG;

/**
 * A class inherited by BroadcastReceiver class  to receive events of License
 * checking for KNOX functions.
 * <br> Overriding method is provided for receiving license status.
 *
 */
public class LisenceReceiver extends BroadcastReceiver {
	private static final String TAG = LisenceReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("edm.intent.action.license.status".equals(action)) {
			String result = intent.getStringExtra("edm.intent.extra.license.status");
			LOG.D("onReceive EnterpriseLicenseManager.ACTION_LICENSE_STATUS result : " + result);
			if (!"success".equals(result)) {
				int errorCode = intent.getIntExtra("edm.intent.extra.license.errorcode", -1);
				LOG.D(TAG, "onReceive ACTION_LICENSE_STATUS errorCode : " + errorCode);
			}
		} else if ("edm.intent.action.knox_license.status".equals(action)) {
			String result = intent.getStringExtra("edm.intent.extra.knox_license.status");
			LOG.D("onReceive KnoxEnterpriseLicenseManager.ACTION_LICENSE_STATUS result : " + result);
		}
	}

}
