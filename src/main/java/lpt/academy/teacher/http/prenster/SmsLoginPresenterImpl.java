package lpt.academy.teacher.http.prenster;

import lpt.academy.teacher.activity.GetVerificationActivity;
import lpt.academy.teacher.bean.ForgetPassBean;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.contract.SmsLoginContract;
import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * Both calls report to GetVerificationActivity.refreshUI, using ids 2002 and 2005, without a
 * callBackInterceptor check.
 */
public class SmsLoginPresenterImpl implements SmsLoginContract.Presenter {
    private GetVerificationActivity mActivity;
    public SmsLoginPresenterImpl(GetVerificationActivity activity){
        this.mActivity=activity;
    }

    /**
     * 登陆
     * @param phone 手机号
     * @param password 密码
     */
    @Override
    public void smsLogin(String phone, String password) {
        // The second argument, named password here, is passed to smsLogin as it is.
        ResponseObserver<LoginBean> sms =
                new ResponseObserver<LoginBean>(2002) {
                    @Override
                    public void onSuccess(LoginBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
        };
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .smsLogin(phone, password),mActivity,false,sms);
    }

    @Override
    public void forgetPass(String phone, String smsCode) {
        // The phone and SMS code are sent unchanged; the ForgetPassBean reply is wrapped with id
        // 2005.
        ResponseObserver<ForgetPassBean> sms =
                new ResponseObserver<ForgetPassBean>(2005) {
                    @Override
                    public void onSuccess(ForgetPassBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
        };
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .forgetPass(phone,smsCode),mActivity,false,sms);
    }

}
