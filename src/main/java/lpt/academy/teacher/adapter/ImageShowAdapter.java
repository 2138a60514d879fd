/*
 * Shows each image in a zoomable PhotoView loaded by Glide. It reports taps on any image to one
 * optional listener, which gets no position or item.
 */
package lpt.academy.teacher.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ImageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载
 */
public class ImageShowAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * Optional. While it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public ImageShowAdapter(@Nullable List<ImageBean> imageList) {
        super(R.layout.item_image_show, imageList);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ImageBean item) {
        PhotoView photoView = holder.getView(R.id.photo_view);
        // The field is read at tap time, so a listener set after binding still receives taps.
        photoView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick();
        });
        Glide.with(getContext())
                .load(item.getUrl())
                .into(photoView);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

}
