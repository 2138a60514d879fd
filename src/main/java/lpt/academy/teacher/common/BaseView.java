package lpt.academy.teacher.common;

import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * A screen that a presenter answers: refreshUI gets the reply with the request's code.
 */
public interface BaseView {

    void refreshUI(UpdateUiMessage message);

    void onNetError(int code);
}
