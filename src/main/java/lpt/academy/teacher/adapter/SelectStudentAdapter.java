/*
 * Lists a class's students and puts a check mark on the one chosen student. The choice is held in
 * selectStudent and matched by student_id, not by object identity, so a different object for the
 * same student still shows as chosen. Setting the choice redraws every row.
 */
package lpt.academy.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassStudentBean;

public class SelectStudentAdapter extends BaseQuickAdapter<ClassStudentBean.DataBean.ListBean, BaseViewHolder> {

    private ClassStudentBean.DataBean.ListBean selectStudent;

    public SelectStudentAdapter(List<ClassStudentBean.DataBean.ListBean> data) {
        super(R.layout.item_select_student, data);
    }

    public void setSelectStudent(ClassStudentBean.DataBean.ListBean data) {
        selectStudent = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassStudentBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getStudent_name());

        // With no selection, every row's check mark is hidden.
        if (selectStudent != null && selectStudent.getStudent_id() == item.getStudent_id()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
    }
}
