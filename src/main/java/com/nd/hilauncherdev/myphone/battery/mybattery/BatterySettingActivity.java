/*
 * Battery management settings screen built from a preferences XML whose values live in the
 * "intelligent_set" shared preferences. onCreate loads the XML and removes entries that do not
 * apply. It then attaches this activity as click and change listener and fills summaries and check
 * states from BatteryPrefs and LockStore. Clicks open the lock-screen, whitelist and low-battery
 * screens. Only the whitelist screen is started for a result, which onActivityResult uses to
 * refresh the count summary.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.LockStore;
import com.nd.hilauncherdev.settings.PromptPreferenceCategory;

import java.net.URLDecoder;
import java.util.Map;

/**
 * <br/>功能简述:电池管理设置界面
 */
@SuppressWarnings("deprecation")
public class BatterySettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener{
    
    private Preference lockSavingPref;  // 锁屏节能
    private Preference memoryListPref;  // 内存清理白名单
    private Preference lowBatteryPref;  // 剩余电量
    private CheckBoxPreference completeRemindPref; //充电完成提示

    /**
     * Packages whose presence hides the lock-screen energy-saving entry.
     */
    private String[] whitelistPackages;

	private Preference ringtonePref;

    public static final int REQUEST_CLEAN_LOCK = 1001;
    public static final int REQUEST_RINGTONE = 1003;
	
    public BatterySettingActivity() {
    	super();
    	this.whitelistPackages = new String[]{"cn.com.nd.s", "com.nd.android.pandalock"};

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before any content is added, otherwise the custom title feature cannot be
		// requested; setFeatureInt then sets the title layout afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		// Set before the XML is added, so the preferences read and persist their values in this
		// file.
		getPreferenceManager().setSharedPreferencesName("intelligent_set");
		addPreferencesFromResource(R.xml.mybattery_preferences_setting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
		
		HeaderView header = (HeaderView) this.findViewById(R.id.head_view);
		header.setTitle(getResources().getString(R.string.mybattery_power_setting_title));
		header.setGoBackListener(new SettingGoBackListener(this));

		initPreferences();
		
		bindListeners();  
		
		updateSummaries();
	}

	private void initPreferences() {

        // 已安装任一白名单应用时移除锁屏节能
        lockSavingPref = findPreference("settings_lockscreen_energysaving");
        // The entry is looked up before removal, so lockSavingPref stays non-null and
        // bindListeners can still set its listener. Category index 0 relies on the XML order.
        if (!isWhitelistAppAbsent(this)) {
            PromptPreferenceCategory lockanScreen = (PromptPreferenceCategory) this.getPreferenceScreen().getPreference(0);
            lockanScreen.removePreference(lockSavingPref);
        }
        
        //不可彻底清理的应用
        memoryListPref = findPreference("settings_storage_clean_whitelist");
        
        //剩余电量触发唤醒锁频
        lowBatteryPref = findPreference("settings_low_battery_remind");
        
        // 充电完成提示
        completeRemindPref = (CheckBoxPreference) findPreference("settings_electricize_complete_remind");

        // 充电完成铃声设置
        PromptPreferenceCategory completionPref = (PromptPreferenceCategory)this.getPreferenceScreen().getPreference(1);
		// The ringtone entry is always removed here; category index 1 relies on the XML order.
		ringtonePref = findPreference("settings_electricize_complete_ringtone_selection");
        completionPref.removePreference(ringtonePref);
	}
	
	/**
	 * Returns false at the first installed package, and true only when none of them is installed.
	 */
	private boolean isWhitelistAppAbsent(Context context) {
        // 两个包任意一个安装，就返回false
        for (int i=0; i<whitelistPackages.length; i++) {
            if (AppUtil.isAppInstalled(context, whitelistPackages[i])) {
                return false;
            }
        }
        return true;
    }

	private void bindListeners() {
        lockSavingPref.setOnPreferenceClickListener(this);
        memoryListPref.setOnPreferenceClickListener(this);
        lowBatteryPref.setOnPreferenceClickListener(this);
        completeRemindPref.setOnPreferenceChangeListener(this);
	}
	
	private void updateSummaries() {
        // 更新清理列表数量
        updateMemorySummary();
        // 更新充电完成提示数据
        completeRemindPref.setChecked(BatteryPrefs.getInstance(this).isChargeCompleteRemind());
	}

	private void updateMemorySummary() {
        int num = getAppNumInLockList();
        // With 3 locked apps, the summary is the format string filled with 3; with 0, the no-apps
        // text is shown.
        if (num > 0) {
            String fmt = getResources().getString(R.string.mybattery_power_setting_memorylist_desc);
            memoryListPref.setSummary(String.format(fmt, num));
        } else {
            memoryListPref.setSummary(R.string.mybattery_power_setting_memorylist_no_desc);
        
        }
    }
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		if("settings_electricize_complete_remind".equals(key)) {    // 充电完成提示
			
			// Flips the stored BatteryPrefs value and mirrors it onto the checkbox instead of
			// reading newValue; returning true lets the change go through.
			boolean b = BatteryPrefs.getInstance(this).isChargeCompleteRemind();
            
			this.completeRemindPref.setChecked(!b);		
			BatteryPrefs.getInstance(this).setChargeCompleteRemind(!b);
		}
		
		return true;
	}

	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		final String key = preference.getKey();
		// The lock-screen and low-battery screens are started without a result; only the whitelist
		// screen's result updates a summary.
		if ("settings_lockscreen_energysaving".equals(key)) {   // 锁屏节能
			Intent i = new Intent();
		    i.setClass(BatterySettingActivity.this, BatterySettingLockActivity.class);
		    startActivity(i);
		}else if ("settings_storage_clean_whitelist".equals(key)) {   // 不可彻底清理的应用
		    Intent i = new Intent();
            i.setClass(BatterySettingActivity.this, CleanLockActivity.class);
            startActivityForResult(i, REQUEST_CLEAN_LOCK);
        }else if ("settings_low_battery_remind".equals(key)) {   // 剩余电量触发唤醒锁频
		    Intent i = new Intent();
		    i.setClass(BatterySettingActivity.this, BatterySettingLowHitActivity.class);
		    startActivity(i);
		}
		
		return true;
	}
	
	private int getAppNumInLockList() {
	    Map map = LockStore.getInstance(this).getLockedApps();
	    // A missing map counts as no locked apps.
	    if (map != null)
	        return map.size();
	    else
	        return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// -1 is Activity.RESULT_OK, so a cancelled screen leaves the summaries as they were.
		if(resultCode == -1) {
			switch(requestCode) {
			case REQUEST_CLEAN_LOCK:
                // The count comes from CleanLockActivity.EXTRA_LOCK_NUM and defaults to 0, which
                // shows the no-apps text.
                int num = data.getIntExtra("lock_num", 0);
                if (num > 0) {
                    String fmt = getResources().getString(R.string.mybattery_power_setting_memorylist_desc);
                    memoryListPref.setSummary(String.format(fmt, num));
                } else {
                    memoryListPref.setSummary(R.string.mybattery_power_setting_memorylist_no_desc);
                }
				break;
			case REQUEST_RINGTONE:
	            Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
	            // A result without a URI stores nothing. Otherwise the title and URI string are
	            // saved to BatteryPrefs, and an empty title falls back to the URI's last segment.
	            if (pickedUri != null) {
	                Ringtone rt = RingtoneManager.getRingtone(this, pickedUri);
	                String title = rt.getTitle(this);
	                if (title == null || title.length() == 0) {
	                    title = getRingtoneName(pickedUri.toString());
	                }
	                BatteryPrefs.getInstance(this).putString("SettingLowhitVibrateAndRingTitle", title);
	                BatteryPrefs.getInstance(this).putString("SettingLowhitVibrateAndRingUriToString", pickedUri.toString());
	            }
	            break;
			}
		}
	}
	
	/**
	 * 解析铃声真实名称
	 */
    private String getRingtoneName(String ringtoneUri) {
	    // Returns the URL-decoded text after the last slash, for example "a/b%20c" gives "b c";
	    // empty input, no slash or a trailing slash gives an empty result.
	    if (ringtoneUri == null || ringtoneUri.length() == 0)
	        return "";

	    int index = ringtoneUri.lastIndexOf("/");
		if (index == -1 || index == ringtoneUri.length() - 1)
			return "";

		return URLDecoder.decode(ringtoneUri.substring(index + 1, ringtoneUri.length()));
	}

	@Override
    protected boolean isValidFragment(String fragmentName) {
    	return false;
    }
	
}
