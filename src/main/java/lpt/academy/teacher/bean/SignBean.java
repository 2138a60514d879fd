/*
 * Wraps the attendance reply two levels deep: data holds another data, which is the list of
 * student rows. Each row has an id, a name, an avatar and a status code.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of attendance: one row a student, status 1 signed in, 2 on leave, 0 not yet.
 */
@SuppressLint("ParcelCreator")
public class SignBean extends BaseBean {

    /**
     * Named DataBeanX because its inner class is DataBean. The list sits under a second data key,
     * so the path is getData().getData().
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int student_id;
            private String name;
            private String avatar;
            /**
             * The JSON key status fills statusX. Its values are 1 signed in, 2 on leave and 0 not
             * yet, and 0 is also what a missing key leaves.
             */
            @SerializedName("status")
            private int statusX;

            public int getStudent_id() {
                return student_id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getStatusX() {
                return statusX;
            }

            /**
             * The only setter in the reply, so a row's status can be changed on the device, for
             * example from 0 to 1, without a new request.
             */
            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }
        }
    }
}
