/*
 * Holds the student-image reply as data.data: the class name beside a list of students, each with
 * only an id and a name.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.List;

/**
 * Reply of student-image: the class name and its students.
 */
@SuppressLint("ParcelCreator")
public class ClassStudentBean extends BaseBean {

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
        private String class_name;
        private List<ListBean> data;

        public String getClass_name() {
            return class_name;
        }

        public List<ListBean> getData() {
            return data;
        }

        /**
         * One student, with an int id and no avatar, unlike the student in the homework reply.
         */
        public static class ListBean {
            private int student_id;
            private String student_name;

            public int getStudent_id() {
                return student_id;
            }

            public String getStudent_name() {
                return student_name;
            }
        }
    }
}
