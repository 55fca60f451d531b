/*
 * Shows the icon and folder settings sub-screen, loaded from a preference resource into the
 * "settings" shared-preferences file. onCreate wires the icon preferences and the folder-style
 * preference and fills their summaries from SettingsManager and IconSizeManager. Taps on font
 * colour, font size, icon size and folder style open dialogs through onPreferenceClick, and each
 * dialog is kept in the shared customDialog field. The icon-title-background checkbox writes
 * straight to SettingsManager through onPreferenceChange.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.config.icon.IconSizeManager;
import com.nd.hilauncherdev.settings.adapter.ChoiceAdapter;
import com.nd.hilauncherdev.settings.custom.ColorPickerDialog;
import com.nd.hilauncherdev.settings.custom.FontSizeDialog;
import com.nd.hilauncherdev.settings.custom.IconSizeDialog;

public class IconAndFolderSettingsActivity extends BasePreferenceActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Set to this in onCreate and used to build the dialogs and read resources.
     */
    Context context;

    private Preference fontColorPref;
    private Preference fontSizePref;
    private Preference iconSizePref;

    Preference folderStylePref;

    /**
     * Holds whichever dialog was opened last; each click branch overwrites it.
     */
    CustomDialog customDialog;

    private ChoiceAdapter folderStyleAdapter;

    /**
     * Display labels for the folder styles, loaded only when folder settings are enabled and
     * indexed by the stored style number.
     */
    String[] folderStyles;

    private CheckBoxPreference screenIconTitleBackgroundPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because window features must be set before any content
        // exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        // Set before addPreferencesFromResource so the preferences bind to the "settings" file.
        getPreferenceManager().setSharedPreferencesName("settings");
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);

        headerView.setTitle(getResources().getString(R.string.settings_icon_and_folder));
        headerView.setGoBackListener(new IconGoBackListener(this));

        addPreferencesFromResource(R.xml.preferences_personal);
        // The setup calls come after inflation because they look preferences up by key, and those
        // lookups return null before the preferences are inflated.
        setupIconPreferences();
        setupFolderStylePreference();
    }

    private void setupIconPreferences() {

        fontColorPref = findPreference("settings_font_app_color");
        fontSizePref = findPreference("settings_font_app_name_size_key");
        iconSizePref = findPreference("settings_app_icon_size_key");
        // The cast assumes the XML defines this key as a checkbox.
        screenIconTitleBackgroundPref = (CheckBoxPreference)findPreference("settings_screen_icon_title_background");

        // The three plain entries route to onPreferenceClick, and the checkbox routes to
        // onPreferenceChange.
        fontColorPref.setOnPreferenceClickListener(this);
        fontSizePref.setOnPreferenceClickListener(this);
        iconSizePref.setOnPreferenceClickListener(this);
        screenIconTitleBackgroundPref.setOnPreferenceChangeListener(this);

        fontSizePref = findPreference("settings_font_app_name_size_key");
        int textSize = SettingsManager.getInstance().getTextSize();
        // The int size is compared with the default dimension in pixels. A size equal to it shows
        // the number followed by the default label in parentheses, such as 12(Default), and any
        // other size shows the bare number.
        if (textSize == context.getResources().getDimension(R.dimen.text_size)) {
            fontSizePref.setSummary(textSize
                    + "("
                    + context.getResources()
                            .getString(R.string.common_button_default) + ")");
        } else {
            fontSizePref.setSummary(textSize + "");
        }

        // The summary label comes from getIconSizeName.
        iconSizePref.setSummary(getIconSizeName(context));

        // The icon title background option is not shown on API 14 and above
        if(Build.VERSION.SDK_INT >= 14){
            PreferenceCategory category = (PreferenceCategory)findPreference("settings_icon_and_folder_icon_categroy");
            category.removePreference(screenIconTitleBackgroundPref);
        }
        screenIconTitleBackgroundPref.setChecked(SettingsManager.getInstance().isIconTitleBackgroundEnabled());
    }

    private void setupFolderStylePreference() {
        folderStylePref = findPreference("settings_personal_folder_style");
        // When folder settings are off, both the style entry and its now-empty category are
        // removed from the screen.
        if(!SettingsManager.getInstance().isFolderSettingsEnabled()) {
            PreferenceCategory preferenceCategory = (PreferenceCategory)findPreference("settings_icon_and_folder_folder_categroy");
            preferenceCategory.removePreference(folderStylePref);

            PreferenceScreen preferenceScreen = (PreferenceScreen)findPreference("settings_icon_and_folder_preference_screen");
            preferenceScreen.removePreference(preferenceCategory);
        } else {
            folderStyles = getResources().getStringArray(R.array.settings_personal_folder_style_array);
            // The stored style number selects the summary label; for example, style 2 shows
            // folderStyles[2]. The number must be a valid index into that array.
            String styleStr = String.valueOf(SettingsManager.getInstance().getFolderStyle());
            if(styleStr == null)
                folderStylePref.setSummary(folderStyles[0]);
            else
                folderStylePref.setSummary(folderStyles[Integer.parseInt(styleStr)]);
            folderStylePref.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // 文件夹样式
        if ("settings_personal_folder_style".equals(preference.getKey())) {
            // Builds the folder-style chooser from a list layout with a close button and a
            // ChoiceAdapter. The adapter pairs labels with values under the
            // "settings_personal_folder_style" key and is then wrapped in a dialog from
            // DialogBuilder.
            LayoutInflater layoutInflater =  (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout settingsScreenEffectsLayout = (RelativeLayout) layoutInflater.inflate(
                    R.layout.setting_screen_effects_layout, null);
            ListView effectsListView = (ListView) settingsScreenEffectsLayout
                    .findViewById(R.id.setting_screen_effects_layout_listview);
            Button btnClose = (Button) settingsScreenEffectsLayout.findViewById(R.id.setting_screen_effects_layout_button);
            btnClose.setOnClickListener(new EffectsCloseListener(this));
            String[] folderStyleEntries = getResources().getStringArray(
                    R.array.settings_personal_folder_style_array);
            String[] folderStyleValues = getResources().getStringArray(
                    R.array.settings_personal_folder_style_value);
            folderStyleAdapter = new ChoiceAdapter(this, folderStyleEntries, folderStyleValues,
                    R.layout.setting_screen_effects_item,
                    "settings_personal_folder_style");
            effectsListView.setAdapter(folderStyleAdapter);
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.settings_personal_folder_style);
            builder.setContentView(settingsScreenEffectsLayout);
            customDialog = builder.create();
            // The dialog is bound only after builder.create(), because the adapter is handed the
            // finished dialog.
            folderStyleAdapter.bindDialog(customDialog, this, null, 200);
            effectsListView.setOnItemClickListener(new FolderStyleItemClickListener(this));
        } else if(preference.getKey().equals("settings_font_app_color")){
            // The colour picker starts from the stored text colour.
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context);
            colorPickerDialog.setColor(SettingsManager.getInstance().getTextColor());
            customDialog = colorPickerDialog.createDialog();
            customDialog.show();
            // The window attributes are changed after show() and then written back with
            // setAttributes. The height is fixed at 350dp converted to pixels, and the padding on
            // the custom view is cleared.
            WindowManager.LayoutParams params = customDialog.getWindow()
                    .getAttributes();
            params.height = DisplayUtils.dipToPx(context, 350.0F);
            LinearLayout content =  (LinearLayout)customDialog.findViewById(R.id.common_dialog_custom_view_layout);
            content.setPadding(0, 0, 0, 0);
            customDialog.getWindow().setAttributes(params);
        } else if(preference.getKey().equals("settings_font_app_name_size_key")){
            FontSizeDialog fontSizeDialog = new FontSizeDialog(context);
            // The font size dialog starts from the stored size and is given fontSizePref when it
            // is created.
            fontSizeDialog.setTextSize(SettingsManager.getInstance().getTextSize());
            customDialog = fontSizeDialog.createDialog(fontSizePref);
            customDialog.show();
            WindowManager.LayoutParams params = customDialog.getWindow()
                    .getAttributes();
            // Same resizing as the colour dialog, but 170dp high.
            params.height = DisplayUtils.dipToPx(context, 170.0F);
            LinearLayout content =  (LinearLayout)customDialog.findViewById(R.id.common_dialog_custom_view_layout);
            content.setPadding(0, 0, 0, 0);
            customDialog.getWindow().setAttributes(params);
        } else if(preference.getKey().equals("settings_app_icon_size_key")){
            IconSizeDialog iconSizeDialog = new IconSizeDialog(context, iconSizePref);
            // The dialog is seeded with both the stored icon size and the current size type from
            // IconSizeManager.
            iconSizeDialog.setIconSize(SettingsManager.getInstance().getAppIconSize());
            iconSizeDialog.setSelectedType(IconSizeManager.getInstance().getIconSizeType());
            customDialog = iconSizeDialog.createDialog(iconSizePref);
            customDialog.show();
            WindowManager.LayoutParams params = customDialog.getWindow()
                    .getAttributes();
            // Same resizing as the colour dialog, but 200dp high.
            params.height = DisplayUtils.dipToPx(context, 200.0F);
            LinearLayout content =  (LinearLayout)customDialog.findViewById(R.id.common_dialog_custom_view_layout);
            content.setPadding(0, 0, 0, 0);
            customDialog.getWindow().setAttributes(params);
        }
        // Every click, including keys with no branch above, is passed to the base class, and its
        // result is returned.
        return super.onPreferenceClick(preference);
    }

    /**
     * Maps the icon size type to a label: 0 gives small, 1 gives medium, 2 gives large, and any
     * other value falls back to the small label.
     */
    public static String getIconSizeName(Context context) {
        String name = "";
        int selectedType = IconSizeManager.getInstance().getIconSizeType();
        switch (selectedType) {
            case 0:
                name = context.getResources().getString(R.string.small_icon_size);
                break;
            case 1:
                name = context.getResources().getString(R.string.meduim_icon_size);
                break;
            case 2:
                name = context.getResources().getString(R.string.large_icon_size);
                break;
            default:
                name = context.getResources().getString(R.string.small_icon_size);
                break;
        }
        return name;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        //对图标标签效果进行设置
        if("settings_screen_icon_title_background".equals(preference.getKey())){
            // The checkbox delivers a Boolean, which is saved at once. Returning true lets every
            // preference here keep its new value.
            SettingsManager.getInstance().setIconTitleBackgroundEnabled(context, (Boolean) objValue);
        }
        return true;
    }

}
