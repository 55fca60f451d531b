/*
 * Shows the readme's closing page: a list of text items and a button that hands control back
 * through an ActionCallback. Construction inflates the layout and loads the item strings. The list
 * has no adapter until bindList is called, and that call also attaches a slide-in animation for
 * the rows. ThreeItemAdapter reads the items array directly from this view to fill each row.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

public class NewUserViewThree extends LinearLayout implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 加载器
     */
    private LayoutInflater inflater;

    /**
     * 内容布局
     */
    private View contentView;

    /**
     * listView
     */
    private ListView listView;

    /**
     * 组件切换回调
     */
    private ActionCallback callback;

    /**
     * Loaded once in initViews. The adapter reads it live, and getCount treats null the same as an
     * empty array.
     */
    String[] items = null;

    private Button shipButton;

    /**
     * 构造函数
     *
     * @param context
     */
    public NewUserViewThree(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public NewUserViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // With a null root the layout root's own layout_ attributes are dropped; addView then
        // gives it LinearLayout's default parameters.
        contentView = inflater.inflate(R.layout.readme_readme_page_single_3, null);
        addView(contentView);
        items = ContactIntentUtil.getReadmeItems(context);
        listView = (ListView) contentView.findViewById(R.id.readLv);
        shipButton = (Button) contentView.findViewById(R.id.shipIv);
        shipButton.setOnClickListener(this);
    }

    /**
     * 绑定列表
     */
    public void bindList() {
        // Each call makes a new adapter, which reads items at getView time rather than holding a
        // copy.
        ThreeItemAdapter adapter = new ThreeItemAdapter(this, context);
        listView.setAdapter(adapter);

        // 设置列表动画
        listView.setLayoutAnimation(createLayoutAnimation());
    }


    /**
     * Combines a fade with a slide from the right and hands the set to a
     * LayoutAnimationController, so list rows enter one after another.
     */
    private LayoutAnimationController createLayoutAnimation() {
        //组合一个动画集合对象AnimationSet
        AnimationSet set = new AnimationSet(true);

        //创建一个AlphaAnimation对象并添加到AnimationSet里面
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        //创建一个TranslateAnimation对象
        animation = new TranslateAnimation(DisplayUtils.getScreenWidth(context), 0, 0, 0);
        animation.setDuration(500);
        set.addAnimation(animation);
        //将这个AnimationSet对象设置为LayoutAnimationController对象的animation
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }


    @Override
    public void onClick(View v) {
        // Only the button's id is handled, and nothing happens until setCallBackAction has
        // supplied a callback.
        if (v.getId() == R.id.shipIv && callback != null) {
            callback.onAction();
        }
    }

    /**
     * 设置回调接口
     *
     * @param callback
     */
    public void setCallBackAction(ActionCallback callback) {
        this.callback = callback;
    }
}
