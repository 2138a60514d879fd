/*
 * Binds image beans to grid cells that each show one picture, loaded with Glide, with a check mark
 * and a shadow overlay that follow the bean's isSelect flag. A tap flips that flag on the bean
 * itself and rebinds the cell. It then reports the bean and its current position to the listener
 * given at construction, so the selection lives in the data list and survives rebinding.
 */
package lpt.academy.teacher.adapter;

import android.view.View;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.StudentPhotoBean;
import lpt.academy.teacher.interfaces.OnPhotoStudentItemClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 拍照学生 Adapter
 */
public class StudentPhotoAdapter extends BaseQuickAdapter<StudentPhotoBean.DataBean.ImageBean, BaseViewHolder> {
    private StudentPhotoBean.DataBean.ImageBean selectStudent;
    private Boolean isEdit = false;
    private OnPhotoStudentItemClickListener onPhotoStudentItemClickListener;

    public StudentPhotoAdapter(@Nullable List<StudentPhotoBean.DataBean.ImageBean> data, OnPhotoStudentItemClickListener onPhotoStudentItemClickListener) {
        super(R.layout.item_student_photo, data);
        this.onPhotoStudentItemClickListener = onPhotoStudentItemClickListener;
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final StudentPhotoBean.DataBean.ImageBean bean) {
        holder.findView(R.id.iv_select).setSelected(bean.isSelect());
        if (bean.isSelect()) {
            holder.getView(R.id.view_shadow).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the shadow's space in the layout, so the cell keeps
            // its size when selection changes.
            holder.getView(R.id.view_shadow).setVisibility(View.INVISIBLE);
        }
        Glide.with(getContext()).load(bean.getUrl()).into((ImageView) holder.getView(R.id.iv_work));
        // The click listener is set again on each bind, so the closure always refers to the bean
        // now shown in this holder; a tap toggles only that bean, so several can be selected at
        // once.
        holder.getView(R.id.cd_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else {
                    bean.setSelect(true);
                }
                notifyItemChanged(holder.getAdapterPosition());
                // The constructor's listener is called on every tap without a check, so it must
                // not be null; the position is read at tap time because the holder may have moved
                // since it was bound.
                onPhotoStudentItemClickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }
}
