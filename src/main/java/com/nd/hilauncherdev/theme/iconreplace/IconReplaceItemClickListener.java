/*
 * Handles a tap on an image in the single-icon replacement gallery. It looks up the tapped item in
 * the image list of the activity's current folder and, if that item's file exists, passes its file
 * Uri to IconReplaceActivity.access$3000.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.myfile.MyFileItem;

import java.io.File;
import java.util.List;

/**
 * 单图片替换,点击图库中的图片后触发
 */
class IconReplaceItemClickListener implements AdapterView.OnItemClickListener {
    final IconReplaceActivity activity;

	IconReplaceItemClickListener(IconReplaceActivity activity) {
		super();
        this.activity = activity;
	}

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The position only means something inside folderImages for currentFolderKey, so both the
    	// key and its list must be present before the lookup.
    	if(this.activity.currentFolderKey == null || this.activity.folderImages.get(this.activity.currentFolderKey) == null){
			Toast.makeText(this.activity.context, R.string.myfile_err_text, Toast.LENGTH_LONG).show();
			return;
    	}
		MyFileItem mfi = (MyFileItem)((List)this.activity.folderImages.get(this.activity.currentFolderKey)).get(position);
		// A null item shows the error toast, but an item whose file no longer exists is ignored
		// without any message.
		if(mfi != null){
			File mfiFile = new File(mfi.getPath());
			if(mfiFile.exists()){
				IconReplaceActivity.access$3000(this.activity,Uri.fromFile(mfiFile));
			}
		}else{
			Toast.makeText(this.activity.context, R.string.myfile_err_text, Toast.LENGTH_LONG).show();
		}
    }
}
