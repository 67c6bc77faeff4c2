/*
 * Shows a grid of shortcuts read from a content provider, plus a toggle that turns a theme on or
 * off. onCreate places a launcher shortcut once, registers mReceiver for the theme-complete
 * broadcast, and asks MdmUtil for admin or license activation. Each onResume calls loadData to
 * refill mShortcutObjects, then initUI to rebuild the views from it. Tapping a shortcut or the add
 * button sends a broadcast and closes the screen. Flipping the toggle starts MdmService, shows
 * mProgressDialog until mReceiver dismisses it, and saves the chosen state for the next initUI.
 */
package com.ralbetro.asianashortcut.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralbetro.asianashortcut.R;
import com.ralbetro.asianashortcut.adapter.ShortcutListAdapter;
import com.ralbetro.asianashortcut.constants.LanguageConstants;
import com.ralbetro.asianashortcut.service.MdmService;
import com.ralbetro.asianashortcut.util.LOG;
import com.ralbetro.asianashortcut.util.LanguageUtil;
import com.ralbetro.asianashortcut.util.MdmUtil;
import com.ralbetro.shortcut.ShorcutObjects;
import com.ralbetro.shortcut.ShortcutObject;

import java.util.ArrayList;

/**
 * @brief 바로가기 화면을 보여주는 페이지이다.
 */
public class ShortcutActivity extends Activity implements OnItemClickListener, OnClickListener, OnCheckedChangeListener {

	private static final String TAG = ShortcutActivity.class.getSimpleName();

	/**
	 * Keys in the activity's private preferences, the same file createShortcut and mPreferences
	 * both open: one marks the one-time launcher shortcut as sent, the other holds the last theme
	 * toggle state that initUI restores.
	 */
	private static final String IS_CREATED_SHORTCUT = "IS_CREATED_SHORTCUT";
	private static final String IS_ASIANA_THEME = "IS_ASIANA_THEME";

	public static final String PERMISSION_MDM_APP_MGMT = "android.permission.sec.MDM_APP_MGMT";

	/**
	 * Shortcuts currently shown. loadData clears and refills this same list instance, and both the
	 * adapter and onItemClick index into it, so a grid position is also a position here.
	 */
	private ArrayList<ShortcutObject> mShortcutObjects = new ArrayList<ShortcutObject>();
	private ShortcutListAdapter mAdapter;

	private SharedPreferences mPreferences;

	private GridView grid_shortcut;
	private View shorcut_layout;
	private View shorcut_layout_no_data;
	private Button button_add_shorcut;

	private Button button_close;
	private ToggleButton button_set_theme;
	private TextView text_theme_swich;

	/**
	 * Created once in initUI and kept across resumes, so mReceiver can dismiss the dialog that
	 * switchTheme showed even after the layout has been rebuilt.
	 */
	private ProgressDialog mProgressDialog;

	// 테마 적용 완료 알림을 받기 위한 IntentFilter
	private IntentFilter mIntentFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.D(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		mPreferences = getPreferences(Context.MODE_PRIVATE);

		createShortcut();

		// The filter must exist before setRegisterReceiver(true) runs, because registerReceiver is
		// handed mIntentFilter.
		createIntentFilter();

		//acitivity의 Receive 등록. It stays until onDestroy, so a theme change that completes while
		// the screen is away still dismisses its dialog.
		setRegisterReceiver(true);

		boolean isActiveAdmin = MdmUtil.checkAdmin(getApplicationContext());
		boolean isActiveLicense = MdmUtil.isActivePermission(getApplicationContext(), PERMISSION_MDM_APP_MGMT);

		// With no active admin, only activation is requested. The license step is reached only on
		// an onCreate where admin is already active, so a first run does not activate the license
		// in the same pass.
		if (isActiveAdmin == false) {
			MdmUtil.activation(this);
		} else {
			//License Key를 Active 시킨다
			if (isActiveAdmin && isActiveLicense == false) {
				MdmUtil.activeLisence(getApplicationContext());
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 아시아나에서 제공해 주는 바로가기 리스트를 가져오다.
		loadData();

		// Must run after loadData, because it binds the grid to mShortcutObjects and picks between
		// the list and no-data layouts from its size.
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//acitivity의 Receive 해제
		setRegisterReceiver(false);
	}

	private void initUI() {

		// Runs on every resume, so the views and adapter are recreated each time and the fields
		// always point at the latest ones. The progress dialog is made once, so one still showing
		// stays in the field for mReceiver to dismiss.
		setContentView(R.layout.activity_shortcut);

		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(ShortcutActivity.this);
		}

		grid_shortcut = findViewById(R.id.grid_shortcut);
		shorcut_layout = findViewById(R.id.shorcut_layout);
		shorcut_layout_no_data = findViewById(R.id.shorcut_layout_no_data);
		button_add_shorcut = findViewById(R.id.button_add_shorcut);
		button_close = findViewById(R.id.button_close);
		button_set_theme = findViewById(R.id.button_set_theme);
		text_theme_swich = findViewById(R.id.text_theme_swich);

		// A new adapter is bound to the rebuilt grid each time, over the same mShortcutObjects
		// list, so it shows whatever loadData just put there.
		mAdapter = new ShortcutListAdapter(getBaseContext(), R.layout.row_shortcut, mShortcutObjects);
		grid_shortcut.setAdapter(mAdapter);
		grid_shortcut.setOnItemClickListener(this);

		button_add_shorcut.setOnClickListener(this);
		button_close.setOnClickListener(this);

		// Restores the toggle and its label from the saved state. When nothing has been saved yet,
		// the default is false, which shows off.
		boolean isAsianaTheme = mPreferences.getBoolean(IS_ASIANA_THEME, false);
		if (isAsianaTheme)
		{
			button_set_theme.setChecked(true);
			text_theme_swich.setText(getResources().getString(R.string.on));
		}
		else
		{
			button_set_theme.setChecked(false);
			text_theme_swich.setText(getResources().getString(R.string.off));
		}

		// The listener is attached only after setChecked, so restoring the saved state above does
		// not call switchTheme. The button is a fresh view from setContentView and has no listener
		// yet.
		button_set_theme.setOnCheckedChangeListener(this);
		mAdapter.notifyDataSetChanged();

		// An empty list, for example when the domain query gave no row, shows the no-data layout
		// instead of the grid.
		if (mShortcutObjects.size() > 0) {

			shorcut_layout.setVisibility(View.VISIBLE);
			shorcut_layout_no_data.setVisibility(View.GONE);
		} else {
			shorcut_layout.setVisibility(View.GONE);
			shorcut_layout_no_data.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * @brief 테마 적용 완료 알림을 받을 IntentFilter에 대한 정의이다.
	 */
	private void createIntentFilter() {

		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.ralbetro.result.setThemeComplete");
	}

	/**
	 * @brief 테마 적용 완료 알림을 받기위해서 registerReceiver해주는 함수입니다.
	 * @param isRegister
	 */
	private void setRegisterReceiver(boolean isRegister) {

		// Calls must pair: register once in onCreate and unregister once in onDestroy.
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered.
		if (isRegister) {
			registerReceiver(mReceiver, mIntentFilter);
		} else {
			unregisterReceiver(mReceiver);
		}
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			// The null check covers a broadcast that arrives after onCreate registers the receiver
			// but before initUI has made the dialog.
			if ("com.ralbetro.result.setThemeComplete".equals(action)) {
				LOG.D(TAG, "mReceiver RESULT_SET_THEME_COMPLETE");
				//테마 적용 진행 끝
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		}
	};

	 private void createShortcut() {
			SharedPreferences preferences = getPreferences(MODE_PRIVATE);

			boolean isCreatedShortcut = preferences.getBoolean(IS_CREATED_SHORTCUT, false);

			// The flag defaults to false, so the install broadcast goes out on the first run only.
			// It is set right after sending, whatever the launcher does with the request, and
			// commit writes it before onCreate continues.
			if (false == isCreatedShortcut) {
				//최초 인스톨시 바로가기 아이콘 생성 부분
				Intent shortcutIntent = new Intent(getApplicationContext(), ShortcutActivity.class);
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				Intent addIntent = new Intent();
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.asiana_ic_folder));
				// Setting duplicate to false asks the launcher not to add a second icon with the
				// same name.
				addIntent.putExtra("duplicate", false);
				addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

				getApplicationContext().sendBroadcast(addIntent);

				Editor editor = preferences.edit();
				editor.putBoolean(IS_CREATED_SHORTCUT, true);
				editor.commit();
			}
	 }

	/**
	 * @brief 아시아나에서 제공해 주는 바로가기 리스트를 가져오다.
	 */
	private void loadData() {
		LOG.D(TAG, "loadData");

		// Cleared first, so a resume that finds no shortcuts leaves the grid empty instead of
		// keeping the previous set.
		mShortcutObjects.clear();

		ContentResolver resolver = getContentResolver();
		Cursor cursor = null;

		// Falls back to LANG_TYPE_KO (0) when the locale query returns null or no rows. Only the
		// first row is read.
		int locale = LanguageConstants.LANG_TYPE_KO;

		// 언어 설정
		cursor = resolver.query(Uri.parse("content://com.ssm.asiana.provider/locale"), null, null, null, null);

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				locale = cursor.getInt(cursor.getColumnIndex(LanguageConstants.KEY_LOCALE));

				LOG.D(TAG, "loadData locale : " + locale);
			}

			cursor.close();
		}

		// 현재 로케일에 맞춰 표시 화면의 언어를 설정하다.
		LanguageUtil.checkLanguageConfig(getApplicationContext(), locale);

		// 표시될 리스트 정보를 생성하다
		ArrayList<ShortcutObject> shortcutObjects = new ArrayList<ShortcutObject>();

		// Unlike the locale default, this value never builds the list. shortcutObjects is filled
		// only inside the moveToFirst branch, so a null or empty domain result leaves no
		// candidates and nothing is shown.
		int domain = LanguageConstants.COUN_TYPE_KR;

		// 지역 설정 로딩
		cursor = resolver.query(Uri.parse("content://com.ssm.asiana.provider/domain"), null, null, null, null);

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				domain = cursor.getInt(cursor.getColumnIndex(LanguageConstants.KEY_DOMAIN));

				LOG.D(TAG, "loadData domain : " + domain);

				// 지역 설정에 맞추어 보여줄 리스트를 생성
				shortcutObjects.addAll(ShorcutObjects.createShortcutObjects(domain));
			}

			cursor.close();
		}

		// 설정된 표시 리스트 정보 가져오기
		cursor = resolver.query(Uri.parse("content://com.ssm.asiana.provider/shortcuts"), null, null, null, null);

		if (cursor != null) {

			// Only the first row is read. Each candidate's getPreferenceName() names a column, and
			// the shortcut is kept only if that string parses as true, ignoring case. A null or
			// any other text hides it. Candidate order is kept.
			if (cursor.moveToFirst()) {
				for (int i = 0; i < shortcutObjects.size(); i++) {

					ShortcutObject shortcutObject = shortcutObjects.get(i);

					boolean isActive = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(shortcutObject.getPreferenceName())));

					LOG.D(TAG, "loadData shortcutObjects i : " + i);
					LOG.D(TAG, "loadData shortcutObjects isActive : " + isActive);

					if (isActive) {
						mShortcutObjects.add(shortcutObject);
					}
				}
			}

			cursor.close();
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (parent == grid_shortcut) {
			// position comes from the grid whose adapter wraps mShortcutObjects, so it indexes
			// that list directly.
			ShortcutObject shortcutObject = mShortcutObjects.get(position);

			Intent intent = new Intent("shortcut.action.ACTION_SHORTCUT");
			intent.putExtra("linkFromShortcut", shortcutObject.getShortcutIndex());
			// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped apps get the broadcast too.
			// The screen then closes without waiting for any reply.
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			sendBroadcast(intent);

			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;
		case R.id.button_add_shorcut:
			Intent intent = new Intent("shortcut.action.ACTION_SHORTCUT");
			// Same broadcast as a grid tap, but it carries the fixed value 100 in place of a
			// shortcut index.
			intent.putExtra("linkFromShortcut", 100);
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			sendBroadcast(intent);

			finish();
			break;
		default:
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.button_set_theme:

			switchTheme(isChecked);
			break;
		default:
			break;
		}
	}

	private void switchTheme(boolean isEnable){

		boolean isActiveLicense = MdmUtil.isActivePermission(ShortcutActivity.this, PERMISSION_MDM_APP_MGMT);

		// Without the license, the toggle goes back to its previous state. The saved preference
		// and the label stay as they were, and no service is started.
		if (!isActiveLicense) {
			Toast.makeText(this, R.string.has_no_permission, Toast.LENGTH_LONG).show();
			button_set_theme.setChecked(!isEnable);
		} else {
			Intent intent;

			// Each branch sets the dialog message before show(). The dialog stays up until
			// mReceiver gets the completion broadcast.
			if (isEnable) {
				mProgressDialog.setMessage(getResources().getString(R.string.alert_applying_enable_theme));
				mProgressDialog.show();

				intent = new Intent(ShortcutActivity.this, MdmService.class);
				intent.setAction("com.ralbetro.action.setEnableAisianaTheme");
				startService(intent);

			} else {

				mProgressDialog.setMessage(getResources().getString(R.string.alert_applying_disable_theme));
				mProgressDialog.show();

				intent = new Intent(ShortcutActivity.this, MdmService.class);
				intent.setAction("com.ralbetro.action.SetDisableAisianaTheme");
				startService(intent);
			}

			// The label and the saved state change at once, before any completion broadcast. The
			// next initUI shows the new state even if the theme change has not finished.
			if (isEnable) {
				text_theme_swich.setText(getResources().getString(R.string.on));
			} else {
				text_theme_swich.setText(getResources().getString(R.string.off));
			}

			Editor editor = mPreferences.edit();
			editor.putBoolean(IS_ASIANA_THEME, isEnable);
			editor.commit();

		}
	}
}
