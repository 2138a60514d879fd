/*
 * Maps one submitted homework: the ids that place it in a classroom, course and class hour, its
 * text content and its images. Nested lesson and student objects give the lesson title and the
 * student's name and avatar.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.List;

/**
 * Reply of submit-detail: a submitted work with its lesson and student.
 */
@SuppressLint("ParcelCreator")
public class TextHomeWorkDetailBean extends BaseBean {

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
         * All the ids are ints, so any that the reply omits read as 0.
         */
        private int id;
        private int student_id;
        private int classroom_id;
        private int course_id;
        private int class_hour_id;
        private String content;
        /**
         * These are the package's top-level ImageBean, which takes its url from either a url or an
         * image_url key.
         */
        private List<ImageBean> image;
        /**
         * Lesson and student are objects of their own, so getLesson().getTitle() throws a null
         * pointer exception when the reply has no lesson. The same holds for student.
         */
        private LessonBean lesson;
        private StudentBean student;

        public int getId() {
            return id;
        }

        public int getStudent_id() {
            return student_id;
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

        public List<ImageBean> getImage() {
            return image;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public StudentBean getStudent() {
            return student;
        }

        public static class LessonBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class StudentBean {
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
