/*
 * Renders a list of FileEntry objects as rows with an icon and a single-line marquee name, reusing
 * recycled rows through a ViewHolder kept in the view tag. Entries with a positive mode get their
 * icon and name rewritten on every bind and show blue text. Ordinary entries get an icon picked
 * from the file extension once, after which iconLoaded skips that work. Icons and names are
 * written back into the FileEntry objects, so they persist in the list data.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DrawableUtils;
import com.nd.hilauncherdev.theme.thirdparty.ThirdPartyManager;

import java.io.File;
import java.util.List;

/**
 * 文件列表适配器
 *
 */
public class FileListAdapter extends ArrayAdapter {

	/**
	 * 页面布局Inflater
	 */
	private final LayoutInflater mInflater;

	private Drawable mDefaultIcon;

	private Context mContext;

	public FileListAdapter(Context context, int textViewResourceId, List objects) {
		super(context, 0, objects);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// 默认的图标drawable
		mDefaultIcon = mContext.getResources().getDrawable(R.drawable.file_browser_image48);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每个列表项目view
		View rowView = null;

		// 当前的文件条目
		FileEntry entry = (FileEntry) getItem(position);

		// 获取当前的视图管理类
		ViewHolder holder;

		if (convertView == null) {
			// 没有视图的缓存，需要从布局中加载视图出来
			rowView = mInflater.inflate(R.layout.file_browser_list_item_icon_text, parent, false);
			// 当前布局的管理类
			holder = new ViewHolder();
			// 布局里显示文本的文本视图
			holder.text = (TextView) rowView.findViewById(R.id.text);
			// 布局里显示图标的ICON视图
			holder.icon = (ImageView) rowView.findViewById(R.id.icon);
			// The holder is stored on the row so a recycled convertView reaches its text and icon
			// views without another lookup.
			rowView.setTag(holder);
		} else {
			// 有视图的缓存，获取视图管理类
			rowView = convertView;
			holder = (ViewHolder) rowView.getTag();
		}

		// 视图显示的时候，用黑色字
		holder.text.setTextColor(0xFF000000);

		// 特殊的条目(如第三方图标的选择入口)
		if (entry.mode > 0) {

			// Mode 8 shows a folder icon and takes its name from FolderData when the data is one.
			// Mode 9 shows a folder icon labelled with the third-party icons string. Mode 7 treats
			// the data as a package name, asks ThirdPartyManager for that app's icon, falls back
			// to the unknown-file icon, and clears the name. Other positive modes are left
			// unchanged.
			switch (entry.mode) {
			case 8:
				
				entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_folder48));
				
				if (entry.getData() instanceof FolderData) {
					FolderData folderData = (FolderData) entry.getData();
					entry.setName(folderData.name);
				}
				break;

			case 9:
				entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_folder48));
				entry.setName(mContext.getString(R.string.select_third_icons));
				break;
			case 7:
				// 获取APK包名
				String packageName = entry.getData() + "";
				Drawable apkIcon = ThirdPartyManager.getAppIcon(mContext, packageName);
				if (apkIcon == null) {
					apkIcon = mContext.getResources().getDrawable(R.drawable.file_browser_unknow32);
				}
				entry.setIcon(apkIcon);
				entry.setName("");
				break;

			default:
				break;
			}

		} else {
			// 已经处理过图标的条目不需要再处理
			if (!entry.iconLoaded) {
				// 设置图标
				if (entry.getIcon() == null && !entry.isVirtual()) {
					File file = entry.getFile();
					// 获取后缀名
					String fileName = file.getName();
					// The text after the last dot is the extension, compared without case:
					// "notes.TXT" gives "TXT". A name with no dot, such as README, gives the whole
					// name, which falls through to the unknown icon.
					String prefix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
					if (file.isDirectory()) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_folder48));
					} else if ("apt".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_theme_apt));
					} else if ("zip".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_zip32));
					} else if ("txt".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_text48));
					} else if ("pdf".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_pdf32));
					} else if ("xml".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_xml32));
					} else if ("jpg".equalsIgnoreCase(prefix) || "png".equalsIgnoreCase(prefix)
							|| "gif".equalsIgnoreCase(prefix)
							|| "a".equalsIgnoreCase(prefix) 
							|| "b".equalsIgnoreCase(prefix)) {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_image48));
					} else {
						entry.setIcon(mContext.getResources().getDrawable(R.drawable.file_browser_unknow32));
					}
				}
		
				// Runs for virtual entries too, but only converts an icon that already exists; any
				// exception replaces it with the default image icon.
				try {// 有能力解析的文件取 对应的 ICON 添加到 列表中
					if (entry.getIcon() != null) {
						entry.setIcon(DrawableUtils.toIconDrawable(entry.getIcon(), getContext()));
					}
				} catch (Exception e) {
					entry.setIcon(mDefaultIcon);
				}
				// Set even when no icon was produced, so each entry goes through this branch only
				// once.
				entry.iconLoaded = true;
			}
		}

		// 图标文本显示，单行
		holder.text.setSingleLine(true);
		// 设置marquee（走灯）的播放次数
		holder.text.setMarqueeRepeatLimit(100);
		// 设置ext的效果为走灯
		holder.text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// 设置图标
		
		holder.icon.setImageDrawable(entry.getIcon());

		String text = entry.getName();
		if (text != null) {
			// Only the last extension is stripped: "archive.tar.gz" shows "archive.tar". A name
			// whose only dot comes first, like ".nomedia", is shown whole because lastDot is 0.
			int lastDot = text.lastIndexOf('.');
			if (lastDot > 0) { // 不显示扩展名和小数点
				text = text.substring(0, lastDot);
			}
			holder.text.setText(text);
		} else {
			holder.text.setText(""); //$NON-NLS-1$
		}

		if (entry.mode > 0) {
			// 路径高亮显示
			holder.text.setTextColor(0xFF0000FF);
		}

		return rowView;
	}
}
