/*
 * Adapter for the grid cells of one student's homework images. Besides the cells it is given, it
 * holds the full list set through setTotalData. It uses that list to show an overlay with the
 * total count on the sixth cell when there are more images.
 */
package lpt.academy.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.HomeworkStarBean;
import lpt.academy.teacher.utils.ImageViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 教师端提交作业 学生作品图片列表
 * <p>
 * 一层父布局，另一层ImageView
 */
class HomeworkStarImgsAdapter extends BaseQuickAdapter<HomeworkStarBean.DataBeanX.DataBean.ImageBean, BaseViewHolder> {

    /**
     * The full image list. It must be set before the first bind, because convert reads its size.
     */
    private List<HomeworkStarBean.DataBeanX.DataBean.ImageBean> mTotalData;

    public HomeworkStarImgsAdapter(@Nullable List<HomeworkStarBean.DataBeanX.DataBean.ImageBean> data) {
        super(R.layout.item_homework_star_img, data);
    }

    public void setTotalData(List<HomeworkStarBean.DataBeanX.DataBean.ImageBean> total) {
        this.mTotalData = total;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeworkStarBean.DataBeanX.DataBean.ImageBean item) {
        // Example: with 9 images in all, the cell at position 5 shows the overlay reading "9".
        // With exactly 6, no cell does.
        if (mTotalData.size() > 6 && holder.getAdapterPosition() == 5) {
            holder.setVisible(R.id.cl_has_more_img_ihsi, true);//显示超过六张阴影
        } else {
            holder.setVisible(R.id.cl_has_more_img_ihsi, false);
        }

        // Set on every cell, but seen only where the overlay is visible.
        holder.setText(R.id.tv_total_img_ihsi, mTotalData.size() + "");

        ImageView ivHomeworkImg = holder.getView(R.id.iv_homework_img_ihsi);
        ImageViewUtils.displayFilletImage(getContext(), item.getUrl(), ivHomeworkImg, 0, 5);
    }
}
