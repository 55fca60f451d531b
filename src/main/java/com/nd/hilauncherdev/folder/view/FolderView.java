package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.recommend.RecommendManager;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * <pre>
 * 文件夹视图
 * The open folder: its name (a tap on it starts renaming, in place) and its pages of items.
 * Folders shown by a FolderIconTextView (desktop and dock) are of type ICON; the others (the
 * drawer's) are shown by a mask icon.
 * </pre>
 */
public class FolderView extends LinearLayout implements View.OnClickListener {
	public static final int TYPE_ICON = 0;
	public static final int TYPE_MASK_ICON = 1;
	/** Ad slot of the apps recommended in folders. */
	public static final int RECOMMEND_SLOT = 1;

	private static FolderInfo lastInfo;
	private static CharSequence lastTitle;

	private FolderSlidingView contentView;
	private TextView nameView;
	private FolderRenameEditText editText;
	private View renameOk;
	private View selectionView;
	private FolderController controller;
	private FolderInfo folderInfo;
	private View folderIcon;
	private boolean renaming;

	public FolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = (FolderSlidingView) findViewById(R.id.folder_content);
		contentView.setLightbar((CommonLightbar) findViewById(R.id.light_bar));
		nameView = (TextView) findViewById(R.id.folder_name);
		editText = (FolderRenameEditText) findViewById(R.id.edit_folder_name);
		renameOk = findViewById(R.id.folder_rename_ok);
		selectionView = findViewById(R.id.edit_name_selection);
		nameView.setOnClickListener(this);
		renameOk.setOnClickListener(this);
	}

	/** The folder about to open, and the icon it opens from. */
	public void bind(FolderController controller, FolderInfo info, View icon) {
		this.controller = controller;
		folderInfo = info;
		folderIcon = icon;
		nameView.setText(info.title);
	}

	public FolderSlidingView getFolderContentView() {
		return contentView;
	}

	public View getFolderIcon() {
		return folderIcon;
	}

	public int getFolderType() {
		return folderIcon instanceof FolderIconTextView ? TYPE_ICON : TYPE_MASK_ICON;
	}

	public static boolean isMaskIconFolder(int folderType) {
		return folderType == TYPE_MASK_ICON;
	}

	/** User folders show a row of recommended apps when the ad slot has any. */
	public static boolean isRecommendMode(Launcher launcher, int folderType) {
		return folderType == TYPE_ICON && !RecommendManager.getInstance().getItems(RECOMMEND_SLOT).isEmpty();
	}

	/** True when info is another folder, or was renamed, since the panel was last built. */
	public static boolean isInfoChanged(FolderInfo info) {
		return info != lastInfo || !TextUtils.equals(info.title, lastTitle);
	}

	public boolean isEncrypted() {
		return SettingsManager.getInstance().isLockEnabled();
	}

	public int getRowCount() {
		return FolderSlidingView.ROWS;
	}

	/** Rows left empty on a folder of one page: 2 for up to 3 items, 1 for up to 6. */
	public int getHiddenRowCount() {
		int size = folderInfo == null ? 0 : folderInfo.getSize();
		return size >= FolderSlidingView.PAGE_SIZE ? 0 : FolderSlidingView.ROWS - Math.max(1, (size + FolderSlidingView.COLUMNS - 1) / FolderSlidingView.COLUMNS);
	}

	/** More than one page needs room for the lightbar. */
	public boolean needsExtraPadding() {
		return folderInfo != null && folderInfo.getSize() > FolderSlidingView.PAGE_SIZE;
	}

	/** The folder is ready to open: its pages are built from its items. */
	public void onOpenReady() {
		contentView.bind(controller, folderInfo);
		lastInfo = folderInfo;
		lastTitle = folderInfo.title;
	}

	public void onOpen() {
		nameView.setText(folderInfo.title);
	}

	/** A rename still going on is kept when the folder closes. */
	public void onClose() {
		if (renaming) {
			finishRename();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == nameView) {
			startRename();
		} else if (v == renameOk) {
			finishRename();
		}
	}

	private void startRename() {
		renaming = true;
		nameView.setVisibility(View.GONE);
		editText.setText(folderInfo.title);
		editText.setVisibility(View.VISIBLE);
		selectionView.setVisibility(View.VISIBLE);
		renameOk.setVisibility(View.VISIBLE);
		editText.requestFocus();
		editText.selectAll();
		((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	/** An empty name keeps the old one; a new one is saved and shown on the folder's icon. */
	private void finishRename() {
		renaming = false;
		String title = editText.getText().toString().trim();
		if (title.length() > 0 && !title.equals(String.valueOf(folderInfo.title))) {
			folderInfo.title = title;
			LauncherModel.updateItemInDatabase(getContext(), folderInfo);
			if (folderIcon instanceof TextView) {
				((TextView) folderIcon).setText(title);
			}
			lastTitle = title;
		}
		nameView.setText(folderInfo.title);
		nameView.setVisibility(View.VISIBLE);
		editText.setVisibility(View.GONE);
		selectionView.setVisibility(View.GONE);
		renameOk.setVisibility(View.GONE);
		((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
