/*
 * Settings screen for home scene options, loaded from a preference XML into the "settings"
 * shared-preferences file. It also holds the launcher that currently resolves the home intent.
 * Clicks are routed by preference key: set this app as default launcher, open the scene shop,
 * reset the current scene after a confirmation dialog, or restore the default scene. The reset
 * confirmation leads to showWaitDialogAndReset, which runs the reset on a worker thread. The
 * set-default hint dialog is kept in a field so a back press can close it before the activity
 * handles back itself.
 */
package com.nd.hilauncherdev.settings.scene;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.FloatDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.kitset.DefaultHomeResolver;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.shop.SceneShopMainActivity;
import com.nd.hilauncherdev.settings.BasePreferenceActivity;

public class HomeSceneModeSettingsActivity extends BasePreferenceActivity
        implements Preference.OnPreferenceChangeListener {

    private static final int REQUEST_CODE = 1;

    CustomDialog resetDialog;

    Context context;

    private DefaultHomeResolver launcherResolver;
    private ResolveInfo defaultLauncher;

    private FloatDialog setDefaultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title has to be requested before super.onCreate and before any content is
        // added, or the setFeatureInt call below cannot apply the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);

        // Set before addPreferencesFromResource so the inflated preferences read and write the
        // "settings" file rather than the default one.
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_scene_mode);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getResources().getString(R.string.settings_home));
        headerView.setGoBackListener(new SceneModeGoBackListener(this));

        context = this;

        // The intent describes a home-screen launch. The launcher resolved for it is captured once
        // here and read later by setAsDefaultLauncher. When it is null, the "already default"
        // check is skipped.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        launcherResolver = new DefaultHomeResolver(context, intent);
        defaultLauncher = launcherResolver.resolveDefaultHome();

    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // super runs for every click. Its result is returned for the scene-desktop and reset keys,
        // while set-default and back-to-default always report the click as handled.
        boolean stopReturn = super.onPreferenceTreeClick(preferenceScreen, preference);

        if ("settings_set_default_launcher".equals(preference.getKey())) {
            setAsDefaultLauncher();
            return true;
        } else if ("settings_home_scene_desktop".equals(preference.getKey())) {
            Intent intent01 = new Intent(context, SceneShopMainActivity.class);
            context.startActivity(intent01);
        } else if ("settings_home_reset_current_scene".equals(preference.getKey())) {
            // Nothing is reset here; the reset starts only from the confirm listener, and cancel
            // goes to ResetCancelListener.
            resetDialog = DialogFactory.createDialog(HomeSceneModeSettingsActivity.this, -1, getString(R.string.settings_reset_current_scene), getString(R.string.settings_reset_current_scene_msg),
                    new ResetConfirmListener(this),
                    new ResetCancelListener(this));
            resetDialog.show();
        } else if ("settings_home_back_to_default_scene".equals(preference.getKey())) {
            HomeSceneUtil.restoreDefaultScene(context);
            return true;
        }

        return stopReturn;
    }

    /**
     * The progress dialog is handed to ResetSuccessHandler together with this activity, so the
     * worker thread's result comes back through that handler.
     */
    final void showWaitDialogAndReset() {
        ProgressDialog progDialog = new ProgressDialog(context);
        progDialog.setMessage(context.getText(R.string.scene_please_wait));
        progDialog.show();

        ResetSuccessHandler handlerSuccess = new ResetSuccessHandler(this, progDialog);

        // The reset runs off the UI thread and reports back through the handler
        new Thread(new ResetSceneRunnable(this, handlerSuccess)).start();
    }

    private void setAsDefaultLauncher() {
        // If this package is already the resolved home, a success toast is shown and no dialog
        // appears. If another launcher is the default, clearDefaultLauncher is called before the
        // hint dialog opens.
        if (defaultLauncher != null) {
            if (getPackageName().equalsIgnoreCase(defaultLauncher.activityInfo.packageName)) {
                ToastUtils.show(
                        context,
                        (CharSequence) String.format(getString(R.string.settings_set_default_pandahome_success),
                                getString(R.string.application_name)));
                return;
            } else {
                ContactIntentUtil.clearDefaultLauncher(this);
            }
        }
        setDefaultDialog = new FloatDialog(context);
        // Not closeable, so the hint stays up until the confirm button or a back press closes it
        // (see onKeyDown).
        setDefaultDialog.setCloseable(false);
        // Below SDK 14 the first hint string is used; from 14 onward the second one is used. Both
        // get the application name formatted in.
        setDefaultDialog.showMessage(String.format(getString(Build.VERSION.SDK_INT < 14 ? R.string.settings_set_default_launcher_hint : R.string.settings_set_default_launcher_hint2),
                        getString(R.string.application_name)),
                getResources().getString(R.string.common_button_confirm), new SetDefaultConfirmListener(HomeSceneModeSettingsActivity.this));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true accepts every new value, so the preference stores it unchanged.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dispatch = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog reference is dropped on every back press. Back is consumed only when
            // closeIfShowing reports that it closed something; otherwise it goes to the normal
            // back handling.
            if (setDefaultDialog != null) {
                dispatch = setDefaultDialog.closeIfShowing();
            }
            setDefaultDialog = null;
            if (dispatch) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
