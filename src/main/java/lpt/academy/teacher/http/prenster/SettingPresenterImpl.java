/*
 * Wraps the settings endpoints: changing the password, reading and changing notification switches,
 * and fetching version info. Each call builds its fields, submits through HttpManager with the
 * activity, and forwards the bean to the shared presenter under its own UiCode. This happens only
 * when HttpManager.callBackInterceptor accepts the bean. The third submitRequest argument varies:
 * true for the password change, false for the switch change and the version check, and
 * caller-chosen for getNotifyStatus.
 */
package lpt.academy.teacher.http.prenster;

import java.util.HashMap;

import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.base.BasePresenterImpl;
import lpt.academy.teacher.bean.NotifySwitchBean;
import lpt.academy.teacher.bean.ReturnEmptyBean;
import lpt.academy.teacher.bean.VersionBean;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;

public class SettingPresenterImpl extends BasePresenterImpl {
    public SettingPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 修改密码
     *
     * @param oldPass
     * @param confirm
     */
    public void modifyPassword(String oldPass, String confirm) {
        // The map is String-valued. oldPass goes as password and confirm as new_password, and
        // nothing is checked locally before sending.
        HashMap<String, String> params = new HashMap<>();
        params.put("password", oldPass);
        params.put("new_password", confirm);
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                setPassword(params), activity, true, new ResponseObserver<ReturnEmptyBean>(UiCode.MODIFY_PWD) {
            @Override
            public void onSuccess(ReturnEmptyBean bean, int reqId) {
                if (HttpManager.callBackInterceptor(bean)) {
                    presenter.updateUi(bean, reqId);
                }
            }
        });
    }

    /**
     * 修改推送状态
     *
     * @param type
     * @param status
     */
    public void modifyNotifySwitch(int type, int status) {
        // type and status are sent unchanged under the same names, and false is passed as the
        // third submitRequest argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("status", status);
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .modifyNotifySwitch(map),
                activity, false, new ResponseObserver<ReturnEmptyBean>(UiCode.MODIFY_NOTIFY_SWITCH) {
                    @Override
                    public void onSuccess(ReturnEmptyBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }

    /**
     * 获取推送状态
     */
    public void getNotifyStatus(boolean showDialog) {
        // showDialog is passed straight through as the third submitRequest argument, so each
        // caller decides this per request.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).
                getNotifyStatus(), activity, showDialog, new ResponseObserver<NotifySwitchBean>(UiCode.GET_NOTIFY_SWITCH) {
            @Override
            public void onSuccess(NotifySwitchBean bean, int reqId) {
                if (HttpManager.callBackInterceptor(bean)) {
                    presenter.updateUi(bean, reqId);
                }
            }
        });
    }

    /*
   获取版本信息
    */
    public void getVersion() {
        HashMap<String, Object> param = new HashMap<>();
        // version_type is always 1 when sent from this method.
        param.put("version_type", 1);

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .getVersion(param),
                activity, false, new ResponseObserver<VersionBean>(UiCode.GET_VERSION_CODE) {
                    @Override
                    public void onSuccess(VersionBean bean, int reqId) {
                        if (HttpManager.callBackInterceptor(bean)) {
                            presenter.updateUi(bean, reqId);
                        }
                    }
                });
    }
}
