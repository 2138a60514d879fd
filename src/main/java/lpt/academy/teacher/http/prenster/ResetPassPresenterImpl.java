/*
 * Sends a password reset to ApiConfig.resetPassword: phone, verification code, new password and
 * its confirmation. The ResetPassBean comes back to ResetPasswordActivity.refreshUI inside an
 * UpdateUiMessage. The activity is kept from construction and serves both as the request context
 * and as the reply target.
 */
package lpt.academy.teacher.http.prenster;

import lpt.academy.teacher.activity.ResetPasswordActivity;
import lpt.academy.teacher.bean.ResetPassBean;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.contract.ResetPassContract;
import lpt.academy.teacher.utils.UpdateUiMessage;

public class ResetPassPresenterImpl implements ResetPassContract.Presenter {
    /**
     * Fixed at construction. Every reset call both submits through it and reports to it.
     */
    private ResetPasswordActivity mActivity;

    public ResetPassPresenterImpl(ResetPasswordActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void reset(String phone, String verifyCode, String password, String confirm) {
        // Id RESET_PASS is wrapped with the bean for refreshUI, with no callBackInterceptor check
        // first.
        ResponseObserver<ResetPassBean> reset =
                new ResponseObserver<ResetPassBean>(UiCode.RESET_PASS) {
                    @Override
                    public void onSuccess(ResetPassBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
                };
        // All four strings are passed through unchanged; this method does not compare password
        // with confirm. false is passed as the third submitRequest argument.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                resetPassword(phone, verifyCode, password, confirm), mActivity, false, reset);
    }
}
