/*
 * Holds the submit-images reply as nested objects. data splits into the submission, the student
 * who made it and the teacher, each read only through getters, since no field has a setter.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.List;

/**
 * Reply of submit-images: the submitted work with its images, its student and the teacher.
 */
@SuppressLint("ParcelCreator")
public class AudioHomeWorkDetailBean extends BaseBean {

    /**
     * No setter exists; getData returns whatever the reply put here.
     */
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

    /**
     * Container for the three parts, reached as getData().getSubmit() and so on.
     */
    public static class DataBean {
        private SubmitBean submit;
        private StudentBean student;
        private TeacherBean teacher;

        public SubmitBean getSubmit() {
            return submit;
        }

        public StudentBean getStudent() {
            return student;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * The submission itself, with the ids tying it to its classroom, course and class hour.
         */
        public static class SubmitBean {
            private int id;
            private int classroom_id;
            private int course_id;
            private int class_hour_id;
            /**
             * content and images are the submitted text and the image strings, kept in the reply's
             * order.
             */
            private String content;
            private List<String> images;

            public int getId() {
                return id;
            }

            public int getClassroom_id() {
                return classroom_id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getClass_hour_id() {
                return class_hour_id;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }
        }

        /**
         * The submitter as an int id, a name and an avatar string.
         */
        public static class StudentBean {
            private int student_id;
            private String student_name;
            private String student_avatar;

            public int getStudent_id() {
                return student_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public String getStudent_avatar() {
                return student_avatar;
            }
        }

        /**
         * The teacher as a name and an avatar only, with no id.
         */
        public static class TeacherBean {
            private String teacher_name;
            private String teacher_avatar;

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }
        }
    }
}
