/*
 * Shows a full-screen popup menu for StartClassActivity, built with CommonPopWindow using a dimmed
 * background and opened with showAsRight on the given view. getChildView is the callback
 * registered through setViewOnClickListener(this). It wires each menu entry to report its index to
 * popClick and lets the cover area close the popup.
 */
package lpt.academy.teacher.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.StartClassActivity;

public class ClassPopWindow implements CommonPopWindow.ViewClickListener {

    private StartClassActivity startClassActivity;
    private  PopupWindow mPopupWindow;

    public ClassPopWindow(StartClassActivity startClassActivity, View view) {
        this.startClassActivity = startClassActivity;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_photo)
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .build(startClassActivity)
                .showAsRight(view);
    }


    /**
     * An entry's position here is the value popClick receives; for example, class_photo gives 3,
     * so reordering changes which action runs.
     */
    private int[] idList = {
            R.id.study_catalog, R.id.study_question, R.id.class_sign, R.id.class_photo,
            R.id.class_reward, R.id.homework_star, R.id.class_exit_tv
    };

    @Override
    public void getChildView(PopupWindow mPopupWindow,View view, int layoutResId) {
        this.mPopupWindow=mPopupWindow;
        for (int i = 0; i < idList.length; i++) {
            // Copied into a local so that each anonymous listener captures its own fixed index.
            int position = i;
            view.findViewById(idList[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassActivity.popClick(position);
                }
            });
        }
        view.findViewById(R.id.pop_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Returns null until getChildView has stored the popup.
     */
    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }
}
