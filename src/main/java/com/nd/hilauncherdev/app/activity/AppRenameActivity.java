/*
 * Shows a small rename dialog over the launcher, prefilled from the "name" extra, and returns the
 * edited name together with the "id" extra as its result. onCreate builds the views first, and
 * those views use the open folder's icon, or the launcher's click view, to size a highlight. Only
 * after that is an open folder hidden. onDestroy undoes whichever path onCreate took, using
 * folderOpened to remember it. Confirm returns RESULT_OK with the text, cancel returns
 * RESULT_CANCELED, and a tapped view whose tag is a String copies that tag into the field.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.folder.view.FolderRenameEditText;
import com.nd.hilauncherdev.kitset.util.ActivityHelper;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.menu.shortcutmenu.HighlightedView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class AppRenameActivity extends Activity implements View.OnClickListener {

    private FolderRenameEditText folderNameEditText;
    private TextWatcher textWatcher;
    /**
     * Set in onCreate when a folder was open at start; onDestroy reads it to restore that folder
     * instead of playing the blank animation.
     */
    private boolean folderOpened = false;
    private String initialName;// 默认的名称
    /**
     * Stays -1 when the caller sent no "id" extra, and is passed back unchanged in the result.
     */
    private long folderId;

    /**
     * Upper bound in pixels for the selection view's width, read from a dimension resource in
     * initViews.
     */
    private int maxTitleWidth;
    View selectionView;

    public AppRenameActivity() {
        // Created in the constructor so it already exists when initViews registers it on the edit
        // text.
        textWatcher = new TitleTextWatcher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_rename_activity);
        // Must run before the folder is hidden below, because initViews asks the folder controller
        // whether a folder is open to decide which view to highlight.
        initViews();

        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            FolderController folderController = launcher.getFolderController();
            if (folderController != null) {
                if (folderController.isOpen()) {
                    folderOpened = true;
                    folderController.hideOpenedFolder();
                    // When the open type is 1, onDrawerOpened() is also called; onDestroy pairs it
                    // with onDrawerClosed() under the same check.
                    if (folderController.getOpenType() == 1) {
                        launcher.onDrawerOpened();
                    }
                } else {
                    // With no folder open, the display animation plays instead; onDestroy answers
                    // it with blankAnimation.
                    LauncherAnimationHelp.displayAnimation(launcher, true, false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Translucency is applied on every resume, not only once at creation.
        ActivityHelper.setWindowTranslucent(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            FolderController folderController = launcher.getFolderController();
            if (folderController != null) {
                // Uses the flag saved in onCreate rather than isOpen(), because onCreate hid the
                // folder it found open.
                if (folderOpened) {
                    folderController.restoreOpenedFolder();
                    if (folderController.getOpenType() == 1) {
                        launcher.onDrawerClosed();
                    }
                } else {
                    LauncherAnimationHelp.blankAnimation(launcher, true, false);
                }
            }
        }
    }

    private void initViews() {
        folderNameEditText = (FolderRenameEditText) findViewById(R.id.edit_folder_name);
        folderNameEditText.setOnSelectionChangedListener(new SelectionChangeListener(this));
        maxTitleWidth = folderNameEditText.getResources().getDimensionPixelSize(R.dimen.folder_full_title_max_width);
        folderNameEditText.addTextChangedListener(textWatcher);

        selectionView = findViewById(R.id.edit_name_selection);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);

        // A missing "name" extra falls back to the generic folder name string.
        initialName = getIntent().getStringExtra("name");
        if (initialName == null) {
            initialName = getResources().getString(R.string.folder_name);
        }

        folderId = getIntent().getLongExtra("id", -1L);

        folderNameEditText.setText(initialName);
        Editable editable = folderNameEditText.getText();
        // Selects the whole name so the first keystroke replaces it.
        Selection.setSelection(editable, 0, editable.length());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        folderNameEditText.requestFocus();

        // 显示对应的修改文件夹
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            HighlightedView highlightedView = (HighlightedView) findViewById(R.id.highlighted_view);

            View folderView = null;
            FolderController folderController = launcher.getFolderController();
            // A folder is used only if the controller reports it open and also returns it;
            // otherwise the launcher's click view is highlighted.
            if (folderController != null && folderController.isOpen() && folderController.getOpenedFolder() != null) {
                folderView = folderController.getOpenedFolder().getFolderIcon();
            } else {// 如果的确没有显示文件夹的话
                folderView = launcher.getClickView();
            }

            if (highlightedView != null && folderView != null) {
                ViewGroup.LayoutParams param = highlightedView.getLayoutParams();
                param.width = folderView.getWidth();
                // For launcher icons the height stops at the bottom of the icon rect, so the
                // highlight covers the icon rather than the whole view; other views use their full
                // height.
                if (folderView instanceof LauncherIconView) {
                    LauncherIconView iconView = (LauncherIconView) folderView;
                    param.height = iconView.getIconRect().bottom;
                } else {
                    param.height = folderView.getHeight();
                }

                // 设置一下View的坐标
                highlightedView.setDragingView(folderView);
            }
        }
    }

    /**
     * Sizes the selection view to the measured text width, capped at maxTitleWidth, and then adds
     * 12 dp of padding. With a 200 px cap, text measuring 80 px gives 80 px plus 12 dp, and text
     * measuring 300 px gives 200 px plus 12 dp. Empty text measures 0, so the width stays 0 with
     * no padding. The method is package-visible, so other classes in this package can call it.
     */
    final void updateSelectionWidth() {
        float p = folderNameEditText.getPaint().measureText(folderNameEditText.getText().toString());
        ViewGroup.LayoutParams params = selectionView.getLayoutParams();
        params.width = Math.min((int) p, maxTitleWidth);

        if (params.width != 0) {
            params.width += DisplayUtils.dipToPx(folderNameEditText.getContext(), 12f);
        }
        selectionView.invalidate();
    }

    @Override
    public void onClick(View v) {
        Object o = v.getTag();
        // A String tag marks a suggestion view: its text replaces the field and the caret moves to
        // the end. Only views without a String tag fall through to the button ids.
        if (o != null && o instanceof String) {
            folderNameEditText.setText((String) o);
            folderNameEditText.setSelection(((String) o).length());
        } else {
            switch (v.getId()) {
                case R.id.btn_cancle:
                    AppRenameActivity.this.setResult(RESULT_CANCELED);
                    AppRenameActivity.this.finish();
                    break;
                case R.id.btn_confirm:
                    confirmRename();
                    break;
                default:
                    break;
            }
        }
    }

    private void confirmRename() {
        String name = folderNameEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        // The result carries the name, possibly empty, and the id received at start, which is -1
        // if none was sent.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", folderId);

        AppRenameActivity.this.setResult(RESULT_OK, intent);
        AppRenameActivity.this.finish();
    }

}
