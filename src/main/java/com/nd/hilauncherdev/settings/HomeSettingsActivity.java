/*
 * Shows the launcher's top-level home settings screen, loaded from an XML preference resource into
 * the "settings" shared-preferences file. onCreate builds the custom header and removes entries
 * that do not apply. onPreferenceTreeClick routes taps by preference key to sub-screens, dialogs
 * or outside actions. onResume resolves the current default home activity into
 * defaultLauncherInfo, and onPreferenceChange reads that field to decide how a tap on the
 * default-launcher checkbox is handled, so the checkbox is recomputed on every resume.
 */
package com.nd.hilauncherdev.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.DefaultHomeResolver;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.scene.shop.SceneShopMainActivity;
import com.nd.hilauncherdev.settings.contactus.ContactUsDialog;

public class HomeSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * Set to this in onCreate and used as the Context for toasts, the home resolver and the
	 * scene-shop launch.
	 */
	private Context context;
	
	private CheckBoxPreference defaultLauncherPref;

    private CheckBoxPreference chargingScreenSaverPref;

	private DefaultHomeResolver defaultHomeResolver;

	/**
	 * Result of the most recent default-home lookup in onResume; it stays null when the resolver
	 * returns no activity.
	 */
	private ResolveInfo defaultLauncherInfo;
	
	/**
	 * Request code sent with the wallpaper crop screen so that its result can be told apart from
	 * other results.
	 */
	private static final int WALLPAPER_REQUEST_CODE = 20;
	
	public static final String LOCK_SETTINGS_ACTION = "com.baidu.screenlock.settings.action.PANDAHOMEV6_LOCKSETTING";
	
	/**
	 * Holds the rating dialog built by the most recent tap on the rating entry.
	 */
	CustomDialog scoreDialog;

    @SuppressLint("StringFormatInvalid")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate, because a window feature can only be requested before
		// the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
        // Set before addPreferencesFromResource so the inflated preferences read and write the
        // "settings" file instead of the default shared-preferences file.
        getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.preferences);
		
		// The custom title layout supplies the head_view that is looked up next, and it can only
		// be set after the feature was requested above.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.preference_activity_home_title);
		HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
		headerView.setTitle(getResources().getString(R.string.settings_home));
		headerView.setGoBackListener(new HomeGoBackListener(this));
		headerView.setMenuVisibility(HeaderView.INVISIBLE);

		context = this;
		defaultLauncherPref = (CheckBoxPreference) findPreference("settings_set_default_launcher");
		// Changes to this checkbox go to onPreferenceChange, which returns false for it, so its
		// tick is set only by onResume.
		defaultLauncherPref.setOnPreferenceChangeListener(this);

		chargingScreenSaverPref = (CheckBoxPreference) findPreference("setting_charging_screen_saver");
		chargingScreenSaverPref.setOnPreferenceChangeListener(this);

        // Hide the charging screen saver option
        PreferenceCategory advancedCategory = (PreferenceCategory) findPreference("preference_settings_advanced_category");
        Preference removePrefer = (Preference) findPreference("setting_charging_screen_saver");
        // The null check covers a layout where this key is absent.
        if (removePrefer != null)
            advancedCategory.removePreference(removePrefer);

		// Fills the application name into the format string used for the about entry's title.
		findPreference("settings_about").setTitle(String.format(getString(R.string.settings_about), getString(R.string.application_name)));
		// When folder settings are off, the entry is retitled to cover icons only.
		if(!SettingsManager.getInstance().isFolderSettingsEnabled()){
			findPreference("settings_icon_and_folder").setTitle(R.string.settings_icon);
		}
		// Remove the prime entry when it is not supported
        if(!LauncherPromoHelper.isPrimeEnabled(this)){
            PreferenceCategory generalCategory = (PreferenceCategory) findPreference("preference_settings_general_category");
            Preference prime = (Preference) findPreference("settings_prime");
            generalCategory.removePreference(prime);
        }
		if(LauncherHolder.shouldHideSceneDesktop()){
			PreferenceCategory advancedCategoryPre = (PreferenceCategory) findPreference("preference_settings_advanced_category");
			Preference scene = (Preference) findPreference("settings_home_scene_desktop");
			advancedCategoryPre.removePreference(scene);
		}

		PreferenceCategory advancedCategoryKitKat = (PreferenceCategory) findPreference("preference_settings_advanced_category");
		Preference screenSetting = (Preference) findPreference("settings_launcher_mode");
		// The launcher-mode entry is always removed from the advanced category.
		advancedCategoryKitKat.removePreference(screenSetting);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// The base class handles the click first, and its result is returned by every branch that
		// does not return true itself.
		boolean result = super.onPreferenceTreeClick(preferenceScreen,
				preference);
		String key = preference.getKey();
		if ("settings_screen_wallpaper_rolling".equals(key)) {

			 Intent intent = new Intent();
             intent.setClass(HomeSettingsActivity.this, CropImageActivity.class);
             intent.putExtra("set_result", true);
             intent.putExtra("image_path", "current_wallpaper_path");
             
			 // Tells the crop screen whether wallpaper rolling is on at the moment of the tap.
			 intent.putExtra("isWallpaperRolling", WallpaperUtils.isWallpaperRolling(this));
             
             startActivityForResult(intent, WALLPAPER_REQUEST_CODE);
		} else if("settings_personal_screen_lock".equals(key)){
			// Opens the lock-screen settings action only when package "cn.com.nd.s" is installed
			// and its versionCode is above 381. When the package is missing, NameNotFoundException
			// leaves info null, and the tap does nothing more.
			PackageManager pm = getPackageManager(); 
			PackageInfo info = null; 
			try { 
				info = pm.getPackageInfo("cn.com.nd.s", 0); 
			} catch (PackageManager.NameNotFoundException e) { 
				e.printStackTrace();
			} 
			if(info != null && info.versionCode > 381){
				//start the target activity
				startActivity(new Intent(LOCK_SETTINGS_ACTION));
			}
		}else if ("settings_launcher_layout".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					LauncherLayoutSettingsActivity.class);
			startActivity(intent);
			// Returning true marks the click as consumed for these sub-screen entries.
			return true;
		} else if ("settings_icon_and_folder".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					IconAndFolderSettingsActivity.class);
			startActivity(intent);
			return true;
		} else if ("settings_advanced_gesture_control".equals(key)) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),GestureControlSettingsActivity.class);
            startActivity(intent);
            return true;
        }else if ("settings_home_scene_desktop".equals(key)) {
			// Started through the context field, which holds this activity.
			Intent intent = new Intent(context,SceneShopMainActivity.class);             
	
			context.startActivity(intent);
        }else if ("settings_advanced_assist".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					AdvancedSettingsActivity.class);
			startActivity(intent);
			return true;
		} else if ("settings_backup".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					BackupResetSettingsActivity.class);
			startActivity(intent);
			return true;
		} else if ("settings_about".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					AboutSettingsActivity.class);
			startActivity(intent);
			return true;
		} else if ("settings_about_feedback".equals(key)) {
			ContactIntentUtil.openFeedback(this);
			return true;
		} else if ("settings_about_contact_us".equals(key)) {
            // An analytics event is submitted before the contact dialog is shown.
            HiAnalytics.submitEvent(this, 63102001, "lx");
            ContactUsDialog.getInstance().show(this);
        } else if ("settings_personal_status_bar".equals(key)) {
            Intent intent = new Intent();
            intent.setClass(this, StatusBarSettingsActivity.class);
            startActivity(intent);
        } else if ("settings_navigation".equals(key)) {
            Intent intent = new Intent();
            intent.setClass(this, NavigationSettingsActivity.class);
            startActivity(intent);
        } else if ("settings_about_rating".equals(key)) {
			String appName = getResources().getString(R.string.application_name);
			String scoreText = String.format(getString(R.string.settings_score_dialog_content), appName);
			// Builds a two-button dialog with the app name formatted into its text.
			// ScoreConfirmListener and ScoreCancelListener handle the two buttons.
			scoreDialog = DialogFactory.createDialog(this, 
					-1, 
					getString(R.string.launcher_settings_score), 
					scoreText, 
					getText(R.string.launcher_setting_score_go_text), 
					getText(R.string.common_button_cancel),
					new ScoreConfirmListener(this),
					new ScoreCancelListener(this));
			scoreDialog.show();
		} else if ("settings_prime".equals(key)) {
            LauncherPromoHelper.openPrime(this);
            HiAnalytics.submitEvent(this, 67902401, "sz");
		} else if ("settings_launcher_mode".equals(key)) {
			Intent intent = new Intent(this, SettingLauncherModeActivity.class);
			// NEW_TASK adds a flag so the mode screen starts in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		return result;
	}

	@SuppressLint("StringFormatInvalid")
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Only the default-launcher checkbox is intercepted here.
		if ("settings_set_default_launcher".equals(preference.getKey())) {
			// Taken when no default home was resolved or when the default belongs to another
			// package. Otherwise a success toast is shown, because this app is already the
			// default.
			if (defaultLauncherInfo == null
					|| !getPackageName().equalsIgnoreCase(
							defaultLauncherInfo.activityInfo.packageName)) {
				if (defaultLauncherInfo != null
						&& getPackageName().equalsIgnoreCase(
								defaultLauncherInfo.activityInfo.packageName)) {
					ToastUtils.show(context, (CharSequence) String.format(
							getString(R.string.settings_set_default_pandahome_success),
							getString(R.string.application_name)));
					return false;
				} else if (defaultLauncherInfo != null) {
					// When another launcher holds the default, that default is cleared before the
					// home chooser is shown.
					ContactIntentUtil.clearDefaultLauncher(this);
				}
				ContactIntentUtil.showDefaultLauncherChooser(getBaseContext());
			} else {
				ToastUtils.show(context,
						(CharSequence) String.format(
								getString(R.string.settings_set_default_pandahome_success),
								getString(R.string.application_name)));
			}
			// Returning false stops the checkbox from saving the tap. The next onResume sets the
			// tick from the real default home.
			return false;
		}
		// All other preferences keep their new value.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Builds the MAIN/HOME/DEFAULT intent that identifies a home screen. It is resolved again
		// on each resume, so a choice made in the chooser shows up after returning here.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		defaultHomeResolver = new DefaultHomeResolver(context, intent);
		defaultLauncherInfo = defaultHomeResolver.resolveDefaultHome();
		// For example, when the resolved activity's package equals this app's package (case
		// ignored), the box is ticked; a null result or another package clears it.
		if (defaultLauncherInfo != null
				&& getPackageName().equalsIgnoreCase(
						defaultLauncherInfo.activityInfo.packageName)) {
			defaultLauncherPref.setChecked(true);
		} else {
			defaultLauncherPref.setChecked(false);
		}
	}

}
