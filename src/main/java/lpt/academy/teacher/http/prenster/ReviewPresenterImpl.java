/*
 * Drives the homework review screens. It fetches a student's homework list, a quick review, text
 * and audio homework details, and audio review playback. It also sets or clears a submission's
 * featured flag, saves or withdraws reviews, and requests a token. Each call builds a field map,
 * submits it through HttpManager with the activity, and forwards the reply bean to the shared
 * presenter. settingFeature and backOutReview pass list positions back through updateUiPos and
 * updateUiNestPos, so the presenter can update a single row. saveAudioReview dismisses the
 * activity's dialog itself on failure, and saveTextReview reuses saveReview with empty audio and
 * drawing fields.
 */
package lpt.academy.teacher.http.prenster;

import java.util.HashMap;

import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.base.BasePresenterImpl;
import lpt.academy.teacher.bean.AudioHomeWorkDetailBean;
import lpt.academy.teacher.bean.AudioReviewPlayDetailBean;
import lpt.academy.teacher.bean.QuickReviewBean;
import lpt.academy.teacher.bean.ReturnEmptyBean;
import lpt.academy.teacher.bean.StudentHomeWorkListInfoBean;
import lpt.academy.teacher.bean.TextHomeWorkDetailBean;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;

/**
 * Review calls use request ids GET_STUDENT_HOMEWORK_LIST to GET_AUDIO_REVIEW_PLAY_DETAIL, and both
 * review-saving methods share SAVE_REVIEW.
 */
public class ReviewPresenterImpl extends BasePresenterImpl {
    public ReviewPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 获取学生作业列表
     *
     * @param classRoomId 班级id
     * @param classHourId 课时id
     * @param studentId   学生id
     * @param type        类型
     */
    public void getStudentHomeWorkList(int classRoomId, int classHourId, int studentId, int type) {
        // classRoomId is sent as classroom_id, not class_id as in the album calls. type is passed
        // through unchanged.
        HashMap<String, Object> param = new HashMap<>();
        param.put("classroom_id", classRoomId);
        param.put("class_hour_id", classHourId);
        param.put("student_id", studentId);
        param.put("type", type);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .getStudentHomeWorkList(param),
                activity, true, new ResponseObserver<StudentHomeWorkListInfoBean>(UiCode.GET_STUDENT_HOMEWORK_LIST) {
                    @Override
                    public void onSuccess(StudentHomeWorkListInfoBean bean, int reqId) {
                        // A rejected bean stops here, and the presenter hears nothing for
                        // GET_STUDENT_HOMEWORK_LIST.
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });

    }

    /**
     * 设置作业精选. 取消精选
     *
     * @param submitId 作业id
     * @param top      是否精选
     */
    public void settingFeature(int submitId, int top, int position) {
        // top is sent unchanged as is_top. position is never sent to the server; the callback
        // below captures it instead.
        HashMap<String, Object> param = new HashMap<>();
        param.put("submit_id", submitId);
        param.put("is_top", top);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .settingFeature(param),
                activity, true, new ResponseObserver<ReturnEmptyBean>(UiCode.SETTING_FEATURE) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            // position returns through updateUiPos so the presenter knows which
                            // list item changed. For example, settingFeature(12, 1, 3) reports row
                            // 3 once submission 12 has been accepted with is_top 1.
                            presenter.updateUiPos(bean, reqId, position);
                        }
                    }
                });
    }

    /**
     * 一键点评
     */
    public void getQuickReview(int classHourId) {
        HashMap<String, Object> param = new HashMap<>();
        // Only the class hour id is sent; the reply arrives as a QuickReviewBean under
        // GET_QUICK_REVIEW.
        param.put("class_hour_id", classHourId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                getQuickReview(param), activity, true,
                new ResponseObserver<QuickReviewBean>(UiCode.GET_QUICK_REVIEW) {
                    @Override
                    public void onSuccess(QuickReviewBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 图文作业详情
     */
    public void getTextHomeWorkDetail(int submitId) {
        HashMap<String, Object> param = new HashMap<>();
        // Only submit_id is sent; the TextHomeWorkDetailBean reply is forwarded only if
        // callBackInterceptor accepts it.
        param.put("submit_id", submitId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                getTextHoweWorkDetail(param), activity, true,
                new ResponseObserver<TextHomeWorkDetailBean>(UiCode.GET_TEXT_HOME_WORK_DETAIL) {
                    @Override
                    public void onSuccess(TextHomeWorkDetailBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 提交点评
     */
    public void saveReview(int studentId, int submitId, int classRoomId, int bcId, int hourId,
                           int reviewType, int score, String reviewContent, String reviewAudioUrl,
                           int reviewAudioDuration, String drawPoint, String drawPointInfo) {
        // bcId is sent as course_id and hourId as class_hour_id. The server reads these keys, not
        // the parameter names.
        HashMap<String, Object> map = new HashMap<>();
        map.put("student_id", studentId);
        map.put("submit_id", submitId);
        map.put("classroom_id", classRoomId);
        map.put("course_id", bcId);
        map.put("class_hour_id", hourId);
        // reviewType is sent as given. saveTextReview passes 1, and saveAudioReview builds its own
        // map with 2.
        map.put("type", reviewType);
        map.put("score", score);
        map.put("content", reviewContent);
        map.put("voice", reviewAudioUrl);
        map.put("voice_time", reviewAudioDuration);
        map.put("draw_info", drawPoint);
        map.put("image_info", drawPointInfo);

        // This path passes true as the third submitRequest argument and does no dialog dismissal
        // of its own, unlike saveAudioReview.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).saveReview(map),
                activity, true, new ResponseObserver<ReturnEmptyBean>(UiCode.SAVE_REVIEW) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 图文点评提交
     */
    public void saveTextReview(int studentId, int submitId, int classRoomId, int bcId, int hourId,
                               int score, String reviewContent) {
        // Fills the audio and drawing fields with empty values. For example, saveTextReview(5, 9,
        // 3, 7, 2, 80, "ok") sends type 1, score 80 and content ok, with voice "", voice_time 0,
        // and draw_info and image_info "".
        saveReview(studentId, submitId, classRoomId, bcId, hourId, 1, score,
                reviewContent, "", 0, "", "");
    }

    /**
     * 获取音频作业详情
     */
    public void getAudioHoweWorkDetail(int submitId) {
        HashMap<String, Object> param = new HashMap<>();
        // Only submit_id is sent; the reply is an AudioHomeWorkDetailBean under
        // GET_AUDIO_HOME_WORK_DETAIL.
        param.put("submit_id", submitId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                getAudioHoweWorkDetail(param), activity, true,
                new ResponseObserver<AudioHomeWorkDetailBean>(UiCode.GET_AUDIO_HOME_WORK_DETAIL) {
                    @Override
                    public void onSuccess(AudioHomeWorkDetailBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 音频点评提交
     */
    public void saveAudioReview(int studentId, int submitId, int classRoomId, int bcId, int hourId,
                                int score, String reviewAudioUrl, int reviewAudioDuration,
                                String drawPoint, String drawPointInfo) {
        // Builds the same twelve keys as saveReview instead of calling it, so that it can attach
        // its own observer. type is fixed at 2 and content is always empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("student_id", studentId);
        map.put("submit_id", submitId);
        map.put("classroom_id", classRoomId);
        map.put("course_id", bcId);
        map.put("class_hour_id", hourId);
        map.put("type", 2);
        map.put("score", score);
        map.put("content", "");
        map.put("voice", reviewAudioUrl);
        map.put("voice_time", reviewAudioDuration);
        map.put("draw_info", drawPoint);
        map.put("image_info", drawPointInfo);

        // It shares SAVE_REVIEW with saveReview, so the presenter handles both saves the same way.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).saveReview(map),
                activity, false, new ResponseObserver<ReturnEmptyBean>(UiCode.SAVE_REVIEW) {
                    @Override
                    public void onNetError(int reqId) {
                        // The base network-error handling runs first, and then the dialog is
                        // dismissed.
                        super.onNetError(reqId);
                        activity.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        // A rejected bean dismisses the dialog without notifying the presenter. An
                        // accepted bean goes to updateUi, and the dialog is not dismissed here.
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        } else {
                            activity.dismissDialog();
                        }
                    }
                });
    }

    /**
     * 获取音频点评详情
     *
     * @param commentId 点评id
     */
    public void getAudioPlayDetail(int commentId) {
        HashMap<String, Object> param = new HashMap<>();
        // Only comment_id is sent; the playback detail reply is forwarded under
        // GET_AUDIO_REVIEW_PLAY_DETAIL.
        param.put("comment_id", commentId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                getAudioPlayDetail(param), activity, true,
                new ResponseObserver<AudioReviewPlayDetailBean>(UiCode.GET_AUDIO_REVIEW_PLAY_DETAIL) {
                    @Override
                    public void onSuccess(AudioReviewPlayDetailBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 获取上传token
     */
    public void getToke(ResponseObserver responseCallBack) {
        // The caller's observer handles the whole reply, including the request id, and false is
        // passed as the third argument.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getToken(), activity, false, responseCallBack);
    }


    /**
     * 撤回点评
     *
     * @param commentId
     */
    public void backOutReview(int commentId, int pPos, int cPos) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("comment_id", commentId);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).backOutReview(param),
                activity, true, new ResponseObserver<ReturnEmptyBean>(UiCode.BACKOUT_REVIEW) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        // There is no callBackInterceptor check here. Every successful reply bean
                        // reaches updateUiNestPos together with pPos and cPos, the outer and inner
                        // list positions the caller gave.
                        presenter.updateUiNestPos(bean, reqId, pPos, cPos);
                    }
                });
    }
}
