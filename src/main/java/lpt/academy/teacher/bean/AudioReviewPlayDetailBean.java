/*
 * Holds the comment-show reply. getData gives the voice, its length, the teacher's name and
 * avatar, and two JSON strings that callers must parse again to get the drawings and images.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of comment-show: the voice, its length in ms, and the drawings and images as JSON text.
 */
@SuppressLint("ParcelCreator")
public class AudioReviewPlayDetailBean extends BaseBean {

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
        private String voice;
        /**
         * Milliseconds, held as an int.
         */
        private int voice_time;
        /**
         * Kept as raw JSON text rather than as objects, so a second parse is needed before use.
         */
        private String draw_info;
        private String image_info;
        private TeacherBean teacher;

        public String getVoice() {
            return voice;
        }

        public int getVoice_time() {
            return voice_time;
        }

        public String getDraw_info() {
            return draw_info;
        }

        public String getImage_info() {
            return image_info;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * Uses name and avatar, unlike the teacher_ prefixed fields of the homework reply.
         */
        public static class TeacherBean {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
