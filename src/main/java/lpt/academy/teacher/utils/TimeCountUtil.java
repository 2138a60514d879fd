package lpt.academy.teacher.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import lpt.academy.teacher.activity.GetVerificationActivity;

/**
 * A countdown shown on a view. Type 1: the resend button counts down unclickable and gives the
 * activity its look back at the end; type 2: the seconds before the success screen goes to login;
 * type 4: the splash's skip label.
 */
public class TimeCountUtil extends CountDownTimer {

    private final TextView view;
    private final int type;
    private final GetVerificationActivity activity;
    private final CharSequence text;

    public TimeCountUtil(long seconds, TextView view, int type) {
        this(seconds, view, type, null);
    }

    public TimeCountUtil(long seconds, TextView view, int type, GetVerificationActivity activity) {
        super(seconds * 1000, 1000);
        this.view = view;
        this.type = type;
        this.activity = activity;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        if (type == 1) {
            view.setClickable(false);
            view.setText(seconds + "s");
        } else if (type == 4) {
            view.setText("跳过 " + seconds);
        } else {
            view.setText(seconds + "s");
        }
    }

    @Override
    public void onFinish() {
        if (type == 1) {
            view.setText(text);
            view.setClickable(true);
            if (activity != null) {
                activity.countDown();
            }
        } else if (type == 2) {
            view.setText("0s");
            EventBusHelper.post(new EventMessage<>(EventCode.COUNT_DOWN_SUCCESS, null));
        } else {
            view.setText(text);
        }
    }
}
