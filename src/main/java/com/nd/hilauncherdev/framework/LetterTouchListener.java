/*
 * Drives the letter index strip of AppChooserListActivity. A touch is mapped to a letter row, the
 * letter is shown in an overlay, and the app list scrolls to the first item under that letter,
 * using the positions that the activity's findLetterPosition reads from buildLetterIndex.
 */
package com.nd.hilauncherdev.framework;

import android.view.MotionEvent;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * 
 * 字母导航TOUCH
 */
class LetterTouchListener implements View.OnTouchListener{

    final AppChooserListActivity activity;

    LetterTouchListener(AppChooserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

            int x = (int)event.getX();
            int y = (int)event.getY();
            if (activity.letterIndexList == null) {
                return false;
            }
            if (activity.letterIndexText == null) {
                return false;
            }
            // pointToPosition gives -1 when the finger is outside every row, for example after
            // being dragged past the strip; the overlay is then hidden and the strip background
            // cleared.
            int position = activity.letterIndexList.pointToPosition(x, y);
            if (position == -1) {
                activity.letterIndexText.setVisibility(View.GONE);
                activity.letterIndexList.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                return true;
            }
            // Down and move both update the overlay and the scroll; up, cancel and any other
            // action hide the overlay.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                String letter = (String)activity.letterIndexList.getAdapter().getItem(position);
                activity.letterIndexText.setText(letter);
                activity.letterIndexText.setVisibility(View.VISIBLE);
                view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.frame_listview_index_ontouch));
                int position1 = activity.findLetterPosition(letter);
                // -1 means no item starts with that letter, so the list does not move.
                if (position1 != -1) {
                    // Adding the header count turns an item index into a list row when headers sit
                    // above the items.
                    activity.getListView().setSelection(position1 + activity.getListView().getHeaderViewsCount());
                }

            } else {
                activity.letterIndexText.setVisibility(View.GONE);
                view.setBackgroundDrawable(null);
            }

        // Returning true means the strip keeps receiving the whole gesture.
        return true;
    }
}
