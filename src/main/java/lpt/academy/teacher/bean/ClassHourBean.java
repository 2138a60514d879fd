/*
 * Reads the class-hour reply as data.data. DataBeanX holds the class name and the lesson list.
 * Each lesson is a DataBean that writes its eight fields to a Parcel and reads them back through
 * CREATOR, so lessons can travel in an Intent. The parcel constructor and writeToParcel must keep
 * one field order.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of class-hour: the class name and its lessons in order.
 */
@SuppressLint("ParcelCreator")
public class ClassHourBean extends BaseBean {

    /**
     * Two levels of data: getData().getData() gives the lesson list.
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
        private String class_name;
        private List<DataBean> data;

        public String getClass_name() {
            return class_name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One lesson; parcelled so the lesson list can be handed to ClassMainActivity.
         */
        public static class DataBean implements Parcelable {
            private int id;
            private int class_id;
            private String title;
            private String attachment;
            private int sort;
            private String video;
            private String video_cover;
            private int no_comments;

            public int getId() {
                return id;
            }

            public int getClass_id() {
                return class_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAttachment() {
                return attachment;
            }

            public int getSort() {
                return sort;
            }

            public String getVideo() {
                return video;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public int getNo_comments() {
                return no_comments;
            }

            /**
             * Reads in exactly the order writeToParcel writes: int, int, String, String, int,
             * String, String, int. A Parcel carries no field names, so a swapped or missing read
             * shifts every later value.
             */
            protected DataBean(Parcel in) {
                id = in.readInt();
                class_id = in.readInt();
                title = in.readString();
                attachment = in.readString();
                sort = in.readInt();
                video = in.readString();
                video_cover = in.readString();
                no_comments = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any new field must be written here and read in the constructor at the same
                // position.
                dest.writeInt(id);
                dest.writeInt(class_id);
                dest.writeString(title);
                dest.writeString(attachment);
                dest.writeInt(sort);
                dest.writeString(video);
                dest.writeString(video_cover);
                dest.writeInt(no_comments);
            }

            /**
             * 0 because none of the fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static field by name when unparcelling; newArray lets it
             * rebuild arrays of lessons.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
