/*
 * Shows and edits one battery power mode: its name and its list of setting items. The "status"
 * extra picks look, edit, add, interface or widget behaviour. onCreate loads or builds the Pattern
 * and its details, then updateViews decides which fields and footer buttons are shown. Footer and
 * list listeners receive this activity and call back into showDeleteDialog and savePattern.
 * savePattern writes through PatternManager and, for new modes, takes a fresh id and advances the
 * custom-name counter in BatteryConfig.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PowerModeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import java.util.ArrayList;

/**
 * 电源模式详细页面
 * Battery Mode Detailed Activity
 */
public class BatteryPatternActivity extends HiActivity{
	
	public static final String TAG = "PatternDeatilActivity";
	
	public static final String EXTRA_STATUS = "status";        //界面状态名称
	public static final String EXTRA_PATTERN = "pattern";
	
	public static final String STATUS_EDIT = "edit";           // 编辑状态
	public static final String STATUS_LOOK = "look";           // 查看状态
	public static final String STATUS_ADD = "add";             // 新增状态
	public static final String STATUS_INTERFACE = "interface"; // 接口模式新增
	public static final String STATUS_WIDGET = "widget";       // 桌面插件模式 普通查看模式
	
	Context context;

	private HeaderView header;
	private FooterView footer;
	
	private ListView detailList;
	private PatternAdapter adapter;
	
	/**
	 * Mode being shown. Its details are replaced from PatternManager in onCreate rather than taken
	 * from the intent.
	 */
	Pattern pattern;
	
	boolean editMode;   //编辑状态
	private boolean lookMode;    //查看状态
	private boolean addMode;     //新增状态
	private boolean interfaceMode;  //接口调用添加模式
	private boolean widgetMode;     //桌面Widget状态 
	
	/**
	 * Counter value used for the default name in initCustomPattern; assignCustomId stores this
	 * value plus one once a new mode is saved.
	 */
	private long customModeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_pattern_detail);
		context = this;
		header = (HeaderView) this.findViewById(R.id.head_view);
		footer = (FooterView) this.findViewById(R.id.footer_view);
		detailList = (ListView) this.findViewById(R.id.patternDetailList);
		// Default title; parseStatus below overwrites it for the edit, look and add statuses.
		header.setTitle(getString(R.string.mybattery_bs_mode_add_text));
		//解析状态
		parseStatus();
		Intent intent;
		if (editMode || lookMode) {
			Bundle bundle = getIntent().getExtras();
			// Without extras, onCreate returns before the adapter, footer and back listener are
			// set up.
			if (bundle == null) {
				return;
			}
			pattern = (Pattern) bundle.getSerializable("pattern");
			// Reloads the stored details by id, so the list shows what PatternManager holds for
			// that mode.
			pattern.details = PatternManager.getInstance(this).getDetails(pattern.id);

		} else if (addMode){
			pattern = new Pattern();
			//初始化模式命名
			initCustomPattern();
			pattern.editable = true;
			pattern.details = PatternManager.getInstance(this).getDefaultDetails();
			
		} else if (interfaceMode) {
			// From here on, interface mode is treated as add: updateViews shows the add layout and
			// saving assigns a new id.
			addMode = true;
			pattern = new Pattern();
			initCustomPattern();
			pattern.editable = true;
			pattern.details = PatternManager.getInstance(this).getInterfaceDetails();
		} else {
			if (widgetMode) {
				intent = getIntent();

				// 取出bundle数据
				Bundle bundle = intent.getExtras();
				if (bundle == null)
					return;

				// 通过bundle取数据
				pattern = (Pattern) bundle.getSerializable("pattern");
				
				if (pattern == null) {
					return;
				}
				
				pattern.details = PatternManager.getInstance(this).getDetails(pattern.id);
				
				// A widget launch picks edit or look from the mode's editable flag.
				this.editMode = pattern.editable;
				this.lookMode = !pattern.editable;
				
			} else {
				// Any other or missing status leaves the page without an adapter or listeners.
				return;
			}
		}
		adapter = new PatternAdapter(this, this, pattern.details);
		detailList.setAdapter(adapter);
		updateViews();
		
		//header返回按钮
		header.setGoBackListener(new PatternGoBackListener(this));
		
	}
	

	/**
	 * With counter 3, the name and the extra both become the custom name followed by 3. The
	 * counter is not advanced here, so leaving without saving reuses the same number next time.
	 */
	private void initCustomPattern() {
		String customName = context.getString(R.string.mybattery_custom_mode_name);
		customModeId = BatteryConfig.getInstance(context).getLong("CustomModeDefId", 1L);
		pattern.locName = customName + customModeId;
		pattern.extra = customName + customModeId;
	}
	
	/**
	 * 解析状态
	 */
	private void parseStatus() {
		String status = getIntent().getStringExtra(EXTRA_STATUS);
		if (status == null) {
			return;
		}
			
		
		if (status.equals(STATUS_EDIT)) {
			editMode = true;
			header.setTitle(getString(R.string.mybattery_bs_mode_edit_text));
		} else if (status.equals(STATUS_LOOK)) {
			lookMode = true;
			header.setTitle(getString(R.string.mybattery_bs_mode_look_text));
		} else if (status.equals(STATUS_ADD)) {
			addMode = true;
			header.setTitle(getString(R.string.mybattery_bs_mode_add_text));
		} else if (status.equals(STATUS_INTERFACE)) {
			interfaceMode = true;
		} else if (status.equals(STATUS_WIDGET)) {
			widgetMode = true;
		}
	}
	
	
	public void updateViews() {

		final EditText titleEdit = (EditText) findViewById(R.id.etTitle);
		final RelativeLayout titleLine = (RelativeLayout) findViewById(R.id.etTitle_line);

		// Footer buttons are indexed 0 save, 1 apply, 2 delete, 3 cancel; the setBottomVisibility
		// calls below rely on this order.
		footer.setButtons(new String[]{getString(R.string.common_button_save), getString(R.string.common_button_apply), getString(R.string.common_button_delete), getString(R.string.common_button_cancel)}, 
				new int[]{R.drawable.myphone_battery_save_btn, R.drawable.myphone_battery_apply_btn, R.drawable.myphone_common_delete, R.drawable.appinfo_ununitall_btn_text_icon}, 
				new View.OnClickListener[]{new PatternSaveListener(this, titleEdit), new PatternApplyListener(this, titleEdit), new PatternDeleteListener(this), new PatternCancelListener(this)});
		
		if (lookMode) {
			TextView title = (TextView) findViewById(R.id.tvTitle);
			title.setVisibility(View.VISIBLE);
			title.setText(pattern.locName);
			
			TextView extra = (TextView) findViewById(R.id.tvExtra);
			extra.setVisibility(View.VISIBLE);
			extra.setText("(" + pattern.extra + ")");
			
			// Look mode keeps only apply and cancel.
			footer.setBottomVisibility(0, View.GONE);
			footer.setBottomVisibility(2, View.GONE);
			// 调整布局
			titleLine.setVisibility(View.GONE);
			
		} else if (addMode || editMode){
			findViewById(R.id.tvTitle).setVisibility(View.GONE);
			findViewById(R.id.tvExtra).setVisibility(View.GONE);
			titleLine.setVisibility(View.VISIBLE);
			// A new mode shows only save and cancel; edit mode also shows delete.
			if (addMode) {
				footer.setBottomVisibility(0, View.VISIBLE);
				footer.setBottomVisibility(1, View.GONE);
				footer.setBottomVisibility(2, View.GONE);
			} else {
				footer.setBottomVisibility(0, View.VISIBLE);
				footer.setBottomVisibility(2, View.VISIBLE);
			}
			titleEdit.setText(pattern.locName);
			ImageView clear = (ImageView) findViewById(R.id.clear_mode_name);
			clear.setOnClickListener(new PatternClearNameListener(this, titleEdit));
			// No item click listener is set in look mode, so only edit and add react to list taps
			// here.
			detailList.setOnItemClickListener(itemClickListener);
		}
		
	}
	
	
	//删除模式框
	final void showDeleteDialog() {
		Dialog dialog = DialogFactory
				.createConfirmDialog(
						context,
						context.getString(R.string.common_tip),
						String.format(context.getString(R.string.mybattery_del_mode_info_text), pattern.locName),
						new PatternDeleteConfirmListener(this));
		dialog.show();
	}
	
	//保存修改
	final boolean savePattern(TextView titleEdit, boolean apply) {
		String title = titleEdit.getText().toString();
		boolean canSave = false;
		if (title == null || title.trim().equals("")) {
			Toast.makeText(
					context,
					getResources().getString(
							R.string.mode_name_null) , Toast.LENGTH_SHORT).show();
		} else {
			pattern.locName = title;
			buildExtraSummary();
			assignCustomId();
			PatternManager.getInstance(context).savePattern(pattern);
			if (apply) {
				PatternManager.getInstance(context).applyPattern(pattern.id);
			}
			canSave = true;
		}
		return canSave;
	}
	
	
	private AdapterView.OnItemClickListener itemClickListener = new PatternItemClickListener(this);
	
	
	/**
	 * Builds extra from the details in list order. Only ringer, WiFi, mobile data (when supported)
	 * and sync add text; the ringer part has no leading comma, while the others start with a
	 * full-width comma. Example: ringer 0, then WiFi 1, gives ringer text + close text + "，WIFI" +
	 * open text.
	 */
	private void buildExtraSummary() {
		String summary = "";
		for (PowerModeItem item : (ArrayList<PowerModeItem>) pattern.details) {
			switch (item.type) {
			case PowerModeItem.TYPE_RINGER_VOLUME:
				summary += context.getString(R.string.ringer) + getOpenCloseText(item.value);
				break;
			case PowerModeItem.TYPE_WIFI:
				summary += "，WIFI" + getOpenCloseText(item.value);
				break;
			case PowerModeItem.TYPE_BLUETOOTH:
				break;
			case PowerModeItem.TYPE_MOBILE_DATA:
				if (!PatternManager.isMobileDataUnsupported()) {
					summary += "，Mobile data" + getOpenCloseText(item.value);
				}
				break;
			case PowerModeItem.TYPE_PHONE_CALL:
				break;
			case PowerModeItem.TYPE_SYNC:
				summary += "，"+ context.getString(R.string.mybattery_phone_str) + getOpenCloseText(item.value);
				break;
			case PowerModeItem.TYPE_MAX:
				break;
				
			}
		}
		pattern.extra = summary;
	}
	
	
	
	/**
	 * Only 0 maps to the close text; any other value, including -1 for keep current, maps to the
	 * open text.
	 */
	private String getOpenCloseText(int openClose) {
		int resId = openClose == 0 ? R.string.mybattery_close_str : R.string.mybattery_open_str;
		return context.getString(resId);
	}
	
	

	/**
	 * Only in add mode. The new id also forms the internal name, for example id 12 gives
	 * "custom_12", and the name counter moves past the number just used.
	 */
	private void assignCustomId() {
		if (addMode) {
			pattern.id = PatternManager.getInstance(context).nextPatternId();
			pattern.name = "custom_" + pattern.id;
			BatteryConfig.getInstance(context).putLong("CustomModeDefId", customModeId + 1L);
		}		
	}

}
