/*
 * Models a homework list response: the outer bean holds a DataBean with a title and a list of
 * WorkInfo submissions. Each WorkInfo carries ids, a score, content, a pin flag, a creation text,
 * the student's avatar and name, a list of DianpingBean comments and a list of ImageBean images.
 * DianpingBean implements MultiItemEntity from BaseRecyclerViewAdapterHelper. Its getItemType
 * returns the type field, so a multi-type adapter chooses each comment's layout from that number.
 * writeToParcel writes no fields and no CREATOR is declared, with the lint warning suppressed.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

@SuppressLint("ParcelCreator")
public class StudentHomeWorkListInfoBean extends BaseBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * The sample shows a title line and an empty data array, so an empty list is an expected
     * value. The list is also null if never set.
     */
    public static class DataBean {
        /**
         * title : 以下为统计信息,点击返回榜单
         * data : []
         */

        private String title;
        /**
         * setData stores the caller's list itself rather than copying it, so both sides share one
         * list.
         */
        private List<WorkInfo> data;

        public List<WorkInfo> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public void setData(List<WorkInfo> data) {
            this.data = data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Field names copy the payload keys in the sample below, including snake_case and the
         * dianpin spelling; keep them as they are.
         */
        public static class WorkInfo {
            /**
             * id : 1
             * classroom_id : 2
             * course_id : 3
             * tenant_id : 4
             * student_id : 5
             * class_hour_id : 6
             * score : 90
             * content :  内容
             * is_top : 0
             * created_at : 5分钟前
             * student_avatar :  学生头像
             * student_name :  学生名
             * dianpin : [{"type":"1","id":34,"teacher_id":1,"teacher_avatar":"消息体"}]
             * image : [{"id":32,"homework_id":1,"score_id":2,"image_url":"/upload/Lv8w2F2CbUVYSTLeS9PVIuYP01NCDWsCgUjxtYcC.png"}]
             */

            private int id;
            private int classroom_id;
            private int course_id;
            private int tenant_id;
            private int student_id;
            private int class_hour_id;
            /**
             * Plain int; the sample gives 90.
             */
            private int score;
            private String content;
            /**
             * Kept as an int flag rather than a boolean; the sample gives 0.
             */
            private int is_top;
            /**
             * A String, not a numeric time: the sample value is a relative-time phrase meaning "5
             * minutes ago".
             */
            private String created_at;
            private String student_avatar;
            private String student_name;
            private List<DianpingBean> dianpin;
            /**
             * In the sample, each image entry has id, homework_id, score_id and an image_url that
             * is a path beginning with /upload rather than a full URL.
             */
            private List<ImageBean> image;

            public int getClass_hour_id() {
                return class_hour_id;
            }

            public int getClassroom_id() {
                return classroom_id;
            }

            public String getContent() {
                return content;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<DianpingBean> getDianpin() {
                return dianpin;
            }

            public int getId() {
                return id;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public int getIs_top() {
                return is_top;
            }

            public int getScore() {
                return score;
            }

            public String getStudent_avatar() {
                return student_avatar;
            }

            public int getStudent_id() {
                return student_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public int getTenant_id() {
                return tenant_id;
            }

            public void setClass_hour_id(int class_hour_id) {
                this.class_hour_id = class_hour_id;
            }

            public void setClassroom_id(int classroom_id) {
                this.classroom_id = classroom_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDianpin(List<DianpingBean> dianpin) {
                this.dianpin = dianpin;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
            }

            public void setIs_top(int is_top) {
                this.is_top = is_top;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setStudent_avatar(String student_avatar) {
                this.student_avatar = student_avatar;
            }

            public void setStudent_id(int student_id) {
                this.student_id = student_id;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public void setTenant_id(int tenant_id) {
                this.tenant_id = tenant_id;
            }

            /**
             * The sample lists only type, id, teacher_id and teacher_avatar. content, voice,
             * voice_time, teacher_name and is_can stay null or 0 when absent.
             */
            public static class DianpingBean  implements MultiItemEntity {
                /**
                 * type : 1
                 * id : 34
                 * teacher_id : 1
                 * teacher_avatar : 消息体
                 */
                private String content;
                /**
                 * This one value feeds both getType and getItemType, so setType also changes the
                 * adapter view type.
                 */
                private int type;
                private int id;
                private int teacher_id;
                private String voice;
                private int voice_time;
                private String teacher_avatar;
                private String teacher_name;
                private int is_can;

                public String getContent() {
                    return content;
                }

                public int getId() {
                    return id;
                }

                public int getIs_can() {
                    return is_can;
                }

                /**
                 * BaseRecyclerViewAdapterHelper's multi-type adapter looks up a layout by this
                 * value. Any type number used here needs a layout registered for it in that
                 * adapter.
                 */
                @Override
                public int getItemType() {
                    return type;
                }

                public String getTeacher_avatar() {
                    return teacher_avatar;
                }

                public int getTeacher_id() {
                    return teacher_id;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public int getType() {
                    return type;
                }

                public String getVoice() {
                    return voice;
                }

                public int getVoice_time() {
                    return voice_time;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIs_can(int is_can) {
                    this.is_can = is_can;
                }

                public void setTeacher_avatar(String teacher_avatar) {
                    this.teacher_avatar = teacher_avatar;
                }

                public void setTeacher_id(int teacher_id) {
                    this.teacher_id = teacher_id;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVoice(String voice) {
                    this.voice = voice;
                }

                public void setVoice_time(int voice_time) {
                    this.voice_time = voice_time;
                }
            }
        }
    }
}
