/*
 * Builds the launcher layout settings screen from a preference XML backed by the "settings"
 * shared-preferences file, and makes this activity the click or change listener of each
 * preference. Checkbox changes are copied into SettingsManager or LauncherConfig in
 * onPreferenceChange. Clicking the screen or drawer grid-size entry builds a fresh list popup
 * whose row taps go to separate listener classes. Choosing the custom screen size goes through
 * showRowsColsDialog, which fills the shared customDialogBuilder with two seek bars, and the
 * caller then creates and shows the dialog. Package-private fields let those listener classes
 * reach the dialogs, seek bars and labels.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.launcher.config.base.LauncherConfig;
import com.nd.hilauncherdev.settings.adapter.ChoiceAdapter;
import com.nd.hilauncherdev.theme.ThemeManager;

public class LauncherLayoutSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    private Preference countxyPref;
    // ListView 适配器
    private ChoiceAdapter countxyAdapter;
    private CheckBoxPreference dockbarTextPref, dockbarTextFollowThemePref;
    private PreferenceCategory screenSettingCategory, dockbarTextCategory;

    private CheckBoxPreference wallpaperFromThemePref;
    private CheckBoxPreference lockLayoutPref;

    /**
     * popupDialog is set by onPreferenceClick and rowsColsDialog by CountxyItemClickListener; both
     * are replaced on every opening rather than reused.
     */
    CustomDialog rowsColsDialog, popupDialog;
    SeekBar rowsSeekBar, colsSeekBar;
    TextView rowsText, colsText;
    private Button rowsColsOkButton, rowsColsCancelButton;
    private LayoutInflater inflater;
    DialogBuilder customDialogBuilder;

    /**
     * Holds the drawer grid labels loaded in initDrawerCountxy; updateScreenCountxySummary uses a
     * local array of screen labels instead.
     */
    String[] countxyLabels;
    Preference drawerCountxyPref;

    /**
     * Both seek bars share this listener and are told apart by view id; the label shows progress
     * plus 3, so progress 0 reads 3 and progress 2 reads 5.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar bar, int pos, boolean fromuser) {
            switch (bar.getId()) {
                case R.id.seekBar_rows:
                    rowsText.setText(String.valueOf(pos + 3));
                    break;
                case R.id.seekBar_cols:
                    colsText.setText(String.valueOf(pos + 3));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A custom title feature must be requested before super.onCreate installs the window
        // content, and setFeatureInt below then supplies the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // The file name must be set before addPreferencesFromResource, so the inflated preferences
        // read and persist their values in "settings".
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_screen);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getResources().getString(R.string.settings_launcher_layout));
        headerView.setGoBackListener(new LayoutSettingsBackListener(this));

        initScreenCountxy();
        initDockbarText();
        initWallpaperPref();
        initDrawerCountxy();
        initLockAndRolling();

        // Removes the whole app-list category when LauncherHolder reports that setting as
        // disabled.
        if (!LauncherHolder.isAppListSettingEnabled()) {
            PreferenceCategory groupPreference = (PreferenceCategory) findPreference("settings_launcher_layout_settings_applist");
            getPreferenceScreen().removePreference(groupPreference);
        }

    }

    private void initDrawerCountxy() {
        drawerCountxyPref = findPreference("settings_drawer_countxy");
        countxyLabels = getResources().getStringArray(R.array.settings_launcher_countxy_array);
        // The stored drawer value is used directly as an index into the label array, so it must
        // lie within that array's bounds.
        String value = String.valueOf(SettingsManager.getInstance().getDrawerCountxy());
        if (value == null) {
            drawerCountxyPref.setSummary(countxyLabels[0]);
        } else {
            drawerCountxyPref.setSummary(countxyLabels[Integer.parseInt(value)]);
        }
        drawerCountxyPref.setOnPreferenceClickListener(this);

    }

    private void initWallpaperPref() {
        wallpaperFromThemePref = (CheckBoxPreference) findPreference("settings_draw_wallpaper_from_theme");
        wallpaperFromThemePref.setChecked(SettingsManager.getInstance().isWallpaperByTheme());
        wallpaperFromThemePref.setOnPreferenceChangeListener(this);
        // The checkbox stays only when the API level is at least 19 and the release string
        // contains "4.4.2"; on every other device it is removed from the screen settings category.
        if (Build.VERSION.SDK_INT < 19 || !Build.VERSION.RELEASE.contains("4.4.2")) {
            screenSettingCategory = (PreferenceCategory) findPreference("settings_launcher_layout_settings_screen_setting");
            screenSettingCategory.removePreference(wallpaperFromThemePref);
        }
    }

    private void initScreenCountxy() {
        countxyPref = findPreference("settings_screen_countxy");
        // The first summary uses the stored screen index, so a stored 3 shows the custom pair.
        updateScreenCountxySummary(SettingsManager.getInstance().getScreenCountxy());
        countxyPref.setOnPreferenceClickListener(this);
    }

    private void initDockbarText() {
        dockbarTextPref = (CheckBoxPreference) findPreference("settings_dockbar_text_show");
        dockbarTextPref.setOnPreferenceClickListener(this);

        // The follow-theme checkbox is shown only while dock bar text is shown; onPreferenceClick
        // adds or removes it again when the parent checkbox is toggled.
        boolean showDockbarText = SettingsManager.getInstance().isDockbarTextShow();
        dockbarTextPref.setChecked(showDockbarText);
        dockbarTextCategory = (PreferenceCategory) findPreference("settings_dockbar_text_show_category");
        dockbarTextFollowThemePref = (CheckBoxPreference) findPreference("settings_dockbar_text_show_follow_theme");
        if (!showDockbarText)
            dockbarTextCategory.removePreference(dockbarTextFollowThemePref);

        dockbarTextPref.setOnPreferenceChangeListener(this);
    }

    private void initLockAndRolling() {
        lockLayoutPref = (CheckBoxPreference) findPreference("settings_lock_launcher_layout");
        lockLayoutPref.setOnPreferenceChangeListener(this);

        // The lock state comes from LauncherConfig rather than the shared preferences, so it is
        // pushed into the checkbox explicitly; the two rolling-cycle checkboxes keep their
        // persisted state and only get a listener.
        LauncherConfig config = LauncherConfig.getInstance();
        lockLayoutPref.setChecked(config.isLockLauncherLayout());

        findPreference("settings_screen_rolling_cycle").setOnPreferenceChangeListener(this);
        findPreference("settings_drawer_rolling_cycle").setOnPreferenceChangeListener(this);

    }

    @Override
    public boolean onPreferenceClick(Preference pf) {
        String key = pf.getKey();
        // Each click inflates a new layout, adapter and popup, so no state from an earlier opening
        // is carried over.
        if ("settings_screen_countxy".equals(key)) {

            RelativeLayout themeManagerImageEffectsDialogLayout = (RelativeLayout) ((LayoutInflater) LauncherLayoutSettingsActivity.this
                    .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.setting_screen_effects_layout, null);

            ListView listView = (ListView) themeManagerImageEffectsDialogLayout
                    .findViewById(R.id.setting_screen_effects_layout_listview);
            Button btnKeyendviewOption = (Button) themeManagerImageEffectsDialogLayout
                    .findViewById(R.id.setting_screen_effects_layout_button);
            // The popup's bottom button goes to ScreenCountxyButtonListener, and row taps go to
            // CountxyItemClickListener, which is set at the end.
            btnKeyendviewOption.setOnClickListener(new ScreenCountxyButtonListener(this));

            String[] affectsName = getResources().getStringArray(R.array.settings_launcher_screen_countxy_array);
            String[] affectsValue = getResources().getStringArray(R.array.settings_launcher_screen_countxy_value);

            countxyAdapter = new ChoiceAdapter(LauncherLayoutSettingsActivity.this, affectsName, affectsValue,
                    R.layout.setting_screen_effects_item, "settings_screen_countxy");

            listView.setAdapter(countxyAdapter);

            DialogBuilder effectsDialogBuilder = new DialogBuilder(LauncherLayoutSettingsActivity.this);
            effectsDialogBuilder.setTitle(R.string.settings_screen_countxy);
            effectsDialogBuilder.setContentView(themeManagerImageEffectsDialogLayout);
            popupDialog = effectsDialogBuilder.create();

            // The number passed here differs between the screen popup and the drawer popup; it is
            // interpreted inside ChoiceAdapter.
            countxyAdapter.bindDialog(popupDialog, this, null, 245);

            listView.setOnItemClickListener(new CountxyItemClickListener(this));
        } else if ("settings_dockbar_text_show".equals(key)) {
            // The checkbox has already toggled when the click listener runs, so isChecked gives
            // the new state.
            if (dockbarTextPref.isChecked()) {
                dockbarTextCategory.addPreference(dockbarTextFollowThemePref);
            } else {
                dockbarTextCategory.removePreference(dockbarTextFollowThemePref);
            }
        } else if ("settings_drawer_countxy".equals(key)) {

            RelativeLayout themeManagerImageEffectsDialogLayout = (RelativeLayout) ((LayoutInflater) LauncherLayoutSettingsActivity.this
                    .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.setting_screen_effects_layout, null);

            ListView listView = (ListView) themeManagerImageEffectsDialogLayout
                    .findViewById(R.id.setting_screen_effects_layout_listview);
            Button btnKeyendviewOption = (Button) themeManagerImageEffectsDialogLayout
                    .findViewById(R.id.setting_screen_effects_layout_button);
            btnKeyendviewOption.setOnClickListener(new DrawerCountxyButtonListener(this));

            String[] affectsName = getResources().getStringArray(R.array.settings_launcher_countxy_array);
            String[] affectsValue = getResources().getStringArray(R.array.settings_launcher_countxy_value);

            countxyAdapter = new ChoiceAdapter(LauncherLayoutSettingsActivity.this, affectsName, affectsValue,
                    R.layout.setting_screen_effects_item, "settings_drawer_countxy");

            listView.setAdapter(countxyAdapter);

            DialogBuilder effectsDialogBuilder = new DialogBuilder(LauncherLayoutSettingsActivity.this);
            effectsDialogBuilder.setTitle(R.string.settings_drawer_countxy);
            effectsDialogBuilder.setContentView(themeManagerImageEffectsDialogLayout);
            popupDialog = effectsDialogBuilder.create();

            countxyAdapter.bindDialog(popupDialog, this, null, 204);

            listView.setOnItemClickListener(new DrawerCountxyItemClickListener(this));

        }

        // Returning true marks the click as handled for every key, including keys not matched
        // above.
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference pf, Object newValue) {
        String key = pf.getKey();
        if ("settings_screen_rolling_cycle".equals(key)) {
            // Every key handled here is a checkbox, so newValue is a Boolean; returning true also
            // lets the framework persist the new state.
            SettingsManager.getInstance().setScreenRollingCycle((Boolean) newValue);
        } else if ("settings_dockbar_text_show".equals(key)) {
            SettingsManager.getInstance().setDockbarTextShow((Boolean) newValue);
        } else if ("settings_dockbar_text_show_follow_theme".equals(key)) {
            SettingsManager.getInstance().setDockbarTextFollowTheme((Boolean) newValue);
        } else if ("settings_draw_wallpaper_from_theme".equals(key)) {
            SettingsManager.getInstance().setDrawWallpaperFromTheme((Boolean) newValue);
            // Turning the option on applies the current theme's wallpaper file at once; turning it
            // off leaves the wallpaper as it is.
            if ((Boolean) newValue) {
                // 设置桌面壁纸
                WallpaperUtils
                        .applyWallpaper(this, ThemeManager.getInstance().getCurrentTheme().getWallpaperInfo().getPath());
            }
        } else if ("settings_drawer_rolling_cycle".equals(key)) {
            SettingsManager.getInstance().setDrawerRollingCycle((Boolean) newValue);
        } else if ("settings_lock_launcher_layout".equals(key)) {
            LauncherConfig.getInstance().setLockLauncherLayout((Boolean) newValue);
        }
        return true;
    }

    /**
     * Accepts any value whose string form is an integer index into the screen grid labels. Index 3
     * is the custom entry and appends the stored pair as rows x columns, so a stored array {6, 5}
     * gives the fourth label followed by "(5x6)".
     */
    void updateScreenCountxySummary(Object newValue) {
        String[] countxyLabels = getResources().getStringArray(R.array.settings_launcher_screen_countxy_array);
        if (Integer.parseInt(String.valueOf(newValue)) != 3) {
            countxyPref.setSummary(countxyLabels[Integer.parseInt(newValue.toString())]);
        } else {
            int[] countxy = SettingsManager.getInstance().getScreenCountxyArray();
            countxyPref.setSummary(countxyLabels[3] + "(" + countxy[1]
                    + "x" + countxy[0] + ")");
        }
    }

    /**
     * The builder is created once and kept, but each call inflates a new content view, so the
     * seek-bar and text fields always point at the newest dialog. Callers must create and show the
     * dialog from customDialogBuilder afterwards.
     */
    final void showRowsColsDialog() {

        if (customDialogBuilder == null) {
            customDialogBuilder = new DialogBuilder(LauncherLayoutSettingsActivity.this);
            customDialogBuilder.setTitle(R.string.custom_rows_cols);
        }
        inflater = (LayoutInflater) LauncherLayoutSettingsActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_rows_cols, null);
        rowsSeekBar = (SeekBar) view.findViewById(R.id.seekBar_rows);
        colsSeekBar = (SeekBar) view.findViewById(R.id.seekBar_cols);
        rowsText = (TextView) view.findViewById(R.id.show_rows);
        colsText = (TextView) view.findViewById(R.id.show_cols);
        rowsColsOkButton = (Button) view.findViewById(R.id.setting_row_cols_ok);
        rowsColsCancelButton = (Button) view.findViewById(R.id.setting_row_cols_cancel);

        // Listeners are attached before syncRowsColsViews, so any setProgress call there that
        // moves a bar also reaches onProgressChanged.
        rowsSeekBar.setOnSeekBarChangeListener(seekBarListener);
        colsSeekBar.setOnSeekBarChangeListener(seekBarListener);

        syncRowsColsViews();

        // 确定按钮
        rowsColsOkButton.setOnClickListener(new RowsColsOkListener(this));

        // 取消按钮
        rowsColsCancelButton.setOnClickListener(new RowsColsCancelListener(this));

        customDialogBuilder.setContentView(view);
    }

    /**
     * Reverses the plus-3 offset used by seekBarListener: 4 columns become progress 1 and 5 rows
     * become progress 2.
     */
    private void syncRowsColsViews() {
        int countxy[] = SettingsManager.getInstance().getScreenCountxyArray();

        colsSeekBar.setProgress(countxy[0] - 3);
        colsText.setText(String.valueOf(countxy[0]));
        rowsSeekBar.setProgress(countxy[1] - 3);
        rowsText.setText(String.valueOf(countxy[1]));
    }

    /**
     * Gives the listener classes a Context for density conversion.
     */
    final Context getContext() {
        return LauncherLayoutSettingsActivity.this;
    }

}
