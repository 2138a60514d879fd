/*
 * Item-click callback passing the clicked student image bean and its position.
 */
package lpt.academy.teacher.interfaces;

import lpt.academy.teacher.bean.StudentPhotoBean;

public interface OnPhotoStudentItemClickListener {
    void onItemClick(StudentPhotoBean.DataBean.ImageBean itemBean, int position);
}
