package com.nd.hilauncherdev.kitset.invoke;

/**
 * Calls into plug-in widgets, whose classes come from other packages and are reached by
 * reflection.
 */
public class WidgetInvoker {

    /** Tells the widget it is removed, through its onDestroy(int widgetId); a widget without it is left as is. */
    public static void destroyWidget(Object widget, int widgetId) {
        try {
            widget.getClass().getMethod("onDestroy", int.class).invoke(widget, widgetId);
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
