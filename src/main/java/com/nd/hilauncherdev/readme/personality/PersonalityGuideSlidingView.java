/*
 * Drives the two guide pages: page 0 offers a recommended theme through one button that either
 * downloads or applies it, and page 1 has its own click handler. On setup it asks the server,
 * using business code 2005, for the theme's details and looks up a previously stored local path.
 * The reply fills themeDetail, which the download branch needs. A PersonalityGuideReceiver,
 * registered while the view is attached to a window, updates actionText and downloadedThemePath as
 * download and install progress. onThemeButtonClick reads those values to choose between applying
 * and downloading.
 */
package com.nd.hilauncherdev.readme.personality;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.felink.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.felink.android.launcher91.themeshop.util.WpUtils;
import com.felink.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.felink.http.control.BusinessAware;
import com.felink.http.control.BusinessResult;
import com.felink.http.control.MessageEntity;
import com.felink.http.control.MessageQueueManager;
import com.felink.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;
import com.nd.hilauncherdev.theme.db.ThemeDownloadDao;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

/**
 * 私人化引导页滑动视图逻辑实现
 *
 */
public class PersonalityGuideSlidingView extends PersonalityGuideAbstractSlidingView implements BusinessAware{
	/**
	 * Server id of the recommended theme. It is used for the detail request and the local path
	 * lookup, and it is forced onto the returned detail.
	 */
	final private static String defaultThemeId = "4800";
	
    ThemeDetail themeDetail;
    TextView actionText;
	private TextView recommendText;
    private Dialog applyDialog;
	
	public PersonalityGuideSlidingView(Context context) {
		super(context);
	}
	
	public PersonalityGuideSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PersonalityGuideSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initData(Context context) {
        requestThemeDetail();
		// A non-null result means the theme was stored earlier, so createItemView labels the
		// button "apply" instead of "download".
		downloadedThemePath = ThemeDownloadDao.getInstance(getContext()).getLocalThemeId(defaultThemeId);
	}

	@Override
	public View createItemView(int position) {
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.launcher_personality_guide_item_layout, this, false);
		ImageView imageView = (ImageView)itemView.findViewById(R.id.personality_guide_item_image);
		
		if (position == 0) {
			actionText = (TextView)itemView.findViewById(R.id.personality_guide_item_text);
			imageView.setImageResource(R.drawable.personality_guide_recommend_theme);
            if (downloadedThemePath != null)
                actionText.setText(R.string.common_button_apply);
            else
                actionText.setText(R.string.common_button_download);
            actionText.setOnClickListener(new ThemeButtonClickListener(this));
		} else if (position == 1) {
			recommendText = (TextView)itemView.findViewById(R.id.personality_guide_item_text);
			recommendText.setOnClickListener(new SecondItemClickListener(this));
		}

		return itemView;
	}

    private MessageEntity detailRequest = null;

    /**
     * 请求网络
     */
    private void requestThemeDetail() {
        // The request object is built once and reused. Each send gets a fresh identity from the
        // current time so that repeated requests are told apart.
        if (detailRequest == null) {
            detailRequest = MessageEntity.build(-1, this);
        }
        detailRequest.callback(this)
                .businessCode(2005)//请求网络接口编号,根据该参数指定httpurl
                .setParamter("themeid", defaultThemeId)
                .setParamter("GetWebp", WpUtils.webP())
                .identity(System.currentTimeMillis() + "detail");//设置新的identity
        MessageQueueManager.getInstance().sendMessage(detailRequest);
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
         // Only a successful 2005 reply with at least one item sets themeDetail. Its id is
         // overwritten with defaultThemeId so that the receiver's id checks and the download call
         // all see the same id. Any other reply leaves themeDetail as it was, and while it is null
         // the download branch of onThemeButtonClick does nothing.
         if (result.mBussnessCode == 2005 && result.mServerResultCode == 0) { //数据返回成功
             ServerResult searchResult = (ServerResult)result.mResult;
             if (searchResult != null) {
                 if (searchResult.itemList.size() > 0) {
                     themeDetail = (ThemeDetail) searchResult.itemList.get(0);
                     themeDetail.setId(defaultThemeId);
                 }
             }
         }
    }

    public void showError(String errorMsg, Exception e) {
        ToastUtils.show(getContext(), errorMsg);
    }

    /**
     * A known local path always wins and is applied. Otherwise, once details are loaded, an
     * already downloaded theme is applied from its DowningTaskItem. A new download starts only
     * while the button still reads "download", so taps during "downloading N%" are ignored here.
     */
    final void onThemeButtonClick() {
        if (downloadedThemePath != null) {
			try{
				HiAnalytics.submitEvent(getContext(), 68700601, "3");
				applyTheme(downloadedThemePath);
            }catch(Exception e){
            	e.printStackTrace();
            }
            
        } else {
			if (themeDetail != null) {
				if (ThemeHelper.hasDownloadedForEventPlan(
						getContext(), themeDetail)) {
					try {
						DowningTaskItem taskItem = ThemeDownloadDao.getInstance(getContext())
								.getDowningTaskItem(themeDetail.getId());
						if (taskItem != null) {
							applyTheme(taskItem.newThemeID);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getContext().getString(R.string.common_button_download).equals(actionText.getText())) {
					HiAnalytics.submitEvent(getContext(), 68700601, "2");
					themeDetail.setId(defaultThemeId);
					ThemeHelper.downloadTheme(getContext(), themeDetail);
				}
			}
        }
    }
    
    /**
     * A null path does nothing. The waiting dialog is built on first use and then reused by later
     * calls.
     */
    private void applyTheme(String localThemePath) {
    	if(localThemePath != null) {
        	if (applyDialog == null) {
                applyDialog = new ApplyWaitingDialog.Builder(getContext())
                        .setMessage(getContext().getString(R.string.tab1_apply_theme)).setWaitingTimes(2000L)
                        .setRunnableRunOnThread(new ApplyThemeRunnable(this, localThemePath)).create();
            }
            applyDialog.show();
        }
    }

    /**
     * Written by PersonalityGuideReceiver from the install broadcast and read by createItemView
     * and onThemeButtonClick.
     */
    String downloadedThemePath;
    long timestamp;
    // Theme download receiver
    private BroadcastReceiver themeInstallReceiver = new PersonalityGuideReceiver(this);

	/**
	 * Registering on attach and unregistering on detach ties the receiver's lifetime to the
	 * window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerThemeReceiver();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterThemeReceiver();
	}
	
	/**
	 * The filter covers download state, install and install-fail actions, matching the three
	 * branches of PersonalityGuideReceiver. Failures are only logged, and so is unregistering a
	 * receiver that was never registered.
	 */
	public void registerThemeReceiver() {
        try{
        	IntentFilter mThemeFilter;
    		mThemeFilter = new IntentFilter(DownloadManageConstants.ACTION_DOWNLOAD_STATE);
    		mThemeFilter.addAction("nd.pandahome.response.theme.apt.install");
    		mThemeFilter.addAction("nd.pandahome.response.theme.apt.install.fail");
    		getContext().registerReceiver(themeInstallReceiver, mThemeFilter);
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	private void unregisterThemeReceiver() {
		try {
			getContext().unregisterReceiver(themeInstallReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
