/*
 * Models a class roster response: StudentBean wraps DataBeanX, which holds a class name and a list
 * of DataBean student entries. Each entry carries an avatar, id, name, three counters (applause,
 * fabulous, flower) and sex. DataBean implements the XBanner library's BaseBannerInfo so entries
 * can be handed to that banner. Both of its banner methods return null. writeToParcel writes no
 * fields and no CREATOR is declared, with the lint warning suppressed.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.List;

@SuppressLint("ParcelCreator")
public class StudentBean extends BaseBean {


    /**
     * Null until setData is called; getData can return null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Field names mirror the keys in the sample payload below, such as class_name and data.
     */
    public static class DataBeanX {
        /**
         * data : [{"avatar":"http://assets.example/images/b0ca7a067c38a7ddea3f4dfabb1bbe8b.png!jk.s200200","student_id":1,"student_name":"123","applause":2,"fabulous":1,"flower":1}]
         * class_name : LLD-001班
         */


        private String class_name;
        /**
         * Stored by reference, so later changes to the caller's list show through getData.
         */
        private List<DataBean> data;

        public String getClass_name() {
            return class_name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements BaseBannerInfo {
            /**
             * avatar : http://assets.example/images/b0ca7a067c38a7ddea3f4dfabb1bbe8b.png!jk.s200200
             * student_id : 1
             * student_name : 123
             * applause : 2
             * fabulous : 1
             * flower : 1
             */

            private String avatar;
            private int student_id;
            private String student_name;
            private int applause;
            private int fabulous;
            private int flower;
            /**
             * Not present in the sample payload; stays 0 when never set.
             */
            private int sex;

            public int getApplause() {
                return applause;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getFabulous() {
                return fabulous;
            }

            public int getFlower() {
                return flower;
            }

            public int getSex() {
                return sex;
            }

            public int getStudent_id() {
                return student_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setApplause(int applause) {
                this.applause = applause;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public void setFlower(int flower) {
                this.flower = flower;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setStudent_id(int student_id) {
                this.student_id = student_id;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            /**
             * Returns null rather than the avatar, so the banner receives no image URL from a
             * student entry.
             */
            @Override
            public Object getXBannerUrl() {
                return null;
            }

            @Override
            public String getXBannerTitle() {
                return null;
            }
        }
    }
}
