/*
 * Pairs an image's Uri with its file path and a flag marking the entry as empty; all three are set
 * together in the constructor and can be changed later through setters.
 */
package lpt.academy.teacher.bean;

import android.net.Uri;

/**
 * 实体
 */
public class FeedbackData {

    private Uri uri;
    private String filePath;
    private boolean isEmptyImg;

    public FeedbackData(Uri uri, String filePath, boolean isEmptyImg) {
        this.uri = uri;
        this.filePath = filePath;
        this.isEmptyImg = isEmptyImg;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isEmptyImg() {
        return isEmptyImg;
    }

    public void setEmptyImg(boolean emptyImg) {
        isEmptyImg = emptyImg;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
