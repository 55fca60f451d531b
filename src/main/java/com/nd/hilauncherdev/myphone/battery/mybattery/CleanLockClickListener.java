/*
 * Saves the clean-lock choice on click: when the activity reports changes, the keys of its appMap
 * are copied into a list, the stored LockStore contents are replaced by them, the count goes back
 * to the caller and the activity closes. With no changes the click does nothing and the screen
 * stays open.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.LockStore;

import java.util.ArrayList;
import java.util.List;

class CleanLockClickListener
        implements android.view.View.OnClickListener {

    final CleanLockActivity activity;  CleanLockClickListener(CleanLockActivity mybatterycleanlockactivity)
    {
        activity = mybatterycleanlockactivity;
    }

    public void onClick(View view)
    {
        if(!activity.dirty) {
            return;
        } else {
            List list = new ArrayList();
            // A null or empty map leaves the list empty, so saving then clears every stored key
            // and reports 0.
            if(activity.appMap != null && activity.appMap.size() != 0)
            {
                Object[] obj = activity.appMap.keySet().toArray();
                Object[] aobj = obj;
                int i = aobj.length;
                for(int j = 0; j < i; j++)
                {
                    Object obj1 = aobj[j];
                    list.add((String)obj1);
                }

            }
            // clear runs before saveAll, so the store ends up holding exactly the current keys;
            // keys no longer in appMap are dropped rather than merged.
            LockStore.getInstance(activity.context).clear();
            LockStore.getInstance(activity.context).saveAll(list);
            Intent intent = new Intent();
            // The count returned is the number of saved keys. -1 is RESULT_OK.
            intent.putExtra("lock_num", list.size());
            activity.setResult(-1, intent);
            Toast.makeText(activity.context, R.string.save_mode_suc, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
    }
}
