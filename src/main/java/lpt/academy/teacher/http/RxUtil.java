package lpt.academy.teacher.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.common.BaseFragment;

/**
 * Runs a request on the io scheduler and answers on the main thread; with loading, the screen's
 * loading dialog shows until the request ends.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean loading) {
        return rxSchedulerHelper(loading, activity::showDialog, activity::dismissDialog);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean loading) {
        return rxSchedulerHelper(loading, fragment::showDialog, fragment::dismissDialog);
    }

    private static <T> ObservableTransformer<T, T> rxSchedulerHelper(boolean loading, Runnable show, Runnable dismiss) {
        return upstream -> {
            if (!loading) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            return upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe(d -> show.run())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(dismiss::run);
        };
    }
}
