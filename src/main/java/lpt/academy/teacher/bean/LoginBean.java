/*
 * Wraps the login reply's data: the teacher id, a code and a session token. Each is read only
 * through getters, since nothing in the class sets them.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of login and sms-verify: the teacher's id, web code and session token.
 */
@SuppressLint("ParcelCreator")
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class DataBean {
        /**
         * An int, so a reply without the id leaves 0 rather than null.
         */
        private int teacher_id;
        private String code;
        private String token;

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getCode() {
            return code;
        }

        public String getToken() {
            return token;
        }
    }
}
