package com.nd.hilauncherdev.framework.view.chooser;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The letter bar beside the chooser list: "#" for titles that do not start with a letter, then a
 * to z. Each row's item is its letter.
 */
public class LetterIndexAdapter extends BaseAdapter {

    public static final String[] LETTERS = {"#", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    private final Context context;

    public LetterIndexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return LETTERS.length;
    }

    @Override
    public Object getItem(int position) {
        return LETTERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setGravity(Gravity.CENTER);
        view.setText(LETTERS[position]);
        return view;
    }
}
