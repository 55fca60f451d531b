package com.nd.hilauncherdev.launcher.touch;

import android.view.View;

/**
 * Where a drag starts; told where its item went once the drop is over.
 */
public interface DragSource {
    void onDropCompleted(View target, boolean success);
}
