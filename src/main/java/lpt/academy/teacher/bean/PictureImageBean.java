package lpt.academy.teacher.bean;

/**
 * A photo taken in PictureConfirmActivity; a null path stands for the camera button.
 */
public class PictureImageBean {
    private String path;

    public PictureImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
