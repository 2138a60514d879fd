/*
 * Lists class hours with a title and a cover image. A lesson with a no-comments count above zero
 * is marked with a dot and a text label.
 */
package lpt.academy.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassHourBean;
import lpt.academy.teacher.utils.ImageViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 *Class notes
 * 课程列表
 */
public class LessonListAdapter extends BaseQuickAdapter<ClassHourBean.DataBeanX.DataBean, BaseViewHolder> {

    public LessonListAdapter(@Nullable List<ClassHourBean.DataBeanX.DataBean> list) {
        super(R.layout.item_lesson_list, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ClassHourBean.DataBeanX.DataBean item) {
        ImageView ivLessonImg = holder.getView(R.id.iv_lesson_img_ill);
        TextView tvLessonName = holder.getView(R.id.lesson_name);
        View viewSpot = holder.getView(R.id.lesson_spot);
        TextView tvLessonCommit = holder.getView(R.id.lesson_wait);

        tvLessonName.setText(item.getTitle());
        // Uses the application context, with lesson_null as the placeholder image.
        ImageViewUtils.displayImage(MyApplication.getContext(),
                item.getVideo_cover(),
                ivLessonImg, R.drawable.lesson_null);


        // Example: a count of 3 shows both views, and 0 or below hides them. INVISIBLE keeps their
        // space, so rows stay the same size.
        if (item.getNo_comments()>0){
            viewSpot.setVisibility(View.VISIBLE);
            tvLessonCommit.setVisibility(View.VISIBLE);
        }else {
            viewSpot.setVisibility(View.INVISIBLE);
            tvLessonCommit.setVisibility(View.INVISIBLE);
        }

    }
}
