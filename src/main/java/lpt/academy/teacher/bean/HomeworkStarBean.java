/*
 * Carries homework-star data: a wrapper with an int sort and a list of students, each with id,
 * name, avatar and a list of image urls. There are two Parcel paths. The outer bean writes the
 * wrapper as one Gson JSON string and parses it back. Each student and each image also implements
 * Parcelable field by field, so either can go into a Parcel on its own. The JSON path never calls
 * those inner writeToParcel methods.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class HomeworkStarBean extends BaseBean{

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public HomeworkStarBean() {
    }

    /**
     * Mirrors writeToParcel: one string is read and parsed into DataBeanX, and a null wrapper
     * written as the JSON text null comes back null.
     */
    protected HomeworkStarBean(Parcel in) {
        this.data = new Gson().fromJson(in.readString(), DataBeanX.class);
    }

    /**
     * Rebuilds the bean through the Parcel constructor; newArray only sizes an empty array.
     */
    public static final Creator<HomeworkStarBean> CREATOR = new Creator<HomeworkStarBean>() {
        @Override
        public HomeworkStarBean createFromParcel(Parcel source) {
            return new HomeworkStarBean(source);
        }

        @Override
        public HomeworkStarBean[] newArray(int size) {
            return new HomeworkStarBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // DataBeanX is a plain reply bean, not Parcelable, so it travels as its JSON.
        dest.writeString(new Gson().toJson(data));
    }

    public static class DataBeanX {

        private List<DataBean> data;
        /**
         * Plain int carried through unchanged; defaults to 0.
         */
        private int sort;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Student entry whose Parcel form is independent of the JSON form the outer bean uses.
         */
        public static class DataBean implements Parcelable {

            private int student_id;
            private String student_name;
            private String avatar;
            private List<ImageBean> image;

            public int getStudent_id() {
                return student_id;
            }

            public void setStudent_id(int student_id) {
                this.student_id = student_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
            }

            public static class ImageBean implements Parcelable {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public ImageBean() {
                }

                /**
                 * Reads the one string written by writeToParcel; a null url round-trips as null.
                 */
                protected ImageBean(Parcel in) {
                    this.url = in.readString();
                }

                public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                    @Override
                    public ImageBean createFromParcel(Parcel source) {
                        return new ImageBean(source);
                    }

                    @Override
                    public ImageBean[] newArray(int size) {
                        return new ImageBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.url);
                }
            }

            public DataBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: id, name, avatar, then
             * the image list; reordering either side shifts every later value.
             */
            protected DataBean(Parcel in) {
                this.student_id = in.readInt();
                this.student_name = in.readString();
                this.avatar = in.readString();
                // readList appends into the list it is given, so one is created first; a null
                // image list is written as length -1 and comes back as an empty list, not null.
                this.image = new ArrayList<ImageBean>();
                // The ImageBean class loader lets the Parcel find ImageBean's CREATOR for each
                // element.
                in.readList(this.image, ImageBean.class.getClassLoader());
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.student_id);
                dest.writeString(this.student_name);
                dest.writeString(this.avatar);
                // writeList writes each element through writeValue, which tags it as Parcelable
                // and calls ImageBean.writeToParcel.
                dest.writeList(this.image);
            }
        }
    }
}
