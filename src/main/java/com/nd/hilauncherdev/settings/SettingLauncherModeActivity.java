/*
 * Lets the user pick between the default and flat launcher modes. onResume marks whichever mode
 * Launcher.isDefaultMode reports as in use by greying its button and masking its preview, and
 * gives the other mode an apply button. The apply listeners call applyLauncherMode, which either
 * shows a toast that the mode is already active or starts ApplyNewStyleInLauncher with a style id.
 */
package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.extensions.ApplyNewStyleInLauncher;
import com.nd.hilauncherdev.settings.view.MaskImageView;

public class SettingLauncherModeActivity extends Activity {

    private MaskImageView defaultPreview, flatPreview;
    private TextView defaultApplyText, flatApplyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_launcher_mode);

        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getString(R.string.settings_launcher_mode));
        headerView.setGoBackListener(new LauncherModeBackListener(this));

        defaultApplyText = (TextView) findViewById(R.id.default_mode_apply);
        flatApplyText = (TextView) findViewById(R.id.flat_mode_apply);

        defaultPreview = (MaskImageView) findViewById(R.id.default_mode_preview);
        flatPreview = (MaskImageView) findViewById(R.id.flat_mode_preview);
        // Both previews share one mask drawable, and onResume decides which preview shows it.
        defaultPreview.setMaskResId(R.drawable.ic_launcher_mode_mask_using);
        flatPreview.setMaskResId(R.drawable.ic_launcher_mode_mask_using);


        defaultApplyText.setOnClickListener(new DefaultModeApplyListener(this));

        flatApplyText.setOnClickListener(new FlatModeApplyListener(this));
    }

    /**
     * Compares the requested mode with the active one. With default mode active, isDefaultMode is
     * true and a default request passes applyFlat false, so true == !false holds and only the
     * toast appears. A flat request then starts the apply activity with styleId "-2", and a
     * default request from flat mode sends "-1".
     */
    final void applyLauncherMode(boolean applyFlat) {
        boolean current = Launcher.isDefaultMode;

        if (current == !applyFlat) {
            String name = current ? getString(R.string.settings_launcher_mode_default) : getString(R.string.settings_launcher_mode_flat);
            ToastUtils.show(this, getString(R.string.settings_apply_style_current_msg, name));
        } else {
            Intent intent = new Intent(this, ApplyNewStyleInLauncher.class);
            intent.putExtra("styleId", (applyFlat ? "-2" : "-1"));
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes back to the front, so the buttons follow
        // Launcher.isDefaultMode, including after the apply activity returns.
        if (Launcher.isDefaultMode) {
            defaultApplyText.setText(R.string.downloadmanager_inuse);
            defaultApplyText.setTextColor(Color.parseColor("#a1a1a1"));
            defaultApplyText.setBackgroundResource(R.drawable.ic_launcher_mode_gray);
            defaultPreview.setMaskEnable(true);

            flatApplyText.setText(R.string.common_button_apply);
            flatApplyText.setTextColor(Color.WHITE);
            flatApplyText.setBackgroundResource(R.drawable.ic_launcher_mode_blue);
            flatPreview.setMaskEnable(false);
        } else {
            defaultApplyText.setText(R.string.common_button_apply);
            defaultApplyText.setTextColor(Color.WHITE);
            defaultApplyText.setBackgroundResource(R.drawable.ic_launcher_mode_blue);
            defaultPreview.setMaskEnable(false);

            flatApplyText.setText(R.string.downloadmanager_inuse);
            flatApplyText.setTextColor(Color.parseColor("#a1a1a1"));
            flatApplyText.setBackgroundResource(R.drawable.ic_launcher_mode_gray);
            flatPreview.setMaskEnable(true);
        }

    }


}
