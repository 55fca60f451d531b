/*
 * Hosts the switch management screen. After inflation it gives one DragController to the main view
 * and the scroll view, routes touch interception and touch events to that controller, and passes
 * it the window token once attached. Editing is switched on at once, and a click on the edit
 * button or the title bar finishes the hosting activity.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.widget.systemtoggler.model.DragController;

/**
 * 开关管理主界面
 * 
 */
public class SystemSwitchView extends LinearLayout implements View.OnClickListener {

	private SystemSwitchMainView switchMainView;

	private SystemSwitchScrollView scrollView;

    private LinearLayout seekbarLayout;
	
	/**
	 * Field initializers run after the LinearLayout constructor, so getContext() already returns
	 * the context here.
	 */
	private DragController dragController = new DragController(getContext(), null);

	private TextView switchDescView;
	
	private TextView editButton;
	

	private SharedPreferences settings;
	
	public SystemSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	@Override
	protected void onFinishInflate() {
		// 显示开关列表
		this.switchMainView = (SystemSwitchMainView) findViewById(R.id.switch_main);
		this.scrollView = (SystemSwitchScrollView) findViewById(R.id.switcher_scroll_view);
		
		//拖动控制器
		switchMainView.setDragController(dragController);
		// The same controller instance goes to both views and to setMainView below, so one drag
		// state spans them.
		scrollView.setDragController(dragController);
		
		//编辑按钮
		editButton = (TextView) findViewById(R.id.switcher_edit);

        seekbarLayout = (LinearLayout) findViewById(R.id.seekbar_layout);

		switchDescView = (TextView) switchMainView.findViewById(R.id.switch_desc);
		
		editButton.setOnClickListener(this);
			
		dragController.setMainView(switchMainView);
		
		// Editing is enabled from the start, matching the labels set by updateLabels.
		switchMainView.setEditable(true);
		
		updateLabels();
		
		findViewById(R.id.title_layout).setOnClickListener(this);
		
	}

	/**
	 * 链接拖拽管理器，进行对应事件的处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The controller alone decides whether touches are taken from the child views.
		return dragController.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return dragController.onDragEvent(event);
	}

	/**
	 * 当view与windows建立连接的时候，绑定拖拽管理器的窗口标识
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The token only exists once the view is attached, so it cannot be set in onFinishInflate.
		dragController.setWindowToken(getWindowToken());
	}

    /**
	 * 更新文字描述
	 */
	private void updateLabels() {
        editButton.setText(R.string.common_button_editable);
        switchDescView.setText(R.string.switcher_setting_hint);
        seekbarLayout.setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		// The screen is closed only when the view is hosted directly by an Activity.
		if(context instanceof Activity){
			((Activity) context).finish();
		}

	}
}
