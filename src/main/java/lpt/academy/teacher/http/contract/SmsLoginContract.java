package lpt.academy.teacher.http.contract;

/**
 * Checking an SMS code with its key: to sign in, or to be allowed a new password.
 */
public interface SmsLoginContract {

    interface Presenter {
        void smsLogin(String smsCode, String key);

        void forgetPass(String smsCode, String key);
    }
}
