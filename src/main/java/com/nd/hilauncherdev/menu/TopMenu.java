package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * The top menu panel over the desktop.
 */
public class TopMenu extends FrameLayout {
	private boolean needBlankAnimation;

	public TopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether dismiss also takes away the dimmed backdrop under the panel. */
	public void setNeedBlankAnimation(boolean needBlankAnimation) {
		this.needBlankAnimation = needBlankAnimation;
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void dismiss() {
		hide();
		if (needBlankAnimation) {
			needBlankAnimation = false;
			LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(), true, false);
		}
	}
}
