/*
 * Builds Retrofit service proxies and runs their requests. Each call to getApiService or
 * getUploadFileApiService creates a new Gson, a new OkHttpClient and a new Retrofit, and nothing
 * is reused between calls. submitRequest applies RxUtil's scheduler transformer for an activity or
 * fragment and subscribes a ResponseObserver to the Observable. callBackInterceptor checks a
 * parsed reply's status field and reports failures as a toast.
 */
package lpt.academy.teacher.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import lpt.academy.teacher.bean.BaseBean;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.common.BaseFragment;
import lpt.academy.teacher.constant.IpConstants;
import lpt.academy.teacher.http.interceptor.AddCookiesInterceptor;
import lpt.academy.teacher.http.interceptor.CommonParamsInterceptor;
import lpt.academy.teacher.http.interceptor.HttpCacheInterceptor;
import lpt.academy.teacher.http.interceptor.HttpHeaderInterceptor;
import lpt.academy.teacher.http.interceptor.LoggingInterceptor;
import lpt.academy.teacher.http.interceptor.ReceivedCookiesInterceptor;
import lpt.academy.teacher.utils.ToastUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    public static <T> T getApiService(Class<T> clzz) {
        return getRetrofitBuilder().build()
                .create(clzz);
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Read and connect timeouts are 60 s each, and the write timeout keeps OkHttp's default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Application interceptors run once per call in the order added, so logging sees the
        // request before the common-params, cookie and header interceptors change it.
        builder.addInterceptor(new LoggingInterceptor());/*日志打印*/
        builder.addInterceptor(new CommonParamsInterceptor());/*请求参数配置*/
        // A network interceptor runs only around requests that actually reach the network, after
        // all the application interceptors. It does not run for replies served from cache.
        builder.addNetworkInterceptor(new HttpCacheInterceptor());/*缓存拦截器*/
        builder.addInterceptor(new AddCookiesInterceptor());/*添加Cookie*/
        builder.addInterceptor(new ReceivedCookiesInterceptor());/*存储Cookie*/
        builder.addInterceptor(new HttpHeaderInterceptor());/*自定义一些HTTP参数*/

        return builder;
    }

    public static Retrofit.Builder getRetrofitBuilder() {
        // Date fields are read and written in the pattern yyyy-MM-dd HH:mm:ss. serializeNulls
        // writes null fields as JSON null instead of leaving them out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")//时间格式
                .serializeNulls()   //设置序列化（空的时候也序列化）
                .create();
        OkHttpClient mClient = getOkHttpClientBuilder()
                .build();


        return new Retrofit.Builder().client(mClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IpConstants.COMMON_BASE_URL);

    }

    public static Retrofit.Builder getUpLoadFileRetrofitBuilder() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")//时间格式
                .serializeNulls()   //设置序列化（空的时候也序列化）
                .create();
        OkHttpClient mClient = getOkHttpClientBuilder()
                .build();
        // Built the same way as getRetrofitBuilder, apart from a fixed base URL in place of
        // IpConstants.COMMON_BASE_URL.
        return new Retrofit.Builder().client(mClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api-pre.academy.example/");

    }


    public static <T> T getUploadFileApiService(Class<T> clzz) {
        return getUpLoadFileRetrofitBuilder().build()
                .create(clzz);
    }

    /**
     * The activity and fragment overloads differ only in which lifecycle owner goes to
     * RxUtil.rxSchedulerHelper along with the loading flag.
     */
    public static void submitRequest(Observable observable, BaseActivity activity, boolean loading, ResponseObserver observer) {
        observable.compose(RxUtil.<IResponse> rxSchedulerHelper(activity, loading))
                .subscribe(observer);
    }

    public static void submitRequest(Observable observable, BaseFragment fragment, boolean loading, ResponseObserver observer) {
        observable.compose(RxUtil.<IResponse> rxSchedulerHelper(fragment, loading))
                .subscribe(observer);
    }

    /**
     * A reply that is not a BaseBean throws ClassCastException here. A status of 0 returns true.
     * Any other status, for example 1, shows the reply's msg as a toast and returns false.
     */
    public static boolean callBackInterceptor(IResponse response) {
        BaseBean baseBean = (BaseBean)response;
        if (baseBean.getStatus() == 0) {
            return true;
        } else {
            ToastUtil.show(baseBean.getMsg());
            return false;
        }
    }

}
