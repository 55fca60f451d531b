package com.nd.hilauncherdev.launcher.edit.data.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;

/**
 * An effect cell. Types: 0 screen transition, 1 finger (particle) effect, 3 "more", 4 drawer
 * in/out, 5 drawer slide. A finger effect's value is "0" for a built-in one (by index), else the
 * id of the theme it comes from.
 */
public class EffectItem extends EditItem {
	private final int effectType;
	private final String effectValue;

	public EffectItem(int index, String title, Drawable icon, int effectType, String effectValue) {
		super(index, title, icon);
		this.effectType = effectType;
		this.effectValue = effectValue;
	}

	public int getEffectType() {
		return effectType;
	}

	public String getEffectValue() {
		return effectValue;
	}

	public static EffectItem createShowMore(Context context) {
		return new EffectItem(-1, context.getString(R.string.launcher_edit_show_more),
				context.getResources().getDrawable(R.drawable.edit_mode_show_more), 3, null);
	}
}
