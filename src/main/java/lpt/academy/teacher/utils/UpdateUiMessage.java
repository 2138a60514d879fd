package lpt.academy.teacher.utils;

/**
 * A presenter's reply to its view: the request's code and the bean.
 */
public class UpdateUiMessage<T> {
    private int code;
    private T data;

    public UpdateUiMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
