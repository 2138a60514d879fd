package lpt.academy.teacher.bean;

import android.os.Parcelable;

import lpt.academy.teacher.http.IResponse;

/**
 * Envelope of every reply: status 0 is success, msg is the server's message.
 */
public abstract class BaseBean implements Parcelable, IResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
