/*
 * Base for presenter classes that keeps the activity and the callback results go to; only
 * subclasses can construct it.
 */
package lpt.academy.teacher.base;

import lpt.academy.teacher.common.BaseActivity;

public class BasePresenterImpl {
    protected BaseActivity activity;
    protected BasePresenter presenter;

    protected BasePresenterImpl(BaseActivity activity, BasePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

}
