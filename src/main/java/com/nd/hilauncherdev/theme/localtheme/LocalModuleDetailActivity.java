/*
 * Detail page for one installed theme module, opened with the moduleId and moduleKey intent
 * extras. It finishes at once if either extra is empty or if no module can be resolved. Id "0" is
 * the default preset, built locally instead of being fetched from ThemeModuleManager. initViews
 * wires a preview gallery, a page indicator and the back, delete and apply controls. Apply hands
 * the module to ThemeModuleManager and closes the page; delete opens a confirmation handled by
 * DeleteModuleListener; toggleBars slides the header and bottom bars in or out together.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.CustomGallery;
import com.nd.hilauncherdev.framework.view.PageControlView;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.module.ModuleItemInfo;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalModuleDetailActivity extends Activity implements View.OnClickListener {
	
	Context context;
	String moduleId;
	String moduleKey;
	
	private ModuleItemInfo module;
	private View headerView;
	private View bottomView;
	private View deleteView;
	private CustomGallery gallery;
	PageControlView pageControl;
	ModuleDetailGalleryAdapter adapter;
	private Button applyButton;
	private CustomDialog dialog;
	
	private Handler handler = new Handler();
	
	int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		moduleId = getIntent().getStringExtra("moduleId");
		moduleKey = getIntent().getStringExtra("moduleKey");
		// Both extras are required. They are checked before any window setup or layout inflation,
		// so an incomplete launch only finishes.
		if(TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(moduleKey)) {
			finish();
			return;
		}
		
		// requestWindowFeature must run before setContentView. The lock-screen widget module keeps
		// the status bar, and every other key goes full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(!"widget@lockscreen".equals(moduleKey)){
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.local_module_detail_activity);
		
		context = this;
		
		// The default preset has no stored record. A ModuleItemInfo is built here with id "0", the
		// given key and the localized default name.
		if("0".equals(moduleId)) {
			module = new ModuleItemInfo();
			module.setId("0");
			module.setModuleKey(moduleKey);
			module.setName(context.getResources().getString(R.string.theme_default_name));
			module.setName(context.getResources().getString(R.string.theme_default_name));
		} else {
			module = ThemeModuleManager.getInstance().getModuleItem(moduleId);
		}
		
		// getModuleItem can return null for an unknown id, so the page closes rather than showing
		// nothing.
		if(module == null) {
			finish();
			return;
		}
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An open delete dialog is dismissed here so its window does not outlive the activity.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	

	private void initViews() {
		((TextView)findViewById(R.id.local_module_detail_title)).setText(module.getName());
		headerView = findViewById(R.id.local_module_detail_header);
		bottomView = findViewById(R.id.local_module_detail_bottom);
		deleteView = findViewById(R.id.local_module_detail_delete);
		applyButton = (Button)findViewById(R.id.btn_apply);
		
		gallery = (CustomGallery)findViewById(R.id.local_module_gallery);
        gallery.setOnItemClickListener(new ModuleDetailItemClickListener(this));
		gallery.setOnItemSelectedListener(new ModuleDetailItemSelectedListener(this));
		List previews = new ArrayList();
		// The default preset gets a single preview entry built from the package name and cannot be
		// deleted.
		if("0".equals(moduleId)) {//系统默认预设
			previews.add(context.getPackageName() + "@2130839397");
			deleteView.setVisibility(View.INVISIBLE);
		} else {
			// The preview path is MODULE_DIR, then the key with '@' turned into '/', then the id
			// with spaces turned into '_', then the key path again, then "/preview.b". For
			// example, key "widget@sms" and id "my skin" give MODULE_DIR +
			// "widget/sms/my_skin/widget/sms/preview.b". The preview.jpg path is used only when
			// preview.b is missing.
			String preview = LauncherPaths.MODULE_DIR
					+ moduleKey.replace("@", "/") + "/"
					+ moduleId.replace(" ", "_") + "/"
				    + moduleKey.replace("@", "/") + "/preview.b";
			File f = new File(preview);
			if(!f.exists()){
				preview = LauncherPaths.MODULE_DIR
						+ moduleKey.replace("@", "/") + "/"
						+ moduleId.replace(" ", "_") + "/"
					    + moduleKey.replace("@", "/") + "/preview.jpg";
			}
			previews.add(preview);
		}
		adapter = new ModuleDetailGalleryAdapter(this, context, gallery, previews);
		gallery.setAdapter(adapter);
		
		pageControl = (PageControlView) findViewById(R.id.page_control);
		// The indicator is shown only for two or more previews. One preview is added above in
		// either branch, so it ends up hidden.
		if(previews != null){
			if(previews.size() > 1){
		    	pageControl.setCount(previews.size());
		    	pageControl.setCurrentPage(0);
		    }else{
		    	pageControl.setVisibility(View.INVISIBLE);
		    }
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		deleteView.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		
		// A module reported in use by isInUse(moduleId, 1) keeps its delete control hidden.
		if(ThemeModuleManager.getInstance().isInUse(moduleId, 1)) {
			deleteView.setVisibility(View.INVISIBLE);
		}
	}
	
	final void toggleBars() {
        // The bars count as shown if either one is visible, so a single call hides both. Each
        // animation starts before its visibility change.
        if (headerView.getVisibility() == View.VISIBLE || bottomView.getVisibility() == View.VISIBLE) {
        	headerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_out));
            headerView.setVisibility(View.INVISIBLE);
            bottomView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
            bottomView.setVisibility(View.INVISIBLE);
        } else {
        	headerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_top_in));
        	headerView.setVisibility(View.VISIBLE);
            bottomView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
            bottomView.setVisibility(View.VISIBLE);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.local_module_detail_delete:
			showDeleteDialog();
			break;
		case R.id.btn_apply:
			// The module is applied and the page then closes; it is not kept open after applying.
			ThemeModuleManager.getInstance().applyModule(context, moduleId, moduleKey);
			finish();
			break;
		}
	}
	

	/**
     * 删除模块
     */
    public void showDeleteDialog() {
        // The dialog is kept in a field so onDestroy can dismiss it. The confirm action goes to
        // DeleteModuleListener, which is given this activity.
        dialog = DialogFactory.createConfirmDialog(context,
        		context.getString(R.string.delete_theme), context.getString(R.string.delete_theme_msg),
        		new DeleteModuleListener(this));
        dialog.show();
    }

    
}
