package com.nd.hilauncherdev.framework;

import android.app.ListActivity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.app.RecentAppsManager;
import com.nd.hilauncherdev.framework.view.chooser.ChooserItem;
import com.nd.hilauncherdev.framework.view.chooser.ChooserListAdapter;
import com.nd.hilauncherdev.framework.view.chooser.LetterIndexAdapter;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick apps from a list with a letter index bar beside it. Apps passed in the filter
 * extra are left out of the list.
 */
public class AppChooserListActivity extends ListActivity {


    public final static String EXTRA_RESULT = "result";
    public final static String EXTRA_LIMIT = "limit";
    public final static String EXTRA_FILTER = "filter";
    
    private int limit;
    private List filterList; //数据过滤器
    private List appList; //处理后的应用列表
    private TextView titleView;
    private TextView completeView; //完成按钮
    
    List chooserItems; //view展示item
    ChooserListAdapter adapter;
    
    ListView letterIndexList;     //导航
    TextView letterIndexText;  //字母导航文本
    //用于存储优化后的位置 （导航）
    private ArrayList letterPositions = new ArrayList();

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        
        //数据加载
        appList = RecentAppsManager.getInstance().loadAppList(this, false);
        // When there is no app data, a message view replaces the layout and setup stops here. The
        // views, the adapter and the limit are then never set.
        if (appList == null || appList.size() == 0) {
            //数据错误
            setContentView(DialogFactory.createMessageView(R.string.frame_listview_data_init_error, this));
            return;
        }
        
        setContentView(R.layout.framework_activity_listview_pinyin);
        
        titleView = (TextView) findViewById(R.id.tv_title);

        letterIndexList = (ListView)findViewById(R.id.list_letter_index);
        letterIndexText = (TextView)findViewById(R.id.txt_letter_index);
        completeView = (TextView) findViewById(R.id.tv_complate);    //响应完成按钮
        
        //字母导航
        letterIndexList.setAdapter(new LetterIndexAdapter(this));
        letterIndexList.setOnTouchListener(new LetterTouchListener(this) );
        
        //参数
        readIntentArgs();
        
        //过滤器
        List tmpList = new ArrayList();
        // filterList is read by readIntentArgs, which must run after titleView is found because it
        // sets the title. Filtering only happens for a non-empty filter. An app is dropped when it
        // equals a ShortcutInfo built from any filter entry.
        if (filterList != null && filterList.size() != 0) {
            for (Object item : appList) {
                ShortcutInfo info = (ShortcutInfo)item;
                boolean filter = false;
                for (Object filterItem : filterList) {
                    SerializableAppInfo appInfo = (SerializableAppInfo)filterItem;
                    if (info.equals(new ShortcutInfo(appInfo))) {
                        filter = true;
                        break;
                    }
                }
                if (!filter) {
                    tmpList.add(info);
                }
            }
            appList = tmpList;
        }
        //初始化adapter
        chooserItems = new ArrayList();
        // The adapter holds chooserItems by reference, so the items populateList adds later appear
        // in it. A limit of -1 means there is no limit.
        adapter = new ChooserListAdapter(limit, this, chooserItems);
        // A tick or untick changes the adapter's data; the title's count follows it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (limit != -1) {
                    titleView.setText(buildCountTitle(adapter.countSelected()));
                }
            }
        });
        //完成按钮响应
        completeView.setOnClickListener(new CompleteClickListener(this));

        //加载数据
        populateList(appList);
    }

    /**
     * 设置参数
     */
    private void readIntentArgs() {
        //设置限制（默认-1，不限制）
        limit = getIntent().getIntExtra(EXTRA_LIMIT, -1);

        // -1 is the default when the limit extra is absent. Only a real limit shows a running
        // count, starting at 0.
        if (limit == -1) {
            titleView.setText(R.string.frame_listview_choose_title);
        } else {
            titleView.setText(buildCountTitle(0));
        }

        //数据过滤
        Bundle bundle = getIntent().getExtras();
        // A null or empty filter list means no app is filtered out.
        filterList = bundle == null ? null : (List)bundle.getSerializable(EXTRA_FILTER);
    }

    /**
     * 获取title
     */
    private CharSequence buildCountTitle(int count) {
        // For example, with limit 5 and count 2 this gives the choose title followed by "(2/5)".
        return new StringBuilder(getString(R.string.frame_listview_choose_title)).append("(").append(count).append("/").append(limit).append(")");
    }

    /**
     *  加载数据到view
     */
    @SuppressWarnings("unchecked")
	private void populateList(List data) {
        //转换成adapter可显示的item
        for (ShortcutInfo item : (List<ShortcutInfo>)data) {
            ChooserItem chooserItem = new ChooserItem();
            chooserItem.shortcutInfo = item;
            chooserItems.add(chooserItem);
        }

        // The adapter is attached after all items are added. The idle task runs on the current
        // thread's message queue with the same data list.
        setListAdapter(adapter);
        //空闲时异步处理
        ThreadUtils.postTask(IdleTaskFactory.create(-1, this, Looper.myQueue(), data, new IdleLoadCallback(this)));

    }

    /**
     * 构造字母分组位置
     */
    final void buildLetterIndex() {
        // There is one slot per entry of LETTERS. Slot 0 collects keys outside a-z, and slot k+1
        // holds the letter 'a'+k. For findLetterPosition to match, LETTERS must be in that same
        // order.
        final int letterCount = LetterIndexAdapter.LETTERS.length;
        final int nameCount = chooserItems.size();

        // Initialize list content sizes and positions.
        for (int i = 0; i < letterCount; i++) {
            // -1 marks a letter that has no item.
            letterPositions.add(Integer.valueOf(-1));
        }

        // List items come in with letter index prefix. Find positions
        // for those sections and memoize for tracking scroll position
        // and dragging the letter sections.
        String lastLetter = null;

        // Each slot gets the first item index whose key starts with that letter. The jump targets
        // are only meaningful if the items are sorted by sortKey.
        for (int i = 0; i < nameCount; i++) {
            ChooserItem nameIndex = (ChooserItem)chooserItems.get(i);
            //获取Name编码首字母
            String keyLetter;
            // An empty sortKey is indexed under "#".
            if (nameIndex.sortKey.length() == 0) {
                keyLetter = "";
            } else {
                keyLetter = nameIndex.sortKey.substring(0, 1);
            }
            //无法转换成字母，则用#代替
            if (keyLetter.length() == 0) {
                keyLetter = "#";
            }
            //已遍历过的字母不作处理
            if (keyLetter.equals(lastLetter)) {
                // Runs of the same letter are skipped. A slot is also only set while it is still
                // -1, so the earliest item always wins.
                continue;
            }
            lastLetter = keyLetter;
            // Only lowercase a-z map to letter slots; an uppercase letter or "#" goes to slot 0.
            // For example, "chrome" gives 'c'-'a' = 2, which is slot 3.
            int index = (int)lastLetter.charAt(0) - (int)'a';
            if (index >= 0 && index < 26) {
                if (((Integer) letterPositions.get(index+1)).intValue() == -1) {
                    letterPositions.set(index+1, new Integer(i));
                }
            } else {
                // For letters outside the mapping, just pile them up
                // This, of course, could be better done with a binary
                // lookup table that maps some small group of unicoded
                // characters to an alphabet/numbers. But, if your language
                // is mostly one group, say for instance all european or
                // chinese characters, simply build a lookup table that covers
                // the majority of the letters and end up with one lookup for
                // everything else. Worst case, you end up with a boring
                // list like this, but well, there aren't any characters
                // sitting on the east coast called ,. or % so its not all
                // that horrible as it could be.
                if (((Integer) letterPositions.get(0)).intValue() == -1) {
                    letterPositions.set(0, new Integer(i));
                }
            }
        }
    }
    
    /**
     * 获取字母所在Position
     */
    int findLetterPosition(String letter) {
        int i = 0;
        for (; i < LetterIndexAdapter.LETTERS.length; i++) {
            if (LetterIndexAdapter.LETTERS[i].equals(letter)) break;
        }
        // Returns -1 when no item starts with this letter.
        int position = (Integer) letterPositions.get(i);
        return position;
    }    

}
