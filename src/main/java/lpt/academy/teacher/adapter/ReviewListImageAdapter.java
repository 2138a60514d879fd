/*
 * Fills the multi-image grid of a submission row. Each ImageBean's url is loaded into one cell
 * through ImageViewUtils, with the image placeholder drawable passed along. ReviewListAdapter owns
 * the grid and handles its taps.
 */
package lpt.academy.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ImageBean;
import lpt.academy.teacher.utils.ImageViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReviewListImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ReviewListImageAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_review_list_image, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ImageBean item) {
        ImageView ivImage = holder.getView(R.id.iv);
        ImageViewUtils.displayImage(getContext(), item.getUrl(), ivImage, R.drawable.icon_image_place_holder);
    }
}
