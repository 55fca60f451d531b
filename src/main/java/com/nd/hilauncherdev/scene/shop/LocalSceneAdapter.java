/*
 * Adapts the locally installed scene list held by SimpleSceneDataModel to a list view. The
 * constructor first refreshes the current scene in SceneOperator, then reloads the local scenes,
 * then keeps the returned list as its data. Each row is inflated from scene_preview_item and
 * filled by a SceneItemHolder, which binds the scene and loads its thumbnail.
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

import java.util.ArrayList;

/**
 * 本地场景表视图适配器类
 */
public class LocalSceneAdapter extends BaseAdapter {

    private Context context;
    private ArrayList scenes;
    private SceneImageOptions imageHelper;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the adapter; it is passed to every row's thumbnail load.
     */
    private Handler handler = new Handler();

    public LocalSceneAdapter(Context context) {
        this.context = context;
        this.imageHelper = new SceneImageOptions();
        SceneOperator.getInstance().refreshCurrentScene();
        SimpleSceneDataModel.getInstance().loadLocalScenes();
        this.scenes = SimpleSceneDataModel.getInstance()
                .getLocalScenes();
    }

    /**
     * Hands the held list to SceneSorter with the LOCAL policy. It does not call
     * notifyDataSetChanged, so the caller must do that for the rows to redraw.
     */
    public void sortScenes() {
        SceneSorter.getInstance().sort(this.scenes,
                SceneSorter.SortPolicy.LOCAL);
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
        // Ids are plain positions, so they change when the list is sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneItemHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new SceneItemHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.scene_preview_item, null);
            view.setTag(holder);
        } else {
            holder = (SceneItemHolder) view
                    .getTag();
        }
        // Child views are looked up again on every call, even when the holder comes from a
        // recycled row, and are stored on the holder before bindScene and loadThumb use them.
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
        // The thumbnail view is tagged with this row's thumbUrl before loadThumb runs, so a
        // recycled view carries the URL of the scene it now shows.
        holder.thumbView.setTag(scene.thumbUrl);
        holder.loadThumb(context, handler, scene,
                imageHelper);
        return view;
    }

}
