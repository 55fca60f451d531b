/*
 * Shows a fixed array of shortcut-install intents in a RecyclerView, reading each name and icon
 * from the standard shortcut extras. The adapter only reports taps, and the listener set through
 * setCheckListener decides whether to flip the state in the array that getCheckedStates returns. A
 * box shows a new state only when the listener sets it on the holder or the row is bound again.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists shortcut-install requests (their name and icon) with a check box each; the checked
 * states are kept by position.
 */
public class ShortcutAdapter extends RecyclerView.Adapter {
    private final Intent[] shortcuts;
    private final Context context;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    private ShortcutCheckListener checkListener;

    public ShortcutAdapter(Intent[] shortcuts, Context context) {
        this.shortcuts = shortcuts;
        this.context = context;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public void setCheckListener(ShortcutCheckListener listener) {
        checkListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, and ShortcutItemHolder reads their views by child index, so the
        // order icon, title, check box must stay as it is.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ImageView(context));
        // Zero width with weight 1 lets the title take the space left between the icon and the
        // check box.
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        CheckBox checkBox = new CheckBox(context);
        // With the box not clickable, a tap reaches the row's listener instead of toggling the box
        // on its own.
        checkBox.setClickable(false);
        row.addView(checkBox);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShortcutItemHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ShortcutItemHolder holder = (ShortcutItemHolder) viewHolder;
        Intent data = shortcuts[position];
        holder.title.setText(data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        holder.icon.setImageBitmap((Bitmap) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        // Positions that were never set read as false, so every row starts unchecked.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.onItemCheckToggled(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shortcuts.length;
    }
}
