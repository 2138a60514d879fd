/*
 * Requests an SMS verification code for a phone number and returns the SmsBean to the
 * forget-password screen. The screen is given at construction and is used both to submit the
 * request and to receive the reply.
 */
package lpt.academy.teacher.http.prenster;

import lpt.academy.teacher.activity.ForgetActivity;
import lpt.academy.teacher.bean.SmsBean;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.contract.SmsContract;
import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * The only call here sends phone to sendSms; the reply reaches ForgetActivity.refreshUI with id
 * REGISTER.
 */
public class SmsPresenterImpl implements SmsContract.Presenter {
    /**
     * Set once in the constructor. It is the submitRequest context and the target for refreshUI.
     */
    private ForgetActivity mActivity;
    public SmsPresenterImpl(ForgetActivity activity){
        this.mActivity=activity;
    }

    /**
     * 获取验证码
     * @param phone 手机号
     */
    @Override
    public void register(String phone) {
        // A fresh observer is built on each call, so each request gets its own REGISTER callback.
        ResponseObserver<SmsBean> sms =
                new ResponseObserver<SmsBean>(UiCode.REGISTER) {
                    @Override
                    public void onSuccess(SmsBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
        };
        // phone goes unchanged to sendSms, with false as the third submitRequest argument.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .sendSms(phone),mActivity,false,sms);
    }
}
