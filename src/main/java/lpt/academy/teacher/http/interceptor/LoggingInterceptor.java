/*
 * Writes two "http" debug lines per call: the method and URL before passing the request on, then
 * the status code and URL once the reply returns.
 */
package lpt.academy.teacher.http.interceptor;

import java.io.IOException;

import lpt.academy.teacher.utils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status of its reply.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d("http", request.method() + " " + request.url());
        // An IOException here propagates, so a failed call logs only its first line.
        Response response = chain.proceed(request);
        LogUtils.d("http", response.code() + " " + request.url());
        return response;
    }
}
