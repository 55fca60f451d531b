/*
 * Settings screen for the launcher's gesture controls: swipe up, swipe down, two-finger swipe down
 * and an optional double-click switch. On creation, initPreferences reads each gesture's stored
 * action index and target from SettingsManager and builds the summaries. Clicking a gesture row
 * opens a choice dialog whose list uses a ChoiceAdapter and a GestureItemClickListener. Picks that
 * return as *_PICK_APP results go through handleShortcutResult, which either stores a shortcut at
 * once or starts a second pick whose result onActivityResult stores. The double-click switch is
 * kept in step with DoubleClickHelper through onPreferenceChange, a package broadcast receiver and
 * the pendingDoubleClickEnable flag.
 */
package com.nd.hilauncherdev.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.DeviceCompat;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.launcher.DoubleClickHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.settings.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * 手势控制设置
 */

public class GestureControlSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {
	
	/**
	 * 选项的类型
	 */
	public static final int ACTION_NONE = 0;
	/**
	 * Each action value is also the index of its entry in the gesture entity string arrays:
	 * initPreferences indexes them by the stored action, and onActivityResult reads entries 1, 2
	 * and 3 for ACTION_APP, ACTION_ACTIVITY and ACTION_SHORTCUT.
	 */
	public static final int ACTION_APP = 1;
	public static final int ACTION_ACTIVITY =2;
	public static final int ACTION_SHORTCUT =3;
	public static final int ACTION_OTHER =4;
	
	/**
	 * Request codes come in sets of three, one per gesture. A *_PICK_APP result is routed by
	 * handleShortcutResult to the matching *_APP_RESULT or *_SHORTCUT request, or is stored
	 * directly; the *_ACTIVITY_RESULT codes are handled only in onActivityResult.
	 */
	private final static int REQUEST_UP_PICK_APP = 12;
	private final static int REQUEST_UP_APP_RESULT = 13;
	private final static int REQUEST_UP_SHORTCUT = 14;
	private final static int REQUEST_DOWN_PICK_APP = 15;
	private final static int REQUEST_DOWN_APP_RESULT = 16;
	private final static int REQUEST_DOWN_SHORTCUT = 17;
	private final static int REQUEST_UP_ACTIVITY_RESULT = 18;
	private final static int REQUEST_DOWN_ACTIVITY_RESULT = 19;
	private final static int REQUEST_DOUBLE_PICK_APP = 20;
	private final static int REQUEST_DOUBLE_APP_RESULT = 21;
	private final static int REQUEST_DOUBLE_SHORTCUT = 22;
	private final static int REQUEST_DOUBLE_ACTIVITY_RESULT = 23;
	
	/**
	 * Labels of the dialog opened last, already formatted with the short application name; each
	 * gesture click overwrites them.
	 */
	String[] entityNames;
	private ChoiceAdapter entryAdapter;
	/**
	 * Holds only the dialog created most recently. All three close-button listeners cancel
	 * whatever this field refers to when clicked.
	 */
	CustomDialog dialog;
	
	Preference upGesturePreference;
	Preference downGesturePreference;
	Preference doubleDownGesturePreference;
	
	//双击手势开关
	CheckBoxPreference doubleClickPreference;
	//用于标记开启双击时功能尚未就绪，已请求开启
	boolean pendingDoubleClickEnable;
	
	/**
	 * Shared SettingsManager instance, assigned in initPreferences; the receiver and the result
	 * handlers rely on it being set first.
	 */
	SettingsManager settings;
	
	/**
	 * Registered in initPreferences and unregistered in onDestroy, in both places only when
	 * DoubleClickHelper.isSupported() is true.
	 */
	private BroadcastReceiver packageReceiver = new PkgBroadcastReceiver();
	
	/**
	 * Re-checks the double-click state whenever a package is added or removed, so the checkbox
	 * follows DoubleClickHelper.isEnabled changes made outside this screen.
	 */
	private class PkgBroadcastReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null){
				return;
			}
			String action = intent.getAction();
			if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				// First case: the box is checked but the helper no longer reports enabled, so both
				// the checkbox and the stored setting are turned off.
				if (doubleClickPreference != null && doubleClickPreference.isChecked() && !DoubleClickHelper.isEnabled(GestureControlSettingsActivity.this)) {
					doubleClickPreference.setChecked(false);
					settings.setDoubleClickEnabled(false);
				} else if (pendingDoubleClickEnable && doubleClickPreference != null && DoubleClickHelper.isEnabled(GestureControlSettingsActivity.this)) {
					// Second case: onPreferenceChange asked for enabling earlier and the helper
					// now reports enabled. The flag is cleared so this happens once, then the box
					// is checked and the setting stored as true.
					pendingDoubleClickEnable = false;
					doubleClickPreference.setChecked(true);
					settings.setDoubleClickEnabled(true);
				}
			}
			
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and before any content is added,
		// otherwise Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		super.onCreate(savedInstanceState);
		// Points the preference manager at the "settings" shared-preferences file before the XML
		// is inflated, so the inflated preferences read and write that file.
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.preferences_gesture_control);
		
		// Installs the custom title layout. The HeaderView looked up next lives in that layout, so
		// this call has to come before findViewById.
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
		HeaderView headView = (HeaderView) this.findViewById(R.id.head_view);
		headView.setTitle(getResources().getString(R.string.settings_advanced_gesture_control));
		headView.setGoBackListener(new DefaultBackListenerImpl(this));
		initPreferences();
	}
	
	private void initPreferences()
	{
		// These keys must match the keys in preferences_gesture_control; onPreferenceClick
		// compares against the same strings.
		upGesturePreference = findPreference("settings_personal_gesture_up");
		downGesturePreference = findPreference("settings_personal_gesture_down");
		doubleDownGesturePreference = findPreference("settings_personal_double_gesture_down");
		
		upGesturePreference.setOnPreferenceClickListener(this);
		downGesturePreference.setOnPreferenceClickListener(this);
		doubleDownGesturePreference.setOnPreferenceClickListener(this);
		
		
		settings = SettingsManager.getInstance();
		
		// Stored action indices, used directly as array positions. For example, upIndex 3 picks
		// the fourth entry of the up array.
		int upIndex = settings.getGestureUpAction();
		int downIndex = settings.getGestureDownAction();
		int doubleDownIndex = settings.getGestureDoubleDownAction();
		// Each entity string is a format pattern whose placeholder gets the short application
		// name.
		String initUpContent = String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up)[upIndex], getString(R.string.application_name_short));
		// Only app, activity and shortcut actions have a stored target. For these the target's
		// title is added after "->", e.g. action 1 with an app titled "Camera" gives the formatted
		// entry 1 followed by "->Camera". Other actions show only the entry.
		switch(upIndex){
			case GestureControlSettingsActivity.ACTION_APP:	//应用程序
			case GestureControlSettingsActivity.ACTION_ACTIVITY:	//Activity
			case GestureControlSettingsActivity.ACTION_SHORTCUT:	//快捷方式
				if(settings.getGestureUpApp() != null)
				{
					initUpContent += ("->" + settings.getGestureUpApp().title);
				}
				break;
		}
		upGesturePreference.setSummary(initUpContent);
		
		String initDownContent = String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down)[downIndex], getString(R.string.application_name_short));
		switch(downIndex){
			case GestureControlSettingsActivity.ACTION_APP:	//应用程序
			case GestureControlSettingsActivity.ACTION_ACTIVITY:	//Activity
			case GestureControlSettingsActivity.ACTION_SHORTCUT:	//快捷方式
				if(settings.getGestureDownApp() != null)
				{
					initDownContent += ("->" + settings.getGestureDownApp().title);
				}
				break;
		}
		downGesturePreference.setSummary(initDownContent);
		
		
		// The double-gesture list is trimmed the same way here and in the dialog, so summary
		// indices and dialog positions agree.
		String[] optionEntities = getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down);
		
		//部分设备不提供最后一个选项
		if (DeviceCompat.isLastDoubleGestureOptionHidden()) {
			// Copies all but the last element; a four-entry array becomes entries 0 to 2.
			optionEntities = Arrays.copyOf(optionEntities, optionEntities.length - 1);
		}
		
		String initDoubleDownContent = String.format(optionEntities[doubleDownIndex], getString(R.string.application_name_short));
		
		switch(doubleDownIndex){
			case GestureControlSettingsActivity.ACTION_APP:	//应用程序
			case GestureControlSettingsActivity.ACTION_ACTIVITY:	//Activity
			case GestureControlSettingsActivity.ACTION_SHORTCUT:	//快捷方式
				if(settings.getGestureDoubleDownApp() != null)
				{
					initDoubleDownContent += ("->" + settings.getGestureDoubleDownApp().title);
				}
				break;
		}
		doubleDownGesturePreference.setSummary(initDoubleDownContent);
		
		
		
		doubleClickPreference = (CheckBoxPreference)findPreference("settings_personal_gesture_double_click");
		// Where double click is supported, the checkbox is wired up and the package receiver is
		// registered. Elsewhere the checkbox is removed from the screen and the setting is forced
		// to false.
		if (DoubleClickHelper.isSupported()) {
			doubleClickPreference.setOnPreferenceChangeListener(this);
			
			// When the helper reports disabled, the checkbox and the stored setting are both
			// reset, so an earlier checked state is not shown as true.
			if (!DoubleClickHelper.isEnabled(getActivityContext())) {
				doubleClickPreference.setChecked(false);
				settings.setDoubleClickEnabled(false);
				pendingDoubleClickEnable = false;
			}
			
			// Package broadcasts carry package: URIs; without the data scheme the filter would
			// match none of them.
			IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			getActivityContext().registerReceiver(packageReceiver, filter);
		} else {
			// The checkbox is removed through its parent screen, which is looked up by key.
			PreferenceScreen screen = (PreferenceScreen)findPreference("settings_personal_gesture_layout");
			screen.removePreference(doubleClickPreference);
			settings.setDoubleClickEnabled(false);
		}
	}
	
	
	/**
	 * Builds and binds a choice dialog for whichever of the three gesture rows was clicked; the
	 * three branches differ only in entity array, title, close listener and the key handed to the
	 * adapter and listener. Other keys fall through to the superclass.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
        
        String key = preference.getKey();
		if ("settings_personal_gesture_up".equals(key)) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout mLayout = (RelativeLayout) inflater.inflate(R.layout.setting_screen_effects_layout, null);
			ListView listView = (ListView) mLayout.findViewById(R.id.setting_screen_effects_layout_listview);
			Button button = (Button) mLayout.findViewById(R.id.setting_screen_effects_layout_button);
			
			//自定义对话框关闭按钮
			button.setOnClickListener(new UpDialogButtonListener());
			
			//得到实体内容
			entityNames = getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up);
			
			// Fills in the short application name, so list labels match the summaries built in
			// initPreferences.
			for(int i =0; i< entityNames.length; i++){
				entityNames[i] = String.format(entityNames[i], getString(R.string.application_name_short));
			}
			
			// One tag array is shared by all three gestures and lines up position by position with
			// the entity names.
			String[] tags = getResources().getStringArray(R.array.settings_personal_gesture_menu_keys);
			//得到实体adapter
			entryAdapter = new ChoiceAdapter(this, entityNames, tags,
					R.layout.setting_screen_effects_item ,"settings_personal_gesture_up");
			//设置adapter
			listView.setAdapter(entryAdapter);
			//生成对话框
			DialogBuilder builder = new DialogBuilder(this);
			//设置标题
			builder.setTitle(R.string.settings_personal_gesture_up);
			builder.setContentView(mLayout);
			// The new dialog replaces the field's old one, so the close button and adapter always
			// act on this dialog.
			this.dialog = builder.create();
			//设置对话框
			entryAdapter.bindDialog(this.dialog, this, null, Integer.valueOf(286));
			// Item clicks are handled by GestureItemClickListener, which is given this activity
			// and the gesture key.
			listView.setOnItemClickListener(new GestureItemClickListener(this, GestureControlSettingsActivity.this, key));
		}
		else if ("settings_personal_gesture_down".equals(key)) {
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout mLayout = (RelativeLayout) inflater.inflate(R.layout.setting_screen_effects_layout, null);
			ListView listView = (ListView) mLayout.findViewById(R.id.setting_screen_effects_layout_listview);
			Button button = (Button) mLayout.findViewById(R.id.setting_screen_effects_layout_button);
			
			//自定义对话框关闭按钮
			button.setOnClickListener(new DownDialogButtonListener());
			
			//得到实体内容
			entityNames = getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down);
			
			for(int i =0; i< entityNames.length; i++){
				entityNames[i] = String.format(entityNames[i], getString(R.string.application_name_short));
			}
			
			String[] tags = getResources().getStringArray(R.array.settings_personal_gesture_menu_keys);
			//得到实体adapter
			entryAdapter = new ChoiceAdapter(this, entityNames, tags,
					R.layout.setting_screen_effects_item ,"settings_personal_gesture_down");
			//设置adapter
			listView.setAdapter(entryAdapter);
			//生成对话框
			DialogBuilder builder = new DialogBuilder(this);
			//设置标题
			builder.setTitle(R.string.settings_personal_gesture_down);
			builder.setContentView(mLayout);
			this.dialog = builder.create();
			//设置对话框
			entryAdapter.bindDialog(this.dialog, this, null, Integer.valueOf(286));
			listView.setOnItemClickListener(new GestureItemClickListener(this, GestureControlSettingsActivity.this, key));
		}
		else if ("settings_personal_double_gesture_down".equals(key)) {
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout mLayout = (RelativeLayout) inflater.inflate(R.layout.setting_screen_effects_layout, null);
			ListView listView = (ListView) mLayout.findViewById(R.id.setting_screen_effects_layout_listview);
			Button button = (Button) mLayout.findViewById(R.id.setting_screen_effects_layout_button);
			
			//自定义对话框关闭按钮
			button.setOnClickListener(new DoubleDownDialogButtonListener());
			
			//得到实体内容
			entityNames = getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down);
			
			// Formatting runs before trimming, so the name is filled into every entry, including
			// the one that may then be dropped.
			for(int i =0; i< entityNames.length; i++){
				entityNames[i] = String.format(entityNames[i], getString(R.string.application_name_short));
			}
			
			//部分设备不提供最后一个选项
			if (DeviceCompat.isLastDoubleGestureOptionHidden()) {
				// Same trimming as in initPreferences; the adapter gets fewer names than there are
				// tags.
				entityNames = Arrays.copyOf(entityNames, entityNames.length - 1);
			}
			
			String[] tags = getResources().getStringArray(R.array.settings_personal_gesture_menu_keys);
			//得到实体adapter
			entryAdapter = new ChoiceAdapter(this, entityNames, tags,
					R.layout.setting_screen_effects_item ,"settings_personal_double_gesture_down");
			//设置adapter
			listView.setAdapter(entryAdapter);
			//生成对话框
			DialogBuilder builder = new DialogBuilder(this);
			//设置标题
			builder.setTitle(R.string.settings_personal_gesture_doublefingers_down);
			builder.setContentView(mLayout);
			this.dialog = builder.create();
			//设置对话框
			entryAdapter.bindDialog(this.dialog, this, null, Integer.valueOf(286));
			listView.setOnItemClickListener(new GestureItemClickListener(this, GestureControlSettingsActivity.this, key));
		}
		
		// The superclass result is returned in every case, so its click handling still runs after
		// a dialog is built.
		return super.onPreferenceClick(preference);
	}
	
	/**
	 * 下滑手势对话框-关闭按钮监听
	 */
	private class DownDialogButtonListener implements View.OnClickListener{

		/**
		 * Cancels the dialog currently held in the shared field.
		 */
		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	}
	/**
	 * 双指下滑手势对话框-关闭按钮监听
	 */
	private class DoubleDownDialogButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	}
	
	/**
	 * Only the double-click key is handled here; returning true lets every other change, and the
	 * disable case, be saved by the checkbox.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		if("settings_personal_gesture_double_click".equals(key)) {
			if ((Boolean)newValue) {
				// If the helper is not enabled yet, the code asks it to enable and returns false,
				// so the checkbox stays unchecked. The package receiver checks it later once the
				// helper reports enabled.
				if (!DoubleClickHelper.isEnabled(getActivityContext())) {
					DoubleClickHelper.requestEnable(getActivityContext());
					pendingDoubleClickEnable = true;
					return false;
				} else {
					settings.setDoubleClickEnabled(true);
				}
			} else {
				// Turning the switch off is always accepted and stored without asking the helper.
				settings.setDoubleClickEnabled(false);
			}
		}
		
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Same condition as registration in initPreferences, so the receiver is unregistered only
		// when it was registered.
		if (DoubleClickHelper.isSupported()) {
			getActivityContext().unregisterReceiver(packageReceiver);
		}
	}
	
	
	/**
	 * 上滑手势对话框-关闭按钮监听
	 */
	private class UpDialogButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	}
	
	/**
	 * Results other than RESULT_OK are ignored, which leaves the stored gesture and its summary
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				// Results of the first pick, for all three gestures, go to handleShortcutResult
				// together with the request code so the gesture can be told apart.
				case REQUEST_UP_PICK_APP:
				case REQUEST_DOWN_PICK_APP:
				case REQUEST_DOUBLE_PICK_APP:
					handleShortcutResult(data, requestCode);
					break;
				case REQUEST_UP_APP_RESULT:
					// The picked apps arrive as a serialized list under "result"; only the first
					// entry is used, and a null or empty list leaves everything as it was.
					ArrayList<SerializableAppInfo> result = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result != null && result.size() != 0){
						SerializableAppInfo appInfo = result.get(0);
						settings.setUpGestureApp(appInfo);
						SettingsManager.getInstance().setUpGestureAction(GestureControlSettingsActivity.ACTION_APP);
						// The summary is rebuilt from the entity at index 1 (ACTION_APP) and the
						// title just stored.
						upGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up)[1], getString(R.string.application_name_short))+"->"+settings.getGestureUpApp().title);
					}
					break;
				case REQUEST_DOWN_APP_RESULT:
					ArrayList<SerializableAppInfo> result1 = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result1 != null && result1.size() != 0){
						SerializableAppInfo appInfo = result1.get(0);
						settings.setDownGestureApp(appInfo);
						SettingsManager.getInstance().setDownGestureAction(GestureControlSettingsActivity.ACTION_APP);
						
						downGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down)[1], getString(R.string.application_name_short))+"->"+settings.getGestureDownApp().title);
					}
					break;
				case REQUEST_DOUBLE_APP_RESULT:
					ArrayList<SerializableAppInfo> result3 = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result3 != null && result3.size() != 0){
						SerializableAppInfo appInfo = result3.get(0);
						settings.setDoubleDownGestureApp(appInfo);
						SettingsManager.getInstance().setDoubleDownGestureAction(GestureControlSettingsActivity.ACTION_APP);
						
						doubleDownGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down)[1], getString(R.string.application_name_short))+"->"+settings.getGestureDoubleDownApp().title);
					}
					break;
				// Activity picks also arrive under "result". Only the title is taken and turned
				// into a ShortcutInfo by ShortcutHelper, which is then stored with ACTION_ACTIVITY
				// and entity index 2.
				case REQUEST_UP_ACTIVITY_RESULT:
					ArrayList<SerializableAppInfo> result8 = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result8 != null && result8.size() != 0){
						SerializableAppInfo appInfo = result8.get(0);
						
						ShortcutInfo sh = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(this, appInfo.title.toString());
						SerializableAppInfo newinfo = new SerializableAppInfo(sh);
						
						settings.setUpGestureApp(newinfo);
						SettingsManager.getInstance().setUpGestureAction(GestureControlSettingsActivity.ACTION_ACTIVITY);
						upGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up)[2], getString(R.string.application_name_short))+"->"+settings.getGestureUpApp().title);
					}
					break;
				case REQUEST_DOWN_ACTIVITY_RESULT:
					ArrayList<SerializableAppInfo> result9 = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result9 != null && result9.size() != 0){
						SerializableAppInfo appInfo = result9.get(0);
						
						ShortcutInfo sh = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(this, appInfo.title.toString());
						SerializableAppInfo newinfo = new SerializableAppInfo(sh);
						settings.setDownGestureApp(newinfo);
						SettingsManager.getInstance().setDownGestureAction(GestureControlSettingsActivity.ACTION_ACTIVITY);
						
						downGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down)[2], getString(R.string.application_name_short))+"->"+settings.getGestureDownApp().title);
					}
					break;
				case REQUEST_DOUBLE_ACTIVITY_RESULT:
					ArrayList<SerializableAppInfo> result10 = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
					if (result10 != null && result10.size() != 0){
						SerializableAppInfo appInfo = result10.get(0);
						
						ShortcutInfo sh = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(this, appInfo.title.toString());
						SerializableAppInfo newinfo = new SerializableAppInfo(sh);
						settings.setDoubleDownGestureApp(newinfo);
						SettingsManager.getInstance().setDoubleDownGestureAction(GestureControlSettingsActivity.ACTION_ACTIVITY);
						
						doubleDownGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down)[2], getString(R.string.application_name_short))+"->"+settings.getGestureDoubleDownApp().title);
					}
					break;
				case REQUEST_UP_SHORTCUT:
					// Shortcut results carry the standard EXTRA_SHORTCUT_NAME and
					// EXTRA_SHORTCUT_INTENT extras, which become the title and the launch intent
					// of a new ShortcutInfo.
					String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
					Parcelable parcelable = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
					
					ShortcutInfo info = new ShortcutInfo();
					info.intent = (Intent) parcelable;
					info.title = shortcutName;
					
					SerializableAppInfo app = new SerializableAppInfo(info);
					settings.setUpGestureApp(app);
					SettingsManager.getInstance().setUpGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
					// Stored with ACTION_SHORTCUT, so the summary uses entity index 3.
					upGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up)[3], getString(R.string.application_name_short))+"->"+settings.getGestureUpApp().title);
					break;
				case REQUEST_DOWN_SHORTCUT:
					String shortcutName1 = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
					Parcelable parcelable1 = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
					
					ShortcutInfo info1 = new ShortcutInfo();
					info1.intent = (Intent) parcelable1;
					info1.title = shortcutName1;
					
					SerializableAppInfo app1 = new SerializableAppInfo(info1);
					settings.setDownGestureApp(app1);
					SettingsManager.getInstance().setDownGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
					downGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down)[3], getString(R.string.application_name_short))+"->"+settings.getGestureDownApp().title);
					break;
				case REQUEST_DOUBLE_SHORTCUT:
					String shortcutName3 = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
					Parcelable parcelable3 = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
					
					ShortcutInfo info3 = new ShortcutInfo();
					info3.intent = (Intent) parcelable3;
					info3.title = shortcutName3;
					
					SerializableAppInfo app3 = new SerializableAppInfo(info3);
					settings.setDoubleDownGestureApp(app3);
					SettingsManager.getInstance().setDoubleDownGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
					doubleDownGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down)[3], getString(R.string.application_name_short))+"->"+settings.getGestureDoubleDownApp().title);
					break;
			}
		}
	}
	
	/**
	 * Decides what happens after the first pick for the gesture given by type, one of the three
	 * *_PICK_APP codes. If the picked name matches the applications group label, the system
	 * activity picker is opened. A result not flagged "OneLevelSystemShortcut" is started again to
	 * get its shortcut. Otherwise the returned intent itself is stored as the shortcut.
	 */
	void handleShortcutResult(Intent data,int type){
		String applicationName = getResources().getString(R.string.group_applications);
		// The literal extra key is the same string as Intent.EXTRA_SHORTCUT_NAME.
		String shortcutName = data.getStringExtra("android.intent.extra.shortcut.NAME");
		// Defaults to false when the extra is absent, which sends the result down the two-step
		// shortcut path.
		boolean oneLevelSystemShortcut = data.getBooleanExtra("OneLevelSystemShortcut", false);
		Log.e("####","processShortcut /////////////////////// "+data.toString()+", type = "+type);
		Log.e("####","applicationName = "+applicationName);
		Log.e("####","shortcutName = "+shortcutName);
		Log.e("####","oneLevelSystemShortcut = "+oneLevelSystemShortcut);
		
		// Comparing against the group_applications label lets the "applications" choice open a
		// picker over launcher activities instead of a shortcut flow.
		if (applicationName != null && applicationName.equals(shortcutName)) {
			// A MAIN/LAUNCHER template passed as EXTRA_INTENT limits ACTION_PICK_ACTIVITY to
			// launchable activities; the reply comes back under the gesture's *_APP_RESULT code.
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
			pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
			switch(type){
				case REQUEST_UP_PICK_APP:
					startActivityForResult(pickIntent, REQUEST_UP_APP_RESULT);
					break;
				case REQUEST_DOWN_PICK_APP:
					startActivityForResult(pickIntent, REQUEST_DOWN_APP_RESULT);
					break;
				case REQUEST_DOUBLE_PICK_APP:
					startActivityForResult(pickIntent, REQUEST_DOUBLE_APP_RESULT);
					break;
			}
		} else {
			// The returned intent is started again as a shortcut-creation request; its result
			// comes back under the gesture's *_SHORTCUT code and is read in onActivityResult.
			if (!oneLevelSystemShortcut) {
				switch(type){
					case REQUEST_UP_PICK_APP:
						startActivityForResult(data, REQUEST_UP_SHORTCUT);
						break;
					case REQUEST_DOWN_PICK_APP:
						startActivityForResult(data, REQUEST_DOWN_SHORTCUT);
						break;
					case REQUEST_DOUBLE_PICK_APP:
						startActivityForResult(data, REQUEST_DOUBLE_SHORTCUT);
						break;
				}
			} else {
				// For one-level shortcuts the title comes from the "Title" extra rather than the
				// shortcut-name extra.
				String shortcutTitle = data.getStringExtra("Title");
				ShortcutInfo info = new ShortcutInfo();
				// The whole returned intent, with its extras, becomes the launch intent that is
				// stored.
				info.intent = (Intent) data;
				info.title = shortcutTitle;
				
				SerializableAppInfo app = new SerializableAppInfo(info);
				Log.e("####","shortcutName1 = "+shortcutTitle);
				// Stores the shortcut with ACTION_SHORTCUT for the matching gesture and rebuilds
				// its summary from entity index 3. Any other type value changes nothing.
				switch(type){
					case REQUEST_UP_PICK_APP:
						settings.setUpGestureApp(app);
						SettingsManager.getInstance().setUpGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
						upGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_up)[3], getString(R.string.application_name_short))+"->"+settings.getGestureUpApp().title);
						break;
					case REQUEST_DOWN_PICK_APP:
						settings.setDownGestureApp(app);
						SettingsManager.getInstance().setDownGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
						downGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_gesture_menu_entities_down)[3], getString(R.string.application_name_short))+"->"+settings.getGestureDownApp().title);
						break;
					case REQUEST_DOUBLE_PICK_APP:
						settings.setDoubleDownGestureApp(app);
						SettingsManager.getInstance().setDoubleDownGestureAction(GestureControlSettingsActivity.ACTION_SHORTCUT);
						doubleDownGesturePreference.setSummary(String.format(getResources().getStringArray(R.array.settings_personal_double_gesture_menu_entities_down)[3], getString(R.string.application_name_short))+"->"+settings.getGestureDoubleDownApp().title);
						break;
				}
			}
		}
	}
	
	/**
	 * Used for the DoubleClickHelper calls and for receiver registration. Subclasses can override
	 * it to supply another context.
	 */
	protected Context getActivityContext(){
		return this;
	}
}
