/*
 * Carries a list of selected student photo image beans. The constructor and setter store the given
 * list reference as it is, so later changes made to that list by its owner show through
 * getSelectedList.
 */
package lpt.academy.teacher.event;

import java.util.List;

import lpt.academy.teacher.bean.StudentPhotoBean;

public class StudentEvent {
    private List<StudentPhotoBean.DataBean.ImageBean> selectedList;

    public StudentEvent(List<StudentPhotoBean.DataBean.ImageBean> selectedList) {
        this.selectedList = selectedList;
    }

    public List<StudentPhotoBean.DataBean.ImageBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<StudentPhotoBean.DataBean.ImageBean> selectedList) {
        this.selectedList = selectedList;
    }
}
