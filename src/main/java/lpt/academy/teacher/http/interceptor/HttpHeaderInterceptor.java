package lpt.academy.teacher.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the common headers. The "urlname" header only marks the account calls; there is one host,
 * so it is taken off before the request leaves.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .removeHeader("urlname")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
