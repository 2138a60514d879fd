/*
 * Shows a class photo album grouped by class hour: each row has the chapter name and a six-column
 * grid of that hour's photos, built by WorkImageItemAdapter. The adapter-wide isEditStatus flag is
 * handed to each grid when its row binds. In edit mode, a tap toggles the photo's select flag on
 * the bean and redraws that cell. In both modes, the tap is then forwarded to the listener given
 * at construction, with the photo and its position.
 */
package lpt.academy.teacher.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.interfaces.OnPhotoItemClickListener;

public class StudentAlbumAdapter extends BaseQuickAdapter<ClassPhotoAlbumBean.DataBean.ListBean, BaseViewHolder> {

    private OnPhotoItemClickListener itemClickListener;
    private boolean isEditStatus = false;
    public StudentAlbumAdapter(List<ClassPhotoAlbumBean.DataBean.ListBean> data,OnPhotoItemClickListener itemClickListener) {
        super(R.layout.item_student_album, data);
        this.itemClickListener = itemClickListener;
    }


    /**
     * Rebinds every row, which is how existing grids pick up the new mode: the flag reaches each
     * WorkImageItemAdapter only when its row binds.
     */
    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassPhotoAlbumBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_chapter_name, bean.getClass_hour_name());
        RecyclerView recyclerViewImage = helper.getView(R.id.recycler_view_image);
        recyclerViewImage.setHasFixedSize(true);
        recyclerViewImage.setLayoutManager(new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false));
        BaseQuickAdapter<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean, BaseViewHolder> imageAdapter = new WorkImageItemAdapter(bean.getImage(),isEditStatus);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (isEditStatus) {
                    // Selection lives on the bean itself, so it survives the grid being rebuilt on
                    // the next bind.
                    if (bean.getImage().get(position).isSelect()){
                        bean.getImage().get(position).setSelect(false);
                    }else {
                        bean.getImage().get(position).setSelect(true);
                    }
                    adapter.notifyItemChanged(position);
                }
                itemClickListener.onItemClick(bean.getImage().get(position),position);
            }
        });
        recyclerViewImage.setAdapter(imageAdapter);
    }
}
