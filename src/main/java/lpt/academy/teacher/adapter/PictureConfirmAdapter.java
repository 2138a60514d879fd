/*
 * Shows the photos chosen for a homework submission. An item with an empty path is the
 * take-another-photo tile, with no delete button. Other items load from their path with a
 * placeholder and show a delete button.
 */
package lpt.academy.teacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.PictureImageBean;
import lpt.academy.teacher.utils.ImageViewUtils;

/**
 * 教师端提交作业
 */
public class PictureConfirmAdapter extends BaseQuickAdapter<PictureImageBean, BaseViewHolder> {

    public PictureConfirmAdapter(List<PictureImageBean> data) {
        super(R.layout.item_picture_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureImageBean item) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
        // take-another-photo tile.
        if(TextUtils.isEmpty(item.getPath())) {
            helper.setVisible(R.id.iv_delete, false);
            helper.setImageResource(R.id.iv, R.drawable.icon_continue_take_photo);
        }
        else {
            // Both branches set the delete visibility, so a recycled cell never keeps the wrong
            // state.
            helper.setVisible(R.id.iv_delete, true);
            ImageViewUtils.displayImage(MyApplication.getContext(),
                    item.getPath(),
                    helper.getView(R.id.iv),R.drawable.icon_image_place_holder);
        }
    }
}
