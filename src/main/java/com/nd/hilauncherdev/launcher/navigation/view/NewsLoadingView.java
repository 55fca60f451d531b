/*
 * Shows a placeholder panel for news cards and lists, switching between a loading panel and a
 * static panel with an image, a message and an optional action button. The view must be inflated
 * from XML, because onFinishInflate binds every child view that setMode, setVisibility and onClick
 * use. setMode decides which panel and which texts are shown and stores the mode. onClick reads
 * that stored mode to choose what the action button does: open the Wi-Fi settings, or call the
 * registered listener's onReload.
 */
package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.NineGridLoadingView;
import com.nd.hilauncherdev.kitset.util.ColorUtils;

public class NewsLoadingView extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Each mode is a distinct bit, but setMode and onClick compare whole values, so only one mode
	 * is used at a time; a value matching no constant is stored but changes no child view.
	 */
	public static final int MODE_CARD_LOADING = 0x0001;
	// 数据加载失败
	public static final int MODE_CARD_NETWORK_ERROR = 0x0002;
	// 数据为空
	public static final int MODE_CARD_NO_DATA = 0x0004;
	
	/** 列表加载中 */
	public static final int MODE_LIST_LOADING = 0x0010;
	/** 无网络 */
	public static final int MODE_LIST_NETWORK_ERROR = 0x0020;
	/** 数据为空 */
	public static final int MODE_LIST_NO_DATA = 0x0040;
	/** 网络连接 */
	public static final int MODE_LIST_NETWORK_CONNECTED = 0x0080;
	
	/**
	 * Starts at 0, which matches no mode, so the first setMode call with any constant always takes
	 * effect.
	 */
	private int mMode;
	
	private View mLoadingLayout;
	private View mCardLoadingImage;
	private NineGridLoadingView mNineGridLoadingView;
	private View mStaticLayout;
	private ImageView mHolderImageView;
	private TextView mModeDescView;
	private TextView mActionView;
	
	
	/**
	 * Null until setOnLoadingViewListener is called; onClick checks for null before calling
	 * onReload.
	 */
	private OnLoadingViewListener mListener;
	
	public NewsLoadingView(Context context) {
		super(context);
	}

	public NewsLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // These lookups assume the inflated layout contains every id, since later methods use the
        // fields without null checks.
        mLoadingLayout = findViewById(R.id.view_loading_layout);
        
        mCardLoadingImage = findViewById(R.id.view_card_loading_image);
        
        mNineGridLoadingView = (NineGridLoadingView) findViewById(R.id.view_list_loading_nine_grid);
        mNineGridLoadingView.setBgColor(ColorUtils.parseColor("#eef1f6"));
        mNineGridLoadingView.setLoadingText(getContext().getString(R.string.common_loading));
        
        mStaticLayout = findViewById(R.id.view_loading_static_layout);
        
        mHolderImageView = (ImageView) findViewById(R.id.view_loading_holder_image);
        mModeDescView = (TextView) findViewById(R.id.view_loading_holder_desc);
        mActionView = (TextView) findViewById(R.id.view_loading_holder_action);
        mActionView.setOnClickListener(this);
        
    }
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Both hidden states stop the grid animation; becoming VISIBLE does not restart it, and
		// setMode skips a repeated MODE_LIST_LOADING, so the animation stays stopped until the
		// mode changes.
		if(visibility == View.GONE || visibility == INVISIBLE) {
			// 关闭加载动画
			mNineGridLoadingView.stopLoadingAnimation();
		}
	}
	
	public void setMode(int mode) {
		// Repeating the current mode does nothing, so for example two setMode(MODE_LIST_LOADING)
		// calls start the animation once.
		if(mode == mMode) {
			return;
		}
		mMode = mode;
		switch (mMode) {
			case MODE_CARD_LOADING:
				// The card loading state shows a static image and hides the nine-grid view.
				showLoadingLayout();
				mNineGridLoadingView.setVisibility(View.GONE);
				mCardLoadingImage.setVisibility(View.VISIBLE);
				break;
			case MODE_CARD_NETWORK_ERROR:
				showStaticLayout();
				mHolderImageView.setImageResource(R.drawable.ic_network_error);
				mModeDescView.setText(R.string.ts_loading_check_network_hint);
				mActionView.setVisibility(View.GONE);
				break;
			case MODE_CARD_NO_DATA:
				showStaticLayout();
				mHolderImageView.setImageResource(R.drawable.ic_no_data);
				mModeDescView.setText(R.string.navigation_news_card_no_data);
				mActionView.setVisibility(View.GONE);
				break;
			case MODE_LIST_LOADING:
				showLoadingLayout();
				mCardLoadingImage.setVisibility(View.GONE);
				mNineGridLoadingView.setVisibility(View.VISIBLE);
				// 启动加载动画
				mNineGridLoadingView.startLoadingAnimation();
				break;
			case MODE_LIST_NETWORK_ERROR:
				// The list error state reuses the card error image and text, but also shows a
				// button labelled with the settings text, which onClick maps to the Wi-Fi settings
				// screen.
				showStaticLayout();
				mHolderImageView.setImageResource(R.drawable.ic_network_error);
				mModeDescView.setText(R.string.ts_loading_check_network_hint);
				mActionView.setText(R.string.common_button_set);
				mActionView.setVisibility(View.VISIBLE);
				break;
			case MODE_LIST_NO_DATA:		// 列表页无消息的状态
				showStaticLayout();
				mHolderImageView.setImageResource(R.drawable.ic_no_data);
				mModeDescView.setText(R.string.navigation_news_card_no_data);
				mActionView.setText(R.string.common_refresh);
				mActionView.setVisibility(View.VISIBLE);
				break;
			case MODE_LIST_NETWORK_CONNECTED:	// 列表页有网络连接的状态
			    showStaticLayout();
			    // Resource id 0 clears the image, so only the text and the refresh button remain.
			    mHolderImageView.setImageResource(0);
			    mModeDescView.setText(R.string.ts_network_connected);
			    mActionView.setText(R.string.common_refresh);
			    mActionView.setVisibility(View.VISIBLE);
			    break;
		}
	}
	
	private void showLoadingLayout() {
		mStaticLayout.setVisibility(View.GONE);
		mLoadingLayout.setVisibility(View.VISIBLE);
	}
	
	private void showStaticLayout() {
		// The animation is stopped before the loading panel is hidden, so it does not keep running
		// out of sight.
		mNineGridLoadingView.stopLoadingAnimation();
		mLoadingLayout.setVisibility(View.GONE);
		mStaticLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if(v == mActionView) {
			// Card modes keep the button GONE, so only list modes have a case; any other mode
			// ignores the click.
			switch (mMode) {
				case MODE_LIST_NETWORK_ERROR:
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					// NEW_TASK lets startActivity work even when the view's context is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
					break;
				case MODE_LIST_NETWORK_CONNECTED:
				// The connected and no-data states both label the button with the refresh text and
				// ask the listener to reload.
				case MODE_LIST_NO_DATA:
					if (mListener != null) {
						mListener.onReload();
					}
					break;
			}
		}
	}
	
	public void setOnLoadingViewListener(OnLoadingViewListener listener) {
		mListener = listener;
	}
	
	public int getMode() {
	    return mMode;
	}

	/** Told when the user asks to load the news again (the retry button). */
	public interface OnLoadingViewListener {
		void onReload();
	}
}
