package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A check box drawn by its image: a tap toggles it, and the checked state is the view's selected
 * state, so a selector image shows it.
 */
public class ImageViewCheckBox extends ImageView {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ImageViewCheckBox view, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public ImageViewCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setChecked(!isChecked());
            }
        });
    }

    public boolean isChecked() {
        return isSelected();
    }

    public void setChecked(boolean checked) {
        if (checked == isSelected()) {
            return;
        }
        setSelected(checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        listener = l;
    }
}
