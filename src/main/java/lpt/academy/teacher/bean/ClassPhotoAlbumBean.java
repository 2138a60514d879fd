/*
 * Describes one student's photo album: the student's id, name, avatar and class name, plus a list
 * of class hours that each carry their own images. Each image has an id, a url and an isSelect
 * flag that WorkImageItemAdapter reads to draw its check mark in edit mode.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ClassPhotoAlbumBean extends BaseBean {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 because no file descriptors are placed in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class DataBean {

        private int student_id;
        private String student_name;
        private String avatar;
        private String class_name;
        /**
         * The class-hour list is kept in a field named data but is read and written through
         * getList and setList.
         */
        private List<ListBean> data;

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<ListBean> getList() {
            return data;
        }

        public void setList(List<ListBean> data) {
            this.data = data;
        }

        /**
         * One class hour: its id, its name and the images that belong to it.
         */
        public static class ListBean {

            private int class_hour_id;
            private String class_hour_name;
            /**
             * Images for this class hour; null until set.
             */
            private List<ImageBean> image;

            public int getClass_hour_id() {
                return class_hour_id;
            }

            public void setClass_hour_id(int class_hour_id) {
                this.class_hour_id = class_hour_id;
            }

            public String getClass_hour_name() {
                return class_hour_name;
            }

            public void setClass_hour_name(String class_hour_name) {
                this.class_hour_name = class_hour_name;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
            }

            /**
             * One photo; isSelect is local selection state that starts false and changes only
             * through setSelect.
             */
            public static class ImageBean {

                private int id;
                private String url;
                private boolean isSelect;//表示是否被选中

                /**
                 * Read by WorkImageItemAdapter in edit mode to mark the photo as chosen.
                 */
                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
