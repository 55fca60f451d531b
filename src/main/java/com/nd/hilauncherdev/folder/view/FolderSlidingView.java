package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnClickBlankListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.info.FolderInfo;

/**
 * The items of an open folder, 9 a page (3 x 3), pages side by side. A swipe turns the page, the
 * lightbar shows which one is up, and a tap beside the icons is told to the blank listener. A tap
 * on an icon goes to the folder's controller, a long press drags the item out.
 */
public class FolderSlidingView extends ViewGroup {
	public static final int COLUMNS = 3;
	public static final int ROWS = 3;
	public static final int PAGE_SIZE = COLUMNS * ROWS;

	private FolderController controller;
	private FolderInfo folderInfo;
	private CommonLightbar lightbar;
	private OnClickBlankListener blankListener;
	private boolean needReLoadContent;
	private int currentScreen;
	private float downX;
	private boolean dragging;

	public FolderSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setLightbar(CommonLightbar lightbar) {
		this.lightbar = lightbar;
	}

	public void setOnClickBlankListener(OnClickBlankListener listener) {
		blankListener = listener;
	}

	public void setNeedReLoadContent(boolean need) {
		needReLoadContent = need;
	}

	public boolean isNeedReLoadContent() {
		return needReLoadContent;
	}

	/** Shows the items of info, from its first page. */
	void bind(FolderController controller, FolderInfo info) {
		this.controller = controller;
		folderInfo = info;
		currentScreen = 0;
		reload();
	}

	/** Builds the pages again from the folder's items and stays on the current page. */
	public void reload() {
		removeAllViews();
		if (folderInfo == null) {
			return;
		}
		int size = folderInfo.contents.size();
		SlidingItemSourceAdapter source = new SlidingItemSourceAdapter(Integer.MAX_VALUE, Integer.MAX_VALUE, COLUMNS, ROWS, folderInfo.contents);
		for (int page = 0; page * PAGE_SIZE < size; page++) {
			CommonLayout layout = new CommonLayout(getContext(), source);
			for (int i = page * PAGE_SIZE; i < Math.min(size, (page + 1) * PAGE_SIZE); i++) {
				View view = ShortcutFactory.createShortcutView(controller.getLauncher(), folderInfo.contents.get(i));
				view.setOnClickListener(controller);
				view.setOnLongClickListener(controller);
				layout.addView(view);
			}
			addView(layout);
		}
		setCurrentScreen(Math.min(currentScreen, Math.max(0, getChildCount() - 1)));
	}

	public int getPageCount() {
		return getChildCount();
	}

	public ViewGroup getPageLayout(int page) {
		return (ViewGroup) getChildAt(page);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(int screen) {
		currentScreen = screen;
		scrollTo(screen * getWidth(), 0);
		if (lightbar != null) {
			lightbar.setSize(getChildCount());
			lightbar.setCurrentPosition(screen);
			lightbar.setVisibility(getChildCount() > 1 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void snapToPage(int page) {
		setCurrentScreen(Math.max(0, Math.min(getChildCount() - 1, page)));
	}

	/** The folder went away: no half-turned page or pressed icon is left for the next open. */
	public void onFolderClose() {
		dragging = false;
		setCurrentScreen(currentScreen);
		for (int i = 0; i < getChildCount(); i++) {
			getPageLayout(i).setPressed(false);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			dragging = true;
		}
		return dragging;
	}

	/** A swipe of a quarter page turns the page; a tap that no icon took is a tap on the blank. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				scrollTo((int) (currentScreen * getWidth() - dx), 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging && blankListener != null) {
				blankListener.onClickBlank(this);
			}
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			snapToPage(dx < -getWidth() / 4 ? currentScreen + 1 : dx > getWidth() / 4 ? currentScreen - 1 : currentScreen);
			return true;
		}
		return false;
	}
}
