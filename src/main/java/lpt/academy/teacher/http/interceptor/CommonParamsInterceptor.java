package lpt.academy.teacher.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import lpt.academy.teacher.utils.DataStoreUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in teacher's token with every request, also those whose call names no token.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = DataStoreUtils.getString("user_token");
        if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
