/*
 * Switch for the battery page that opts into custom text styling. When a switch view has a label,
 * the label is given zero padding, 10sp bold text and a one-pixel shadow, plus a color read from
 * the current theme.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

/**
 * 电池页面上的开关
 */
public class SwitchWidgetInBattery extends CommonSwitchView {
    public SwitchWidgetInBattery(Context context) {
        this(context, null);
    }

    public SwitchWidgetInBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 使用自定义的文字大小和颜色
     */
    @Override
    protected boolean useCustomTextStyle() {
        // Always true, so this switch always asks for the text style set in applyTextStyle.
        return true;
    }

    @Override
    protected void applyTextStyle(View view) {
        TextView switchText = (TextView) view.findViewById(R.id.switch_text);
        // A view without a switch_text child is left as it is.
        if (switchText != null) {
            switchText.setPadding(0, 0, 0, 0);
            switchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            switchText.setShadowLayer(1.0F, 1.0F, 1.0F, getResources().getColor(R.color.widget_text_shadow_color));
            switchText.setTypeface(Typeface.DEFAULT_BOLD);
            // The color comes from the theme value "panda_widget_text_color", parsed into a color
            // int.
            switchText.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            // Refreshes the paint after all style changes so they are applied together.
            PaintUtils.refreshPaint(switchText.getPaint());
        }
    }

}
