/*
 * Declares the Retrofit service that HttpManager turns into a proxy. Each method maps to one
 * endpoint path, resolved against the builder's base URL, except uploadPhoto, which takes a full
 * URL at call time. Each returns an RxJava Observable that emits the reply body parsed into a
 * bean. Most calls POST form-encoded bodies, built either from named @Field parameters or from a
 * @FieldMap whose entries each become one field. A few calls are GETs, one with a query parameter.
 * The calls annotated with the header "urlname:manage" send that request header, and the others do
 * not.
 */
package lpt.academy.teacher.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import lpt.academy.teacher.bean.AudioHomeWorkDetailBean;
import lpt.academy.teacher.bean.AudioReviewPlayDetailBean;
import lpt.academy.teacher.bean.CatalogBean;
import lpt.academy.teacher.bean.CheckWorkBean;
import lpt.academy.teacher.bean.ClassHourBean;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.bean.ClassRewardsListBean;
import lpt.academy.teacher.bean.ClassStudentBean;
import lpt.academy.teacher.bean.ForgetPassBean;
import lpt.academy.teacher.bean.HomeworkStarBean;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.bean.NotifySwitchBean;
import lpt.academy.teacher.bean.QuestionBean;
import lpt.academy.teacher.bean.QuickReviewBean;
import lpt.academy.teacher.bean.ResetPassBean;
import lpt.academy.teacher.bean.ReturnEmptyBean;
import lpt.academy.teacher.bean.RichTextBean;
import lpt.academy.teacher.bean.SignBean;
import lpt.academy.teacher.bean.SmsBean;
import lpt.academy.teacher.bean.StudentBean;
import lpt.academy.teacher.bean.StudentHomeWorkListInfoBean;
import lpt.academy.teacher.bean.StudentPhotoBean;
import lpt.academy.teacher.bean.TextHomeWorkDetailBean;
import lpt.academy.teacher.bean.UploadPhotoBean;
import lpt.academy.teacher.bean.UploadToken;
import lpt.academy.teacher.bean.VersionBean;
import lpt.academy.teacher.bean.WelcomeBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiConfig {

    //用户登录
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("api/teacher/v1/login")
    Observable<LoginBean> userLogin(@Field("phone") String phone,
                                    @Field("password") String password);


    //获取验证码
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("api/teacher/v1/sms-send")
    Observable<SmsBean> sendSms(@Field("phone") String phone);

    //短信登录
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("api/teacher/v1/sms-verify")
    Observable<LoginBean> smsLogin(@Field("sms_code") String sms_code,
                                   @Field("key") String key);

    //课程表
    @FormUrlEncoded
    @POST("api/teacher/v1/class-hour")
    Observable<ClassHourBean> getClassHourList(@Field("Authorization") String token,
                                               @Field("class_id") int class_id);

    //设置学生图片
    @FormUrlEncoded
    @POST("api/teacher/v1/upload-photos")
    Observable<ReturnEmptyBean> uploadPhotos(@FieldMap Map<String, Object> params);

    //移动图片
    @FormUrlEncoded
    @POST("api/teacher/v1/move/photos")
    Observable<ReturnEmptyBean> movePhotos(@FieldMap Map<String, Object> params);

    //设置通知
    @FormUrlEncoded
    @POST("api/teacher/v1/modify/message")
    Observable<ReturnEmptyBean> modifyNotifySwitch(@FieldMap Map<String, Object> params);

    //删除相片
    @FormUrlEncoded
    @POST("api/teacher/v1/delete/photos")
    Observable<ReturnEmptyBean> deletePhotos(@FieldMap Map<String, Object> params);


    //获取上传凭证
    @GET("api/qiniu-token")
    Observable<UploadToken> getToken();

    /**
     * Sends five fields, the token, class, class hour, student and a free-form type string. It
     * parses the reply as CheckWorkBean, the same bean that upLoadStudentPhoto and checkSignList
     * use.
     */
    @FormUrlEncoded
    @POST("api/teacher/v1/class-rewards")
    Observable<CheckWorkBean> takeClassRewards(@Field("Authorization") String token,
                                               @Field("class_id") int class_id,
                                               @Field("class_hour_id") int class_hour_id,
                                               @Field("student_id") int student_id,
                                               @Field("type") String type);

    //点评
    @FormUrlEncoded
    @POST("api/teacher/v1/comment-store")
    Observable<ReturnEmptyBean> saveReview(@FieldMap Map<String, Object> params);

    //获取版本信息
    @FormUrlEncoded
    @POST("api/teacher/v1/get-version")
    Observable<VersionBean> getVersion(@FieldMap Map<String, Object> params);


    //上传文件
    @Multipart
    @POST
    Observable<UploadPhotoBean> uploadPhoto(@Url String path, @Part List<MultipartBody.Part> image);

    //上传学生照片
    @FormUrlEncoded
    @POST("api/teacher/v1/upload-photos")
    Observable<CheckWorkBean> upLoadStudentPhoto(@Field("Authorization") String token,
                                                 @Field("class_id") int class_id,
                                                 @Field("class_hour_id") int class_hour_id,
                                                 @Field("student_id") int student_id,
                                                 @Field("url") String photo_url);


    //忘记密码
    @FormUrlEncoded
    @Headers({"urlname:manage"})
    @POST("api/teacher/v1/forget-verify")
    Observable<ForgetPassBean> forgetPass(@Field("sms_code") String sms_code,
                                          @Field("key") String key);

    /**
     * A GET with no parameters and no urlname header. The relative path is appended to the base
     * URL's own path.
     */
    @GET("api/teacher/v1/adver")
    Observable<WelcomeBean> getWelcomePicture();

    // 重置密码
    @FormUrlEncoded
    @Headers({"urlname:manage"})
    @POST("api/teacher/v1/reset")
    Observable<ResetPassBean> resetPassword(@Field("phone") String phone,
                                            @Field("password") String password,
                                            @Field("password_confirmation") String password_confirmat,
                                            @Field("token") String token);

    /**
     * Unlike resetPassword, it takes all its fields from a String map and sends no urlname header.
     * A null value in the map makes the call throw, not drop that field.
     */
    @FormUrlEncoded
    @POST("api/teacher/v1/set-password")
    Observable<ReturnEmptyBean> setPassword(@FieldMap Map<String, String> params);

    //学生列表
    @FormUrlEncoded
    @POST("api/teacher/v1/classroom-student")
    Observable<StudentBean> getStudentList(@Field("Authorization") String token,
                                           @Field("class_id") int class_id,
                                           @Field("class_hour_id") int class_hour_id);


    //图片列表
    @FormUrlEncoded
    @POST("api/teacher/v1/all-photos")
    Observable<StudentPhotoBean> getStudentPhotoList(@Field("Authorization") String token,
                                                     @Field("class_id") int class_id,
                                                     @Field("class_hour_id") int class_hour_id,
                                                     @Field("student_id") int student_id);


    //音频作业详情
    @FormUrlEncoded
    @POST("api/teacher/v1/submit-images")
    Observable<AudioHomeWorkDetailBean> getAudioHoweWorkDetail(@FieldMap Map<String, Object> params);

    //评论播放
    @FormUrlEncoded
    @POST("api/teacher/v1/comment-show")
    Observable<AudioReviewPlayDetailBean> getAudioPlayDetail(@FieldMap Map<String, Object> params);

    //快捷点评
    @FormUrlEncoded
    @POST("api/teacher/v1/comment-shortcut")
    Observable<QuickReviewBean> getQuickReview(@FieldMap Map<String, Object> params);

    //撤销点评
    @FormUrlEncoded
    @POST("api/teacher/v1/comment-backout")
    Observable<ReturnEmptyBean> backOutReview(@FieldMap Map<String, Object> params);


    //通知开关
    @GET("api/teacher/v1/message/switch")
    Observable<NotifySwitchBean> getNotifyStatus();

    //富文本详情
    @GET("api/teacher/v1/article")
    @Headers({"urlname:manage"})
    Observable<RichTextBean> getRichText(@Query("type") int id);


    //获取点赞学生的列表
    @FormUrlEncoded
    @POST("api/teacher/v1/class-rewards/list")
    Observable<ClassRewardsListBean> getClassRewardsList(@Field("Authorization") String token,
                                                         @Field("class_id") int class_id,
                                                         @Field("class_hour_id") int class_hour_id);

    //图文详情
    @FormUrlEncoded
    @POST("api/teacher/v1/get-image")
    Observable<CatalogBean> getTeachCatalog(@Field("Authorization") String token, @Field("class_hour_id") int class_hour_id);

    //签到列表
    @FormUrlEncoded
    @POST("api/teacher/v1/checkwork")
    Observable<CheckWorkBean> checkSignList(@Field("Authorization") String token,
                                            @Field("class_hour_id") int class_hour_id,
                                            @Field("class_id") int class_id,
                                            @Field("status") int status,
                                            @Field("student_id") int student_id);

    //考勤列表
    @FormUrlEncoded
    @POST("api/teacher/v1/attendance")
    Observable<SignBean> getSignList(@Field("Authorization") String token,
                                     @Field("class_hour_id") int class_hour_id,
                                     @Field("class_id") int class_id);

    //获取学生列表
    @FormUrlEncoded
    @POST("api/teacher/v1/student-image")
    Observable<ClassStudentBean> getClassStudent(@FieldMap Map<String, Object> params);

    //意见反馈
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("api/teacher/v1/feedback")
    Observable<QuestionBean> getFeedback(@Field("type") int type,
                                         @Field("title") String title,
                                         @Field("content") String content,
                                         @Field("images") String images);


    //课堂明星
    @FormUrlEncoded
    @POST("api/teacher/v1/homework-star")
    Observable<HomeworkStarBean> getHomeworkStar(@Field("Authorization") String token,
                                                 @Field("class_id") int class_id,
                                                 @Field("class_hour_id") int class_hour_id,
                                                 @Field("sort") int sort);


    //课堂明星设置
    @FormUrlEncoded
    @POST("api/teacher/v1/submit-top")
    Observable<ReturnEmptyBean> settingFeature(@FieldMap Map<String, Object> params);

    //获取学生相册
    @FormUrlEncoded
    @POST("api/teacher/v1/student-one-image")
    Observable<ClassPhotoAlbumBean> getStudentAlbum(@FieldMap Map<String, Integer> params);

    //作业列表
    @FormUrlEncoded
    @POST("api/teacher/v1/submit-list")
    Observable<StudentHomeWorkListInfoBean> getStudentHomeWorkList(@FieldMap Map<String, Object> params);


    //文字作业
    @FormUrlEncoded
    @POST("api/teacher/v1/submit-detail")
    Observable<TextHomeWorkDetailBean> getTextHoweWorkDetail(@FieldMap Map<String, Object> params);

}
