/*
 * Item-click callback passing the clicked album image bean and its list position.
 */
package lpt.academy.teacher.interfaces;

import lpt.academy.teacher.bean.ClassPhotoAlbumBean;

public interface OnPhotoItemClickListener {
    void onItemClick(ClassPhotoAlbumBean.DataBean.ListBean.ImageBean itemBean, int position);
}
