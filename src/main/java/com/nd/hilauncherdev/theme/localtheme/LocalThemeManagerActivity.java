/*
 * Screen for managing local themes. It hosts a LocalThemeManagerView under a header whose back
 * action goes to HeaderBackListener, and it refreshes that view on every resume. An options-menu
 * entry opens a file browser rooted at external storage and filtered by ThemeFileFilter. Picking a
 * file creates a progress dialog wired to UnzipClickListener with the chosen item.
 * InstallResultHandler serves as the activity's handler.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.ProgressDialog2;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.fileselector.FileClickListener;

import java.io.FileFilter;

/**
 * 本地主题管理
 */

public class LocalThemeManagerActivity extends HiActivity implements FileClickListener{

	private static final int MENU_ADD_THEME = 1;
	
	Context context;

	private LocalThemeManagerView themeView ;
	ProgressDialog2 unzipDialog;
	
	Handler handler = new InstallResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_local_manager_activity);
		
		context = this;
		
		//initHeadView
		HeaderView headerView1 = (HeaderView)findViewById(R.id.head_view);
		headerView1.setTitle(getResources().getString(R.string.theme_local_manage_title));
		headerView1.setGoBackListener(new HeaderBackListener(this));
		
		LinearLayout linear = (LinearLayout) findViewById(R.id.my_theme_main_container);
		themeView = new LocalThemeManagerView(this);
		linear.addView(themeView);
		// initViews runs after addView, so the view is already inside the container when its
		// children are set up.
		themeView.initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up themes that were added or removed while the screen
		// was in the background.
		themeView.refresh();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The unzip progress dialog is dismissed so it does not outlive the activity.
		if(unzipDialog != null && unzipDialog.isShowing()) {
			unzipDialog.dismiss();
		}
		
	}
	
	
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, MENU_ADD_THEME, 0, this.getResources().getString(R.string.theme_manage_menu_add_theme));
        return true;
    }
	
	    
	    /**
	     * Item点击事件
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean b = true;
	        switch (item.getItemId()) {
	        case MENU_ADD_THEME://add theme
	            // Dialog id 0 is the theme file browser built in onCreateDialog. showDialog
	            // creates it on first use and reuses it afterwards.
	            showDialog(0);
	            break;
	        default:
	            b = super.onOptionsItemSelected(item);
	            break;
	        }
	        return b;
	    }
	    
	    private FileFilter filter = new ThemeFileFilter(this);
	    
	    /**
	     * 创建Dialog
	     */
	    @Override
	    public Dialog onCreateDialog(int id) {
	        Dialog dialog = null;
	        String title = this.getResources().getString(R.string.theme_manage_select_theme);
	        switch (id) {
	        case 0:// 选择主题
	        	// Browsing starts at the external storage root and uses the ThemeFileFilter field,
	        	// which is initialized with this activity.
	        	dialog = new FileBrowserDialog(this, title, Environment.getExternalStorageDirectory().toString(), filter);
	            break;
	        default:
	            dialog = super.onCreateDialog(id, null);
	            break;
	        }
	        return dialog;
	    }
	    
	    /**
	     * 文件点击
	     */
	    @SuppressWarnings("deprecation")
	    @Override
	    public Object onClickFile(View arg0, Object dir) {
	        final String title = getText(R.string.unzip_theme).toString();
	        final String msg = getText(R.string.unzip_theme_waiting).toString();
	        // dir is the item picked in the browser and is handed to UnzipClickListener together
	        // with this activity. The method itself returns null.
	        unzipDialog = new ProgressDialog2(arg0.getContext(),  title, msg, new UnzipClickListener(this, dir));
	        return null;
	    }
	    
	   
}
