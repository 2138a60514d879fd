/*
 * Mirrors the server's comment-notification setting in one checkbox. initView asks for the current
 * state, and each tap sends the new one. The activity is its own BasePresenter, so both replies
 * come back through updateUi, told apart by UiCode.
 */
package lpt.academy.teacher.activity;

import android.widget.CheckBox;

import lpt.academy.teacher.R;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.NotifySwitchBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.SettingPresenterImpl;
import lpt.academy.teacher.utils.ToastUtil;

/**
 * The notification switches: comment notifications (type 1) on or off, as the server keeps them.
 */
public class PushNotifyActivity extends UIActivity implements BasePresenter {

    /**
     * message/switch reports it as comment_status; modify/message takes it as this type.
     */
    private static final int TYPE_COMMENT = 1;

    private CheckBox commentSwitch;
    private SettingPresenterImpl settingPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_notify;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_push_notify;
    }

    @Override
    protected void initView() {
        commentSwitch = findViewById(R.id.cb_comment_notify);
        settingPresenter = new SettingPresenterImpl(this, this);
        // The box has already toggled when the click listener runs, so isChecked is the new state,
        // sent as 1 for on and 0 for off.
        commentSwitch.setOnClickListener(v ->
                settingPresenter.modifyNotifySwitch(TYPE_COMMENT, commentSwitch.isChecked() ? 1 : 0));
        settingPresenter.getNotifyStatus(true);
    }

    @Override
    public void updateUi(Object data, int eventType) {
        if (eventType == UiCode.GET_NOTIFY_SWITCH) {
            // Only a comment_status of exactly 1 ticks the box; any other value leaves it
            // unticked.
            commentSwitch.setChecked(((NotifySwitchBean) data).getData().getComment_status() == 1);
        } else if (eventType == UiCode.MODIFY_NOTIFY_SWITCH) {
            // The toast reads the box, which already shows the state just sent.
            ToastUtil.show(commentSwitch.isChecked() ? "已开启点评通知" : "已关闭点评通知");
        }
    }
}
