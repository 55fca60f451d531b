/*
 * Defines five fixed app levels, each returning a constant number from 5 (LIUMANG_APP) down to 1
 * (DO_NOTHING_APP) in declaration order, so ordinal() plus getLevel() is always 5. Each constant
 * also resolves its own description string and icon drawable from resources through the Context
 * passed on every call. Nothing is cached, so each call does a new resource lookup.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;

public enum AppBatteryBean$AppLevel{

		LIUMANG_APP {
			
			@Override
			public int getLevel() {
				return 5;
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(R.string.mybattery_bs_app_level_5);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(R.drawable.mybattery_bs_app_level_img5);
			}	
		},
		RUBBISH_APP{
			
			@Override
			public int getLevel() {
				return 4;
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(R.string.mybattery_bs_app_level_4);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(R.drawable.mybattery_bs_app_level_img4);
			}		
		},
		HUMAN_APP{
			
			@Override
			public int getLevel() {
				return 3;
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(R.string.mybattery_bs_app_level_3);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(R.drawable.mybattery_bs_app_level_img3);
			}		
		},
		THREE_GOOD_APP{
			
			@Override
			public int getLevel() {
				return 2;
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(R.string.mybattery_bs_app_level_2);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(R.drawable.mybattery_bs_app_level_img2);
			}		
		},
		DO_NOTHING_APP{
			
			@Override
			public int getLevel() {
				return 1;
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(R.string.mybattery_bs_app_level_1);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(R.drawable.mybattery_bs_app_level_img1);
			}		
		};
		
		/**
		 * Numeric rank of the constant. The values run 5, 4, 3, 2, 1 in declaration order with no
		 * gaps or duplicates, so they can order or compare levels.
		 */
		public abstract int getLevel();
		
		/**
		 * Looks up the string resource whose suffix matches the level number, so the text follows
		 * the Context's current locale.
		 */
		public abstract String getLevelDesc(Context context);
		
		/**
		 * Loads the drawable through the Context's Resources, with a separate lookup on each call.
		 */
		public abstract Drawable getLevelIcon(Context context);
	}
