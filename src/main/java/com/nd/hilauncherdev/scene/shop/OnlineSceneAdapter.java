/*
 * Adapts the online scene list from SimpleSceneDataModel to a list view. It uses the same
 * scene_preview_item row layout as the local list, but fills rows through a ScenePreviewHolder.
 * Unlike LocalSceneAdapter, the constructor loads nothing: it only keeps the list returned by
 * getOnlineScenes, so the rows depend on what the model already holds.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import java.util.List;

/**
 * 在线场景表视图适配器类
 */
public class OnlineSceneAdapter extends BaseAdapter {

    private Context context;
    private SceneImageOptions imageHelper;
    private List scenes;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the adapter; each row's thumbnail load receives it.
     */
    private Handler handler = new Handler();

    public OnlineSceneAdapter(Context context) {
        this.context = context;
        this.imageHelper = new SceneImageOptions();
        this.scenes = SimpleSceneDataModel.getInstance().getOnlineScenes();
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    public SimpleScene getScene(int position) {
        return (SimpleScene) scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable if the model's list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScenePreviewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new ScenePreviewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.scene_preview_item, null);
            view.setTag(holder);
        } else {
            holder = (ScenePreviewHolder) view
                    .getTag();
        }
        // Child views are looked up on each call, including for recycled rows, and stored on the
        // holder before bindScene and loadThumb read them.
        holder.itemLayout = (ViewGroup) view
                .findViewById(R.id.scene_preview_item);
        holder.thumbBackground = (ImageView) view
                .findViewById(R.id.scene_preview_thumb_bg);
        holder.thumbView = (ImageView) view
                .findViewById(R.id.scene_preview_thumb);
        holder.usingMark = (ImageView) view
                .findViewById(R.id.scene_preview_using);
        holder.upgradeMark = (ImageView) view
                .findViewById(R.id.scene_preview_upgradeable);
        holder.nameText = (TextView) view
                .findViewById(R.id.scene_preview_name);
        SimpleScene scene = (SimpleScene) scenes.get(position);
        holder.bindScene(context, scene);
        // The tag is set to this row's thumbUrl before loadThumb starts, so a recycled view
        // carries the URL of its current scene.
        holder.thumbView.setTag(scene.thumbUrl);
        holder.loadThumb(context, handler, scene,
                imageHelper);
        return view;
    }

}
