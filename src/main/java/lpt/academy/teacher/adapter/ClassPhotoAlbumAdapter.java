/*
 * Binds each student in a class list to the album item layout and shows only the student's name.
 */
package lpt.academy.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassStudentBean;

/*
 *Class notes
 * 班级相册
 */
public class ClassPhotoAlbumAdapter extends BaseQuickAdapter<ClassStudentBean.DataBean.ListBean, BaseViewHolder> {

    public ClassPhotoAlbumAdapter(List<ClassStudentBean.DataBean.ListBean> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.item_class_photo_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassStudentBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getStudent_name());
    }
}
