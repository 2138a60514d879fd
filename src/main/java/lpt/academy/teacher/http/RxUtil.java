package lpt.academy.teacher.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.common.BaseFragment;

/**
 * Runs a request on the io scheduler and answers on the main thread; with loading, the screen's
 * loading dialog shows until the request ends. A reply for a screen that is gone is dropped.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean loading) {
        return rxSchedulerHelper(loading, activity::showDialog, activity::dismissDialog, activity::isDestroyed);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean loading) {
        return rxSchedulerHelper(loading, fragment::showDialog, fragment::dismissDialog, () -> fragment.getActivity() == null);
    }

    private static <T> ObservableTransformer<T, T> rxSchedulerHelper(boolean loading, Runnable show, Runnable dismiss, BooleanSupplier gone) {
        return upstream -> {
            if (!loading) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .filter(reply -> !gone.getAsBoolean());
            }
            return upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe(d -> show.run())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(reply -> !gone.getAsBoolean())
                    .doFinally(dismiss::run);
        };
    }
}
