/*
 * Shows images attached to feedback as square tiles. An item flagged as empty is the add-image
 * tile, with no delete button. Other items load their URI with rounded corners and show a delete
 * button.
 */
package lpt.academy.teacher.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.FeedbackData;
import lpt.academy.teacher.utils.ImageViewUtils;

/**
 * 意见反馈适配器
 *
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackData, BaseViewHolder> {

    private int position;

    public FeedbackAdapter(int layoutResId, List<FeedbackData> data) {
        super(layoutResId, data);
        position = -1;
        // Registers the delete icon so its taps reach the adapter's child-click listener, not the
        // item-click listener.
        addChildClickViewIds(R.id.item_feedback_img_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackData item) {
        ImageView imageView = helper.getView(R.id.item_feedback_img);
        ImageView delete = helper.getView(R.id.item_feedback_img_delete);
        // Posted so it runs after layout, when getWidth returns the measured width. Before layout
        // the width is 0. Example: a tile laid out 300 px wide gets a height of 300.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.height = params.width = imageView.getWidth();
                imageView.setLayoutParams(params);
            }
        });
        // Both branches set the delete visibility, so a recycled tile never keeps the wrong state.
        if (item.isEmptyImg()) {
            delete.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.select_img);
        } else {
            ImageViewUtils.displayFilletImage(MyApplication.getContext(), item.getUri(), imageView, -1, 5);
            delete.setVisibility(View.VISIBLE);
        }
    }
}
