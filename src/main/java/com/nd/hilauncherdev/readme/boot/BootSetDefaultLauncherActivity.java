/*
 * Shows a prompt asking the user to make this launcher the default home app. It also records in
 * AppSettings whether the first or a later prompt was shown, based on the "setDefultLauncher"
 * intent extra. The action button opens the default-launcher chooser and then closes the screen,
 * while the close button and the blank area only close it. Every exit goes through finish, which
 * also plays the exit animation.
 */
package com.nd.hilauncherdev.readme.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * 设置首选桌面界面
 */
public class BootSetDefaultLauncherActivity extends Activity implements OnClickListener, MaterialEffectsListener {
	// 首次进入设置默认桌面界面的标记
	final public static String firstTag = "set_default_launcher_first";
	// 再次进入设置默认桌面界面的标记
	final public static String beyondTag = "set_default_launcher_beyond";
	
	/**
	 * The tag is read after the views are wired. A missing tag, or one that equals neither
	 * firstTag nor beyondTag, leaves both AppSettings flags untouched.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_boot_set_default_launcher_layout);
		((TextView)this.findViewById(R.id.description_content)).setText(
				String.format(getString(R.string.launcher_readme_setdefault_launcher_tip), getString(R.string.application_name)));
		MaterialTextView performBtn = ((MaterialTextView)this.findViewById(R.id.performBtn));
		performBtn.setText(getString(R.string.launcher_readme_setdefault_launcher_btn));
		performBtn.setMaterialEffectsOnClickListener(this);

		((ImageView)this.findViewById(R.id.closeBtn)).setOnClickListener(this);
		this.findViewById(R.id.blankView).setOnClickListener(this);
		
		String tag = this.getIntent().getStringExtra("setDefultLauncher");
		if (!StringUtils.isAnyEmpty(new String[]{tag})) {
			if (firstTag.equals(tag)) {
				AppSettings.getInstance().setDefaultLauncherFirstShown(true);
			} else if (beyondTag.equals(tag)) {
				AppSettings.getInstance().setDefaultLauncherBeyondShown(true);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.closeBtn :
			case R.id.blankView :
				this.finish();
				break;
		}
	}

	/**
	 * overridePendingTransition runs right after super.finish so the closing transition uses these
	 * two animations instead of the system default.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
	}

	/**
	 * Invoked by performBtn's material click effect rather than onClick. It launches the chooser
	 * first, then closes this prompt through the animated finish.
	 */
	@Override
	public void onEffectClick() {
		ContactIntentUtil.showDefaultLauncherChooser(BootSetDefaultLauncherActivity.this);
		finish();
	}
	
}
