/*
 * Adds the stored cookie string as a Cookie header on each outgoing request before passing it on.
 */
package lpt.academy.teacher.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import lpt.academy.teacher.utils.DataStoreUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends back the cookies that ReceivedCookiesInterceptor stored.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookies = DataStoreUtils.getString("cookies");
        // With no stored cookies the request goes out unchanged. header replaces any Cookie header
        // the request already had.
        if (!TextUtils.isEmpty(cookies)) {
            request = request.newBuilder().header("Cookie", cookies).build();
        }
        return chain.proceed(request);
    }
}
