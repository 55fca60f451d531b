package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.menu.topmenu.data.TopMenuNoticeLoader;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuToolsLoader;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The string hanging from the top of the desktop. Collapsed it shows the latest notice; pulled
 * (expand, or a tap) it opens into the top menu: the notices and tools loaded for it, over the
 * list of cards and prompts.
 */
public class TopMenuDrawStringView extends TextView implements View.OnClickListener {
	private boolean expanded;
	/** The opened menu, laid under the string in the launcher. */
	private TopMenuMainLayout menuLayout;

	public TopMenuDrawStringView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/** Shows the string, unless the top menu is switched off in the settings. */
	public void show() {
		setVisibility(SettingsManager.getInstance().isTopMenuShown() ? View.VISIBLE : View.GONE);
		bindText();
	}

	public void hide() {
		collapse();
		setVisibility(View.GONE);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void expand() {
		expanded = true;
		bindText();
		if (menuLayout == null && getParent() instanceof ViewGroup) {
			menuLayout = new TopMenuMainLayout(getContext());
			ViewGroup parent = (ViewGroup) getParent();
			parent.addView(menuLayout, parent.indexOfChild(this), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (menuLayout != null) {
			menuLayout.setPadding(0, getBottom(), 0, 0);
			menuLayout.refresh();
			menuLayout.setVisibility(View.VISIBLE);
		}
	}

	public void collapse() {
		expanded = false;
		bindText();
		if (menuLayout != null) {
			menuLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}

	private void bindText() {
		Context context = getContext();
		List<String> lines = new ArrayList<String>(TopMenuNoticeLoader.getInstance().getTitles(context));
		if (expanded) {
			lines.addAll(TopMenuToolsLoader.getInstance().getTitles(context));
		} else if (lines.size() > 1) {
			lines = lines.subList(0, 1);
		}
		setText(TextUtils.join("\n", lines));
	}
}
