/*
 * Hosts the personal guide screen. The background is the current wallpaper, or the bundled
 * wallpaper when none is returned, passed through a blur. The foreground is a
 * PersonalityGuideSlidingView given two entries. Opening the screen reports analytics event
 * 68700601 with label "1", and the sliding view reports labels "2" and "3" for download and apply.
 */
package com.nd.hilauncherdev.readme.personality;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.WallpaperUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人化引导页
 */
public class PersonalityGuideActivity extends Activity{
	
	private LinearLayout container;
	private float startX, startY;
	private PersonalityGuideSlidingView slidingView; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_personality_guide_layout);
		loadBackground();
		setupSlidingView();
		HiAnalytics.submitEvent(this, 68700601, "1");
	}
	
	/**
	 * 加载背景
	 */
	private void loadBackground(){
		// Any exception while fetching, cropping or blurring is only logged, so the ImageView
		// keeps whatever the layout gave it and the guide still opens.
		try{
			Bitmap bitmap = WallpaperUtil2.invokeGetWallpaperInLauncherAnimationHelp(1);
			if(bitmap != null){
				bitmap = WallpaperUtil2.getCurrentScreenImage(getApplicationContext(), bitmap, 1, 1);
				Bitmap clipBitmap = WallpaperUtil2.invokeGetBlurWallpaperInLauncherAnimationHelp(bitmap);
				ImageView imageView = (ImageView)this.findViewById(R.id.personality_guide_background);
				imageView.setImageDrawable(new BitmapDrawable(getResources(), clipBitmap)); 
				bitmap = clipBitmap;
			}else{
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper);
				bitmap = WallpaperUtil2.invokeGetBlurWallpaperInLauncherAnimationHelp(bitmap);
			}
			if(bitmap != null){
				ImageView imageView = (ImageView)this.findViewById(R.id.personality_guide_background);
				imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
			}
		}catch(Exception e){
            e.printStackTrace();
		}
	}
	
	/**
	 * 设置引导页滑动视图
	 */
	private void setupSlidingView(){
		slidingView = (PersonalityGuideSlidingView)this.findViewById(R.id.personality_guide_slidingview);
		// Two entries give two pages. The sliding view's createItemView fills position 0 with the
		// theme download/apply button and position 1 with the second clickable item.
		List<Integer> list = new ArrayList<Integer>();
		list.add(1);
		list.add(2);
		slidingView.setList(list);
	}
}
