/*
 * Serves as the base RxJava observer for requests. Each emitted reply goes to the subclass's
 * onSuccess along with the tag given at construction, and then to onFinish. An error first calls
 * onNetError(tag), then maps the exception type to an ExceptionReason and hands it to onException.
 * onException shows a toast for connection errors and timeouts, logs parse and unknown errors, and
 * stays silent for HTTP errors. onFinish runs only after a success, never after an error, and the
 * Disposable from onSubscribe is not kept.
 */
package lpt.academy.teacher.http;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;

import org.json.JSONException;

public abstract class ResponseObserver<T> implements Observer<T> {
    /**
     * A caller-chosen number, handed back unchanged to onSuccess and onNetError.
     */
    private int tag;

    public ResponseObserver(int tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // If onSuccess throws, onFinish is skipped.
        onSuccess(response, tag);
        onFinish();
    }

    public void onFinish() {
    }


    @Override
    public void onError(Throwable e) {
        Log.e("onNetError", "onError: ");
        onNetError(tag);

        LogUtils.e("Retrofit", e.getMessage()+"走到这了");

        // The checks run top to bottom, so the first match wins. SocketTimeoutException extends
        // InterruptedIOException and so maps to CONNECT_TIMEOUT. An HttpException from the call
        // adapter, raised for non-2xx replies, maps to BAD_NETWORK.
        if (e instanceof HttpException) {                       //HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {          //连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * Subclasses can override this to replace the default handling. BAD_NETWORK deliberately shows
     * and logs nothing.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.show("连接错误,请重试");
                break;

            case CONNECT_TIMEOUT:
                ToastUtil.show("请求超时,请重试");
                break;
            case BAD_NETWORK:
                break;
            case PARSE_ERROR:
                LogUtils.e("解析错误:\n"+reason.toString());
                break;

            case UNKNOWN_ERROR:
            default:
                LogUtils.e("其他错误:\n"+reason.toString());
                break;
        }
    }

    public void onFail(String message) {
        ToastUtil.show(message);
    }


    public void onNetError(int tag) {
        Log.e("onNetError", "onError1111: ");
    }

    @Override
    public void onComplete() {

    }

    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * Called once per reply emitted by the Observable, before onFinish.
     */
    public abstract void onSuccess(T baseBean, int tag);


}
