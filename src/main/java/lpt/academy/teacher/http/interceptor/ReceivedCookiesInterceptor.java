/*
 * Passes each reply through unchanged after saving the name=value part of its Set-Cookie headers
 * under "cookies", joined by "; " as in a Cookie header.
 */
package lpt.academy.teacher.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.utils.DataStoreUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores the cookies that a reply sets (name=value pairs).
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = new ArrayList<>();
        for (String header : response.headers("Set-Cookie")) {
            // Attributes after the first ';' are dropped, so "sid=ab; Path=/" keeps "sid=ab".
            cookies.add(header.split(";")[0]);
        }
        // A reply with no Set-Cookie header writes nothing, so an earlier stored value stays.
        if (!cookies.isEmpty()) {
            DataStoreUtils.put("cookies", TextUtils.join("; ", cookies));
        }
        return response;
    }
}
