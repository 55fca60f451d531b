package com.nd.hilauncherdev.folder.v8;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.folder.view.FolderItemAdapter;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * The folder view used when the drawer is off: over a dimmed screen, a box with the folder's
 * name and items. It fades in on open and out on close; a tap outside the box closes it.
 */
public class FolderV8View extends FrameLayout implements View.OnClickListener, Runnable {
	private static final int DURATION = 250;

	private final Launcher launcher;
	private final TextView nameView;
	private final GridView grid;
	private FolderInfo folderInfo;
	private ShortcutInfo highlightItem;
	private boolean closing;

	public FolderV8View(Launcher launcher) {
		super(launcher);
		this.launcher = launcher;
		setBackgroundColor(0x99000000);
		setVisibility(View.GONE);
		setOnClickListener(this);
		LinearLayout box = new LinearLayout(launcher);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(0xEE303030);
		box.setClickable(true);
		nameView = new TextView(launcher);
		nameView.setTextColor(Color.WHITE);
		nameView.setGravity(Gravity.CENTER);
		box.addView(nameView);
		grid = new GridView(launcher);
		grid.setNumColumns(4);
		box.addView(grid);
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void open(FolderInfo info) {
		folderInfo = info;
		info.opened = true;
		closing = false;
		nameView.setText(info.title);
		FolderItemAdapter adapter = new FolderItemAdapter(launcher, info);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		if (highlightItem != null) {
			grid.setSelection(Math.max(0, info.contents.indexOf(highlightItem)));
			highlightItem = null;
		}
		animate().cancel();
		setAlpha(0f);
		setVisibility(View.VISIBLE);
		animate().alpha(1f).setDuration(DURATION).withEndAction(null);
	}

	/** The next folder opened shows this item of it. */
	public void setHighlightItem(ShortcutInfo item) {
		highlightItem = item;
	}

	public void close() {
		if (folderInfo != null) {
			folderInfo.opened = false;
			folderInfo = null;
		}
		closing = true;
		animate().cancel();
		animate().alpha(0f).setDuration(DURATION).withEndAction(this);
	}

	public boolean isClosing() {
		return closing;
	}

	@Override
	public void onClick(View v) {
		close();
	}

	/**
	 * End of the close animation.
	 */
	@Override
	public void run() {
		closing = false;
		setVisibility(View.GONE);
	}
}
