package com.nd.hilauncherdev.launcher.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * A full-screen menu over the desktop. While shown it holds the focus, so its keys reach
 * handleKeyEvent; once gone, the desktop dimmed behind it comes back.
 */
public abstract class LauncherBaseMenu extends FrameLayout {

	public LauncherBaseMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public abstract void show();

	public abstract void hide();

	/**
	 * A key pressed while the menu is shown; true when the menu used it.
	 */
	protected boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return (event.getAction() == KeyEvent.ACTION_DOWN && handleKeyEvent(event.getKeyCode(), event))
				|| super.dispatchKeyEvent(event);
	}

	@Override
	public void setVisibility(int visibility) {
		boolean wasShown = getVisibility() == View.VISIBLE;
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			requestFocus();
		} else if (wasShown) {
			LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(), true, false);
		}
	}
}
