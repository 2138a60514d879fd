/*
 * Shows a 330 by 150 pop-up above the anchor view and keeps the PopupWindow passed to
 * getChildView, exposing it through getmPopupWindow.
 */
package lpt.academy.teacher.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.StartClassActivity;

public class QuestionPopWindow  implements CommonPopWindow.ViewClickListener {

    private StartClassActivity startClassActivity;
    private PopupWindow mPopupWindow;

    public QuestionPopWindow(StartClassActivity startClassActivity, View anchorView){
        this.startClassActivity = startClassActivity;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_question)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(330, 150)
                .setViewOnClickListener(this)
                .setBackgroundAlpha(0.7f)
                .build(startClassActivity)
                .showAsUp(anchorView);
    }


    @Override
    public void getChildView(PopupWindow mPopWindow, View contentView, int layoutResId) {
        // Until this callback runs, getmPopupWindow returns null.
        mPopupWindow = mPopWindow;
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

}
