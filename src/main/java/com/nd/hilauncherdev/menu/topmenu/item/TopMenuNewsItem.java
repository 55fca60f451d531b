/*
 * Binds one top-menu list row either to a news object or to a data record, chosen by the public
 * itemType that callers set after construction. bind uses the small layout for type 12 and the
 * large one otherwise, then fills the image, title and action text. It installs
 * NewsItemClickListener for types 4 and 12, UpgradeItemClickListener for type 7 and
 * TopMenuLinkClickListener for type 8. Those listeners read news or data back from this item.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.upgrade.UpdateInfo;

public class TopMenuNewsItem implements TopMenuItemBinder {

	public int itemType;
	/**
	 * Only the news constructor sets this, and types 4 and 12 dereference it; data is its
	 * counterpart for types 7 and 8, so the constructor used must match itemType.
	 */
	LauncherNews news;
	TopMenuItemData data;

	public TopMenuNewsItem(LauncherNews news) {
		this.news = news;
	}

	public TopMenuNewsItem(TopMenuItemData data) {
		this.data = data;
	}

	@Override
	public void recycle(ViewGroup view) {

	}

	@Override
	public void bind(final ViewGroup view, ListViewItemView itemView) {
		ImageView mImgView;
		TextView mTxtView;
		ImageView typeIcon;
		TextView timeText = null;
		if (12 == itemType) {
			
			view.findViewById(R.id.view_topmenu_list_large_news).setVisibility(
					View.GONE);
			view.findViewById(R.id.view_topmenu_list_small_news).setVisibility(View.VISIBLE);
			mImgView = (ImageView) view
					.findViewById(R.id.view_list_small_news_img);
			mTxtView = (TextView) view
					.findViewById(R.id.view_list_small_news_title);
			typeIcon = (ImageView) view.findViewById(R.id.view_list_small_news_type);
			typeIcon.setVisibility(View.GONE);
			timeText = (TextView) view.findViewById(R.id.view_list_small_news_pub_time);
		} else {
			view.findViewById(R.id.view_topmenu_list_large_news).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.view_topmenu_list_small_news).setVisibility(View.GONE);
			mImgView = (ImageView) view
					.findViewById(R.id.view_list_news_img);
			mTxtView = (TextView) view
					.findViewById(R.id.view_list_news_title);
			typeIcon = (ImageView) view.findViewById(R.id.view_list_news_type);
			typeIcon.setVisibility(View.GONE);
		}

		TextView textView = (TextView) view
				.findViewById(R.id.view_list_news_action);
		// Clears any listener left by an earlier binding. A type 7 row whose update info fails to
		// load therefore ends up with no listener at all.
		view.setOnClickListener(null);

		switch (itemType) {
		// Type 4 shows the action tip and then runs the type 12 code. There it loads the banner
		// image instead of the thumbnail, and it has no time view.
		case 4:
			textView.setVisibility(View.VISIBLE);
			textView.setText(view.getContext().getText(R.string.top_menu_list_item_news_tip));
			// 继续按资讯内容绑定
		case 12:{
			mTxtView.setText(news.getTitle());
			if(12 == itemType){
				loadImage(view.getContext(), mImgView, news.getThumbUrl());
			}else{
				loadImage(view.getContext(), mImgView, news.getBannerUrl());
			}
			// timeText is only found for the small layout. A publish time of zero or less leaves
			// that view's text as it was.
			if(null != timeText && news.getPublishTime() > 0){
				timeText.setText(ContextUtil.formatTime(news.getPublishTime()));
			}
			
			view.setOnClickListener(new NewsItemClickListener(this, view));			
			// show runs on every bind of a news row. An IllegalAccessException is printed and
			// binding continues.
			try {
				news.show(view.getContext());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
			// The badge was hidden above, so a reused row shows it only for platform 1 news whose
			// type is "2" (gif) or "4" (video).
			if(news.getPlatform() == 1 && String.valueOf(2).equals(news.getType())){
				typeIcon.setVisibility(View.VISIBLE);
				typeIcon.setImageResource(R.drawable.news_type_gif);				
			}else if(news.getPlatform() == 1 && String.valueOf(4).equals(news.getType())){
				typeIcon.setVisibility(View.VISIBLE);
				typeIcon.setImageResource(R.drawable.news_type_video);
			}
			// This event is submitted while binding, once each time a news row is bound.
			FBAnalytics.submitEvent(view.getContext(), "news_click");
			
			break;
		}
		case 7: {
			UpdateInfo upinfo = new UpdateInfo();
			// load's result replaces the empty instance; null skips the rest of this row's
			// binding.
			upinfo = upinfo.load(view.getContext(), data.extra);
			if (upinfo != null) {
				// With content, the row shows the update title and the enjoy text; without it, the
				// app name and the check-update text.
				boolean hasContent = !TextUtils.isEmpty(upinfo.content);
				textView.setVisibility(View.VISIBLE);
				textView
						.setText(view
								.getContext()
								.getResources()
								.getText(
										hasContent ? R.string.launcher_about_upgrade_popwin_enjoy
												: R.string.launcher_about_upgrade_popwin_check_update));
				mTxtView.setText(hasContent ? upinfo.title : view.getContext()
						.getText(R.string.application_name));
				loadImage(view.getContext(), mImgView, data.imageUrl);
				view.setOnClickListener(new UpgradeItemClickListener(this, view, upinfo));
			}
			break;
		}
		case 8:{

			textView.setVisibility(View.GONE);
			textView.setText(view.getContext().getText(R.string.top_menu_list_item_news_tip));
			mTxtView.setText(data.title);
			loadImage(view.getContext(), mImgView, data.imageUrl);
			
			view.setOnClickListener(new TopMenuLinkClickListener(this, view));	
			
			break;
		}
		}
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	/**
	 * Sets the placeholder drawable first, so a reused view does not keep its previous picture
	 * while the new URL loads.
	 */
	private void loadImage(Context context, ImageView img, String url) {
		img.setImageResource(R.drawable.launcher_topmenu_item_bg);
		ImageLoadUtils.loadImage(context, img, url);
	}
}
