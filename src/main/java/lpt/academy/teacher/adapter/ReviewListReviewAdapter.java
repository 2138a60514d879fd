/*
 * Shows one submission's teacher reviews, choosing between two row layouts by the item type each
 * bean reports. Both layouts share the teacher's avatar, the name and a tv_backout view. The text
 * layout then fills in the review content. The audio layout fills in the recording length,
 * formatted by AppCommonUtils.long2String.
 */
package lpt.academy.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.StudentHomeWorkListInfoBean;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.ImageViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReviewListReviewAdapter extends BaseMultiItemQuickAdapter<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean, BaseViewHolder> {

    public ReviewListReviewAdapter(@Nullable List<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean> data) {
        super(data);
        // item type 1: text review, item type 2: audio review
        addItemType(1, R.layout.item_review_list_review_text);
        addItemType(2, R.layout.item_review_list_review_audio);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean item) {
        ImageView imageView = holder.getView(R.id.iv_teacher_portrait);
        ImageViewUtils.displayRoundedImage(getContext(), item.getTeacher_avatar(), imageView, R.drawable.head_deflaut);
        holder.setText(R.id.tv_teacher_name, item.getTeacher_name());
        // Shown only when is_can is 1. Hidden through setVisible, the view still keeps its space
        // in the row.
        holder.setVisible(R.id.tv_backout, item.getIs_can() == 1);
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_text, item.getContent());
                break;
            case 2:
                holder.setText(R.id.tv_time, AppCommonUtils.long2String(item.getVoice_time()));
                break;
            default:
                break;
        }
    }
}
