/*
 * Carries a class's reward list: a wrapper around a list of per-student entries, each with ids,
 * avatar, name and three counters (fabulous, flower, applause). Each entry also has three flags
 * that record whether each reward was clicked. To pass through a Parcel, the whole wrapper is
 * turned into one JSON string with Gson in writeToParcel and parsed back in the Parcel
 * constructor, which CREATOR calls. The nested classes therefore need no Parcelable code of their
 * own.
 */
package lpt.academy.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class ClassRewardsListBean extends BaseBean {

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

    /**
     * Gson writes every non-transient field, so the clicked flags survive the round trip along
     * with the counters; a null data becomes the JSON text null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // DataBeanX is a plain reply bean, not Parcelable, so it travels as its JSON.
        dest.writeString(new Gson().toJson(data));
    }

    /**
     * Needed alongside the Parcel constructor, since declaring that one removes the implicit
     * default constructor.
     */
    public ClassRewardsListBean() {
    }

    /**
     * Reads back the single string written by writeToParcel; it must stay the first and only read
     * so it lines up with that write.
     */
    protected ClassRewardsListBean(Parcel in) {
        this.data = new Gson().fromJson(in.readString(), DataBeanX.class);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only sizes
     * an empty array.
     */
    public static final Creator<ClassRewardsListBean> CREATOR = new Creator<ClassRewardsListBean>() {
        @Override
        public ClassRewardsListBean createFromParcel(Parcel source) {
            //使用source读取JavaBean对象
            return new ClassRewardsListBean(source);
        }

        @Override
        public ClassRewardsListBean[] newArray(int size) {
            return new ClassRewardsListBean[size];
        }
    };


    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One student's reward entry; the three counters default to 0 and the clicked flags to
         * false.
         */
        public static class DataBean {

            private int id;

            private int student_id;

            private String avatar;

            private String student_name;

            private int classroom_id;

            private int fabulous;

            private int flower;

            private int applause;

            //点赞默认未点击
            private boolean fabulousClicked = false;

            /**
             * Like fabulousClicked these start false; because the class keeps its implicit no-arg
             * constructor, Gson runs these initializers and a reply without these keys leaves them
             * false.
             */
            private boolean flowerClicked = false;

            private boolean applauseClicked = false;

            public boolean isFabulousClicked() {
                return fabulousClicked;
            }

            public void setFabulousClicked(boolean fabulousClicked) {
                this.fabulousClicked = fabulousClicked;
            }

            public boolean isFlowerClicked() {
                return flowerClicked;
            }

            public void setFlowerClicked(boolean flowerClicked) {
                this.flowerClicked = flowerClicked;
            }

            public boolean isApplauseClicked() {
                return applauseClicked;
            }

            public void setApplauseClicked(boolean applauseClicked) {
                this.applauseClicked = applauseClicked;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStudent_id() {
                return student_id;
            }

            public void setStudent_id(int student_id) {
                this.student_id = student_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public int getClassroom_id() {
                return classroom_id;
            }

            public void setClassroom_id(int classroom_id) {
                this.classroom_id = classroom_id;
            }

            public int getFabulous() {
                return fabulous;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public int getFlower() {
                return flower;
            }

            public void setFlower(int flower) {
                this.flower = flower;
            }

            public int getApplause() {
                return applause;
            }

            public void setApplause(int applause) {
                this.applause = applause;
            }
        }
    }
}
