package lpt.academy.teacher.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a submitted homework.
 */
public class ImageBean {
    @SerializedName(value = "url", alternate = {"image_url"})
    private String url;

    public String getUrl() {
        return url;
    }
}
