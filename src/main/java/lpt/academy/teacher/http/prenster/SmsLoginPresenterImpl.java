/*
 * Sends an SMS code and its key either to smsLogin, which replies with a LoginBean, or to
 * forgetPass, which replies with a ForgetPassBean. Each reply is passed to
 * GetVerificationActivity.refreshUI wrapped in an UpdateUiMessage. The activity given to the
 * constructor is both the request context and the callback target, and each method builds a fresh
 * observer per call.
 */
package lpt.academy.teacher.http.prenster;

import lpt.academy.teacher.activity.GetVerificationActivity;
import lpt.academy.teacher.bean.ForgetPassBean;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.contract.SmsLoginContract;
import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * Both calls report to GetVerificationActivity.refreshUI, using ids SMS_LOGIN and FORGET_PASS,
 * without a callBackInterceptor check.
 */
public class SmsLoginPresenterImpl implements SmsLoginContract.Presenter {
    /**
     * Held for the presenter's whole life and shared by both calls, for submitting and for
     * reporting.
     */
    private GetVerificationActivity mActivity;
    public SmsLoginPresenterImpl(GetVerificationActivity activity){
        this.mActivity=activity;
    }

    /**
     * 登陆
     * @param smsCode 验证码
     * @param key 发送验证码时得到的key
     */
    @Override
    public void smsLogin(String smsCode, String key) {
        ResponseObserver<LoginBean> sms =
                new ResponseObserver<LoginBean>(UiCode.SMS_LOGIN) {
                    @Override
                    public void onSuccess(LoginBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
        };
        // Like forgetPass, this passes both strings unchanged and uses false as the third
        // submitRequest argument.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .smsLogin(smsCode, key),mActivity,false,sms);
    }

    @Override
    public void forgetPass(String smsCode, String key) {
        // The SMS code and its key are sent unchanged; the ForgetPassBean reply is wrapped with id
        // FORGET_PASS.
        ResponseObserver<ForgetPassBean> sms =
                new ResponseObserver<ForgetPassBean>(UiCode.FORGET_PASS) {
                    @Override
                    public void onSuccess(ForgetPassBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
        };
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .forgetPass(smsCode,key),mActivity,false,sms);
    }

}
