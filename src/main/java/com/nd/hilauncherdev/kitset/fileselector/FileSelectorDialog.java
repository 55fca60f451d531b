/*
 * A dialog that browses folders for a file and reports the chosen path to a FileClickListener. The
 * start folder is the given path, or the external storage root when that path is empty or does not
 * exist. FileManager's shared current path is set to it, and FileListLoader fills a
 * FileListAdapter over mFileItems. Clicking a plain file or a mode 7 entry reports it and closes
 * the dialog, and every clicked entry is then passed to FileManager.openEntry. The up button
 * climbs one level and closes the dialog once the path stops changing. The context must be an
 * Activity, since initView casts it.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileSelectorDialog extends AlertDialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

	/** 当前目录 */
	private String mCurrentPath = "/"; //$NON-NLS-1$

	/** 列表里的项目， 是文件或者目录 */
	private List mFileItems = new ArrayList();

	/** 加载目录列表的对象 */
	private FileListLoader mFileLoader;

	/** 目录列表的适配器 */
	private FileListAdapter mFileAdapter;

	/** 文件管理 */
	private FileManager mFileManager = FileManager.getInstance();

	/** 用于浏览目录和文件的视图 */
	private ListView mFileListView;

	/** 当前目录的路径对应的文本 */
	private TextView mPathView;

	/** 后退到父目录的图标按钮 */
	private ImageButton mUpButton;

	/**
	 * Optional; when null, clicks that close the dialog report nothing.
	 */
	private FileClickListener mFileClickListener = null;
	
	/**
	 * Passed on to the loader, to upLevel and to openEntry; it may be null.
	 */
	private FileFilter mFileFilter = null;
	
	private Context mContext;
	
	private boolean mLoading;
	
	/**
	 * Paths before and after the last up-level step, compared in onClick.
	 */
	private String mPreviousPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	private String mNewPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * 选择目录的窗口布局
	 */
	private View mContentView;

	public FileSelectorDialog(Context context){
		this(context, context.getResources().getString(R.string.default_set_controller_select_pic)
				, Environment.getExternalStorageDirectory().getAbsolutePath() , null);
	}
	
	public FileSelectorDialog(Context context, FileFilter fileFilter) {
		this(context, context.getResources().getString(R.string.file_browser_dialog_file_select)
				, Environment.getExternalStorageDirectory().getAbsolutePath() , fileFilter);
	}
	
	/**
	 * 
	 * @param context
	 * @param title
	 * @param currentPath 默认的当前路径
	 * @param fileFilter 列表过滤类
	 */
	public FileSelectorDialog(Context context, String title, String currentPath, FileFilter fileFilter) {
		super(context);
		mContext = context;
		mFileFilter = fileFilter;
		mCurrentPath = StringUtils.isEmpty(currentPath) ? Environment.getExternalStorageDirectory().getAbsolutePath() : currentPath;
		if (!new File(mCurrentPath).exists()) {
			mCurrentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		setInverseBackgroundForced(true);
		initView(title);
	}
	
	private void initView(String title) {

		//初始化布局
		mContentView = getLayoutInflater().inflate(R.layout.file_browser_icon, null);

		setView(mContentView);
		
		setTitle(title);
		
		// FileManager is a shared instance, so its current path is set here before the first load
		// and is later read by onClick.
		mFileManager.setCurrentPath(mCurrentPath);
		Activity activity = (Activity) mContext;
		
		//初始化列表
		loadFileList(activity);

		mFileListView = (ListView) mContentView.findViewById(R.id.fileBrowser);
		mFileListView.setAdapter(mFileAdapter);
		mFileListView.setOnItemClickListener(this);
		mFileListView.setOnItemSelectedListener(this);

		mUpButton = (ImageButton) mContentView.findViewById(R.id.uplevel);
		mUpButton.setOnClickListener(this);

	}

	/**
	 * The adapter and loader are created only on the first call; later calls cancel a load still
	 * running and reuse the same loader for mCurrentPath. mLoading is a primitive, so the loader
	 * receives a copy of its false value rather than a live flag.
	 */
	public void loadFileList(final Activity activity) {
		//当前路径显示
		mPathView = (TextView) mContentView.findViewById(R.id.currentPath);
		mPathView.setText(mCurrentPath);
		//列表适配器
		if (mFileLoader == null) {
			mFileAdapter = new FileListAdapter(activity, R.layout.file_browser_list_item_icon_text, mFileItems);
		}
		
		if (mFileLoader != null) {
			if (mFileLoader.isLoading()) {
				mFileLoader.cancel();
			}
		}
		
		mLoading = false;
		if (mFileLoader == null) {
			mFileLoader = new FileListLoader(activity, mFileAdapter, mPathView,mLoading);
		}
		mFileLoader.load(mCurrentPath , mFileFilter);
		
	}

	@Override
	public void onClick(View v) {
		
		// Reached only from the up button; the path is recorded before upLevel so the check below
		// can tell whether it moved.
		mPreviousPath = mFileManager.getCurrentPath();
		
		mNewPath = mFileManager.upLevel(mFileFilter);
		
		// 已经是最上层目录时关闭窗口
		if (mNewPath.equals(mPreviousPath)) {
			dismiss();
		} else {
			mPathView.setText(mNewPath);
		}
		
		// Arriving at the "|icons|" folder under external storage, for example "/sdcard/|icons|",
		// also opens a new mode 9 entry with no filter.
		if ((Environment.getExternalStorageDirectory() + "/|icons|").equals(mNewPath)) {
			FileEntry fileEntry = new FileEntry(9);
			mFileManager.openEntry(fileEntry, null);
		}

	}
	
	@Override
	public void onItemSelected(AdapterView<?> l, View v, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		
		FileEntry desiredFile = (FileEntry) l.getItemAtPosition(position);
		// isVirtual is checked first, so getFile is not called on virtual entries. Among these,
		// only mode 7 reports its data as a string and cancels; other folders fall through to
		// openEntry.
		if (desiredFile.isVirtual() || desiredFile.getFile().isDirectory()) {
			if (desiredFile.mode == 7) {
				if (mFileClickListener != null) {
					mFileClickListener.onClickFile(v , desiredFile.getData() + "");
				}
				cancel();
			}
		} else {
			// A plain file reports its absolute path; any exception is printed, and the dialog is
			// cancelled either way.
			try {
				
				String file = desiredFile.getFile().getAbsolutePath();
				if (mFileClickListener != null) {
					mFileClickListener.onClickFile(v , file);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			cancel();
		}
		
		// Runs for every click, including after cancel, so FileManager still opens the chosen
		// entry.
		mFileManager.openEntry(desiredFile, mFileFilter);
		
	}
	
	/**
	 * 设置列表点击回调
	 * @param listener
	 */
	public void setOnFileClickListener(FileClickListener listener) {
		mFileClickListener = listener;
	}
}
