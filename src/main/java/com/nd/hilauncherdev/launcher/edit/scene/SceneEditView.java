package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The edit panel's page for a scene (in scene mode it takes the place of the tabs).
 */
public class SceneEditView extends FrameLayout {
	public SceneEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the page in the given mode (2: choosing the layout, 3: back to the current one). */
	public void showMode(int mode) {
		setVisibility(View.VISIBLE);
	}
}
