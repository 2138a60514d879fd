/*
 * Logs in with a phone number and password through ApiConfig.userLogin. The LoginBean goes
 * straight to LoginActivity.refreshUI, wrapped in an UpdateUiMessage. The presenter holds the
 * activity itself and skips HttpManager.callBackInterceptor, so every successful reply bean
 * reaches refreshUI unfiltered.
 */
package lpt.academy.teacher.http.prenster;

import lpt.academy.teacher.activity.LoginActivity;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.contract.LoginContract;
import lpt.academy.teacher.utils.UpdateUiMessage;

public class LoginPresenterImpl implements LoginContract.Presenter {
    /**
     * Set once in the constructor. It is both the submitRequest context and the target of the
     * callback.
     */
    private LoginActivity mActivity;

    public LoginPresenterImpl(LoginActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 登陆
     *
     * @param phone    手机号
     * @param password 密码
     */
    @Override
    public void login(String phone, String password) {
        // Request id POST_LOGIN travels with the bean inside UpdateUiMessage.
        ResponseObserver<LoginBean> login =
                new ResponseObserver<LoginBean>(UiCode.POST_LOGIN) {
                    @Override
                    public void onSuccess(LoginBean bean, int reqId) {
                        mActivity.refreshUI(new UpdateUiMessage<>(reqId, bean));
                    }
                };
        // phone and password go to userLogin unchanged, with false as the third submitRequest
        // argument.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .userLogin(phone, password), mActivity, false, login);
    }
}
