/*
 * Shows one image per row of item_text_review_image, taken from each bean's url.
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

public class TextReviewImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public TextReviewImageAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_text_review_image, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final ImageBean item) {
        // Loading goes through ImageViewUtils.displayImage with the adapter's context, the target
        // view and a placeholder drawable; no click handling is attached here.
        ImageViewUtils.displayImage(getContext(), item.getUrl(), helper.getView(R.id.iv), R.drawable.icon_image_place_holder);
    }


}
