/*
 * Built in code through setters and read only by serialization, since it has no getters. success
 * and message sit beside the info list.
 */
package lpt.academy.teacher.bean;

import java.util.List;

/**
 * What onPhotosDone hands to the page: {"info":[{"url","path"}],"message","success"}.
 */
public class ByAndroidPhotoBean {
    private List<InfoBean> info;
    private String message;
    private boolean success;

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One photo as a url string and a path string.
     */
    public static class InfoBean {
        private String url;
        private String path;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
