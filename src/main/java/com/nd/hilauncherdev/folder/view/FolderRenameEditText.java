/*
 * An EditText that passes each selection change to at most one listener, after the platform's own
 * handling; with no listener set it behaves as a plain EditText.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field a folder is renamed in; it tells a listener whenever its selection moves.
 */
public class FolderRenameEditText extends EditText {

	public interface OnSelectionChangedListener {
		void onSelectionChanged(int selStart, int selEnd);
	}

	private OnSelectionChangedListener selectionListener;

	public FolderRenameEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		selectionListener = listener;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// The listener stays null until setOnSelectionChangedListener is called, and passing null
		// stops the calls.
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selStart, selEnd);
		}
	}
}
