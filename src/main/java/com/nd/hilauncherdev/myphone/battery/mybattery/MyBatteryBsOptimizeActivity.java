/*
 * Builds its layout in code: a header, a rotating scan icon, the score, a status line, the item
 * list and repeat and cancel buttons. onCreate registers a receiver for two refresh actions and
 * sends message 0 to the handler. updateState and the handler drive a run, and finishOptimize puts
 * the screen back at rest. Scores and items are read from the shared SelectionManager on each
 * refresh.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.task.OptimizeTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectionManager;

import java.util.List;

/**
 * One-tap optimize: checks what drains the battery needlessly, scores the phone (100 = nothing
 * left), and saves on the selected items while a scan animation plays.
 */
public class MyBatteryBsOptimizeActivity extends HiActivity {

	Context context;
	TextView scoreText;
	TextView statusText;
	Button repeatButton;
	Button cancelButton;
	View scanView;
	Animation scanAnimation;
	BsOptimizeAdapter adapter;

	SelectionManager optimizeManager;
	List<OptimizeItem> items;
	/**
	 * 100 until the first refreshScore reads the manager's score.
	 */
	int score = 100;
	/**
	 * The score from before the latest refresh, so the two can be compared.
	 */
	int previousScore = 100;
	boolean cancelled;
	/**
	 * Set back to 0 whenever a run ends.
	 */
	int repeatCount;
	/**
	 * Also sets the animation's repeats, so raising it lengthens each scan.
	 */
	int maxRepeatCount = 2;
	String flag;

	OptimizeHandler handler;
	Runnable scanCallback;
	private OptimizeReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		optimizeManager = SelectionManager.getInstance();
		handler = new OptimizeHandler(this);
		scanCallback = new OptimizeTask(handler, 3);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HeaderView header = new HeaderView(this, null);
		header.setTitle(getString(R.string.mybattery_bs_extend_bs_time));
		header.setGoBackListener(new GoBackListener(this));
		root.addView(header);
		ImageView scan = new ImageView(this);
		scan.setImageResource(android.R.drawable.ic_popup_sync);
		scanView = scan;
		root.addView(scanView);
		scoreText = new TextView(this);
		scoreText.setTextSize(40);
		root.addView(scoreText);
		statusText = new TextView(this);
		root.addView(statusText);
		ListView list = new ListView(this);
		adapter = new BsOptimizeAdapter(this, handler);
		list.setAdapter(adapter);
		// A height of 0 with weight 1 lets the list take whatever space the header, score and
		// buttons leave.
		root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		repeatButton = new Button(this);
		repeatButton.setText(R.string.mybattery_bs_optimize_repeat_bs);
		repeatButton.setOnClickListener(new OptimizeClickListener(this));
		cancelButton = new Button(this);
		cancelButton.setVisibility(View.GONE);
		// Cancel marks the run cancelled and ends it at once, with the same score and list refresh
		// as a finished run.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelled = true;
				finishOptimize();
			}
		});
		buttons.addView(repeatButton, new LinearLayout.LayoutParams(0, -2, 1));
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
		root.addView(buttons);
		setContentView(root);

		// Rotates about the icon's own centre (0.5, 0.5 of its size).
		scanAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scanAnimation.setDuration(800);
		// With maxRepeatCount 2 this is 3 repeats: 4 turns of 800 ms, 3.2 s in all.
		scanAnimation.setRepeatCount(maxRepeatCount + 1);
		scanAnimation.setAnimationListener(new OptimizeAnimationListener(this));

		receiver = new OptimizeReceiver(this);
		IntentFilter filter = new IntentFilter("com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter");
		filter.addAction("com.android.pandahome2.bs.optimize.phone.speed");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(receiver, filter);
		// Sent only after setContentView, so whatever the handler does with it finds the views
		// built.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would leak past the
		// activity.
		unregisterReceiver(receiver);
	}

	/** 1 shows a scan running; any other state goes to the handler (3: refresh score and list). */
	void updateState(int state) {
		if (state == 1) {
			statusText.setText(R.string.mybattery_bs_optimizing);
			// INVISIBLE rather than GONE, so the button row keeps its layout during the scan.
			repeatButton.setVisibility(View.INVISIBLE);
		} else {
			handler.sendEmptyMessage(state);
		}
	}

	/** Ends the run (or the cancelled run): the new score, the items left, the buttons back. */
	void finishOptimize() {
		repeatCount = 0;
		// Stopping the animation here also covers cancel, which calls this in the middle of a
		// scan.
		scanView.clearAnimation();
		refreshScore();
		refreshList();
		cancelButton.setVisibility(View.GONE);
		repeatButton.setVisibility(View.VISIBLE);
		// At a score of 100 nothing is left, so the repeat button shows the close text; e.g. 85
		// keeps the repeat text.
		repeatButton.setText(score == 100 ? R.string.common_button_closed : R.string.mybattery_bs_optimize_repeat_bs);
		statusText.setText(score == 100 ? R.string.mybattery_bs_optimize_no_data_message : R.string.mybattery_bs_extend_bs_time);
	}

	void refreshScore() {
		// Saved before the new score is read, so previousScore is the value shown until now.
		previousScore = score;
		score = optimizeManager.getScore();
		scoreText.setText(String.valueOf(score));
	}

	void refreshList() {
		items = optimizeManager.getItems();
		// The adapter gets the manager's current items and then redraws.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
}
