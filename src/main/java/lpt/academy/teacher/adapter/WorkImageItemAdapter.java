/*
 * Shows a grid of album images in one of two modes fixed at construction. In edit mode every image
 * appears with a check mark driven by the bean's isSelect flag. Otherwise at most six appear, and
 * when more exist the last visible cell is overlaid with the total count.
 */
package lpt.academy.teacher.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.utils.ImageViewUtils;

/**
 * 作业图片适配器
 */
public class WorkImageItemAdapter extends BaseQuickAdapter<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean, BaseViewHolder> {

    private final int MAX_NUM=6;
    private boolean isEditStatus = false;

    public WorkImageItemAdapter(List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> data, boolean isEditStatus) {
        super(R.layout.item_work_image, data);
        this.isEditStatus = isEditStatus;
    }

    @Override
    protected int getDefItemCount() {
        if (isEditStatus) {
            return super.getDefItemCount();
        }
        // Outside edit mode the cell count is capped at MAX_NUM: 3 images give 3 cells, 10 images
        // give 6.
        return Math.min(getData().size(), MAX_NUM);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassPhotoAlbumBean.DataBean.ListBean.ImageBean item) {
        ImageViewUtils.displayImage(MyApplication.getContext(), item.getUrl(), holder.getView(R.id.iv_work), R.drawable.icon_image_place_holder);

        if (isEditStatus) {
            holder.findView(R.id.iv_select).setSelected(item.isSelect());
            holder.setVisible(R.id.iv_select, true);
            holder.setVisible(R.id.tv_num, false);
            holder.setVisible(R.id.view_shadow, true);
        } else {
            holder.setVisible(R.id.iv_select, false);
            // Only the cell at index 5 gets the overlay, and only when the list holds more than
            // six images; it shows the full size, so with 10 images the sixth cell reads 10, not
            // the 4 that are hidden.
            if (getData().size()>MAX_NUM&&getItemPosition(item)==MAX_NUM-1){
                holder.setText(R.id.tv_num,String.valueOf(getData().size()));
                holder.setVisible(R.id.tv_num, true);
                holder.setVisible(R.id.view_shadow, true);
            }else {
                holder.setVisible(R.id.tv_num, false);
                holder.setVisible(R.id.view_shadow, false);
            }

        }

    }


}
