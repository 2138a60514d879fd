/*
 * Wraps the class-album endpoints of ApiConfig. Each method builds a map of server field names,
 * submits the ApiConfig call through HttpManager.submitRequest with the activity, and receives the
 * reply in an anonymous ResponseObserver. Album replies reach the shared presenter through
 * updateUi only when HttpManager.callBackInterceptor accepts the bean. The two upload methods work
 * differently. upLoadPhotoToServer sends a raw file to IpConstants.UPLOAD_BASE_URL and hands the
 * reply to an observer the caller supplies. uploadPhotos stores a url against class, class hour
 * and student ids, and dismisses the activity's dialog itself when that save fails.
 */
package lpt.academy.teacher.http.prenster;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.base.BasePresenterImpl;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.bean.ClassStudentBean;
import lpt.academy.teacher.bean.ReturnEmptyBean;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.constant.IpConstants;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 班级相册
 */

public class ClassAlbumPresenterImpl extends BasePresenterImpl {

    /**
     * Every call here reports back through the presenter given to this constructor, tagged with a
     * request id: GET_CLASS_STUDENT to MOVE_PHOTO, or the code given when deleting.
     */
    public ClassAlbumPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 获取班级下student列表
     *
     * @param classId
     */
    public void getClassStudent(int classId) {
        // class_id is the only field. This map is Object-valued, unlike the Integer map in
        // getStudentAlbum, but both hold plain int ids.
        HashMap<String, Object> param = new HashMap<>();
        param.put("class_id", classId);

        // The presenter uses GET_CLASS_STUDENT to tell this student-list reply apart from the other
        // album calls.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .getClassStudent(param),
                activity, true, new ResponseObserver<ClassStudentBean>(UiCode.GET_CLASS_STUDENT) {
                    @Override
                    public void onSuccess(ClassStudentBean bean, int reqId) {
                        // A bean that callBackInterceptor rejects is dropped here, so the
                        // presenter gets no updateUi call for it.
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 获取student相册
     *
     * @param classId
     * @param studentId
     */
    public void getStudentAlbum(int classId, int studentId) {
        // Both keys are always set, so class_id and student_id always reach the server together.
        HashMap<String, Integer> param = new HashMap<>();
        param.put("class_id", classId);
        param.put("student_id", studentId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .getStudentAlbum(param),
                activity, true, new ResponseObserver<ClassPhotoAlbumBean>(UiCode.GET_STUDENT_ALBUM) {
                    @Override
                    public void onSuccess(ClassPhotoAlbumBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 上传图片到服务器
     *
     * @param files
     * @param responseCallBack
     */
    public void upLoadPhotoToServer(File files, ResponseObserver responseCallBack) {
        // The body wraps the File as given and is typed multipart/form-data. OkHttp reads the
        // file's bytes when the request is written, not at this line.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // This adds a single form part named file, with the file's own name as its filename. For
        // example, a File at /x/a.jpg is sent with filename a.jpg.
        builder.addFormDataPart("file", files.getName(), fileBody);
        MultipartBody body = builder.build();
        // Only the parts list is kept, so the API method receives that one Part rather than the
        // whole MultipartBody.
        List<MultipartBody.Part> part = body.parts();
        // The third argument is false and this method makes no dialog calls. The reply goes to
        // responseCallBack, which the caller builds along with its own request id.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).uploadPhoto(IpConstants.UPLOAD_BASE_URL, part),
                activity, false, responseCallBack);
    }

    /**
     * 保存上传的图片路径
     *
     * @param classId
     * @param classHourId
     * @param studentId
     * @param url
     */
    public void uploadPhotos(int classId, int classHourId, int studentId, String url) {
        // All four values are sent unchanged. url is stored as given, together with the class,
        // class hour and student it belongs to.
        HashMap<String, Object> param = new HashMap<>();
        param.put("class_id", classId);
        param.put("class_hour_id", classHourId);
        param.put("student_id", studentId);
        param.put("url", url);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .uploadPhotos(param),
                activity, false, new ResponseObserver<ReturnEmptyBean>(UiCode.UPLOAD_FILE_PATH) {
                    @Override
                    public void onNetError(int reqId) {
                        // The base network-error handling runs first, and only then is the
                        // activity's dialog dismissed.
                        super.onNetError(reqId);
                        activity.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        // On this path the dialog is dismissed only when callBackInterceptor
                        // rejects the bean. An accepted bean goes to updateUi with
                        // UPLOAD_FILE_PATH, and the dialog is not touched here.
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        } else {
                            activity.dismissDialog();
                        }
                    }
                });
    }


    /**
     * 移动图片
     *
     * @param moveStudentId
     * @param imageId
     */
    public void movePhotos(int moveStudentId, String imageId) {
        // The target student is sent as move_student_id, and imageId is passed as the string
        // given.
        HashMap<String, Object> param = new HashMap<>();
        param.put("move_student_id", moveStudentId);
        param.put("image_id", imageId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .movePhotos(param),
                activity, true, new ResponseObserver<ReturnEmptyBean>(UiCode.MOVE_PHOTO) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 删除图片
     *
     * @param imageId
     * @param requestCode
     */
    public void deletePhotos(String imageId, int requestCode) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("image_id", imageId);

        // Unlike the other calls here, the request id comes from the caller. This lets different
        // delete actions tell their replies apart in updateUi.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .deletePhotos(param),
                activity, true, new ResponseObserver<ReturnEmptyBean>(requestCode) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });

    }
}
