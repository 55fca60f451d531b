/*
 * Plays the cleaning animation full-screen: the memory amount from the launching intent (50 if
 * absent) goes to the tornado view, and an ExitAnimRunnable is queued on that view. Key presses
 * and Back are swallowed, and finishWithBroadcast announces the exit with a package-scoped
 * broadcast before closing.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dorado.android.launcher91.R;

public class CleanerFlashActivity extends Activity {
	ClearMasterTornado tornado;
	public static final String EXIT_ACTION="com.felink.android.launcher91.CLEAN_ANIM_EXIT";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cleaner_flash_anim);
		tornado = (ClearMasterTornado) this.findViewById(R.id.clear_mastar_tornado);
		tornado.post(new ExitAnimRunnable(this));
		int memery = getIntent().getIntExtra("memory", 50);
		tornado.setClearMemery(memery);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		return true;
	}
	
	@Override
	public void onBackPressed() {
	}
	
	 final void finishWithBroadcast() {
		Intent intent=new Intent(EXIT_ACTION);
		intent.setPackage(this.getPackageName());
		intent.putExtra("packName", this.getPackageName());
		this.sendBroadcast(intent);
		tornado.setVisibility(View.INVISIBLE);
		this.finish();
	 }
	
}
