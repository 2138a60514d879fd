/*
 * Lists students for attendance. Each row shows a round avatar, the name and two status buttons
 * whose fill, text colour and label follow the student's statusX. The layout resource comes from
 * the caller, and the host tells taps on the two buttons apart by view id.
 */
package lpt.academy.teacher.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.SignBean;
import lpt.academy.teacher.utils.ImageViewUtils;

public class SignAdapter extends BaseQuickAdapter<SignBean.DataBeanX.DataBean, BaseViewHolder> {
    public SignAdapter(int layoutResId, List<SignBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        // Registered once in the constructor, so both buttons in every row report through the base
        // adapter's child-click listener.
        addChildClickViewIds(R.id.already_sign,R.id.sign_vacation);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean.DataBeanX.DataBean item) {
        ImageView signIg = helper.getView(R.id.sign_ig);
        TextView signName = helper.getView(R.id.sign_name);
        SuperTextView alreadySign = helper.getView(R.id.already_sign);
        SuperTextView signVacation = helper.getView(R.id.sign_vacation);
        signName.setText(item.getName());
        ImageViewUtils.displayRoundedImage(MyApplication.getContext(),item.getAvatar(),signIg,-1);
        // Status 1 highlights the check-in button and greys the leave button. Status 2 does the
        // reverse. Any other status shows both as the layout gives them.
        switch (item.getStatusX()){
            // Each case sets fill and text colour on both buttons, because a recycled row still
            // carries the colours an earlier student's status gave it.
            case 1:
                alreadySign.setSolid(Color.parseColor("#2962FF"));
                alreadySign.setTextColor (Color.parseColor("#ffffff"));
                alreadySign.setText("已签到");
                signVacation.setSolid(Color.parseColor("#DDDDDD"));
                signVacation.setTextColor (Color.parseColor("#999999"));
                // A stroke width of 0 drops the outline, leaving the greyed button as a flat fill.
                signVacation.setStrokeWidth(0);
                break;
            case 2:
                alreadySign.setSolid(Color.parseColor("#DDDDDD"));
                alreadySign.setTextColor(Color.parseColor("#999999"));
                alreadySign.setStrokeWidth(0);
                alreadySign.setText("签到");
                signVacation.setSolid(Color.parseColor("#DD2C00"));
                signVacation.setTextColor(Color.parseColor("#FFFFFF"));
                signVacation.setStrokeWidth(0);
                break;
            default:
                // Neither signed in nor on leave: both buttons as the layout gives them.
                alreadySign.setSolid(Color.TRANSPARENT);
                alreadySign.setTextColor(Color.parseColor("#2962FF"));
                alreadySign.setText("签到");
                signVacation.setSolid(Color.TRANSPARENT);
                signVacation.setTextColor(Color.parseColor("#DD2C00"));
                break;
        }
    }

}
