/*
 * Screen for choosing apps that memory cleaning must not fully clear, with save and cancel
 * buttons. onCreate builds the container and a loading view, then starts CleanLockAppsCallback in
 * the background. The handler, lists, map and dirty flag are package-private, so the helper
 * classes, which all receive this activity, can reach them.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CleanLockActivity extends HiActivity{
	
	Context context;
	View loadingView;

	ListView listView;
	
	/**
	 * Both lists start empty rather than null.
	 */
	List lockedPackages = new ArrayList();

	Map appMap;

	List appList = new ArrayList();
	
	boolean dirty;
	
	private MyphoneContainer container; 
	
	Handler handler = new CleanLockHandler(this);
	
	/**
	 * Result key that BatterySettingActivity reads for the number of locked apps.
	 */
	public static final String EXTRA_LOCK_NUM = "lock_num";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		container = new MyphoneContainer(this);
		View view = getLayoutInflater().inflate(R.layout.mybattery_clean_lock_data_view, null);
		container.initContainer(getString(R.string.mybattery_clean_lock_title), view, 0);
		setContentView(container);
		container.setGoBackListener(new CleanLockGoBackListener(this));
		container.setButtons(new String[]{getString(R.string.common_button_save), getString(R.string.common_button_cancel)}, 
				new int[]{R.drawable.myphone_battery_save_btn, R.drawable.appinfo_ununitall_btn_text_icon}, 
				new View.OnClickListener[]{new CleanLockClickListener(this), new CleanLockCancelListener(this)});

		context = this;
		RelativeLayout content = (RelativeLayout) this.findViewById(R.id.content_layout);
		// The loading view is placed over the content layout before the background load starts.
		loadingView = DialogFactory.createLoadingView(this, content, 1);
		listView = (ListView) findViewById(R.id.listView);
		
		// Started last, once listView and loadingView exist.
		ThreadUtils.runInBackground(new CleanLockAppsCallback(this));
	}
}
