package lpt.academy.teacher.http.contract;

/**
 * Setting a new password with the token from forget-verify.
 */
public interface ResetPassContract {

    interface Presenter {
        void reset(String phone, String password, String passwordConfirmation, String token);
    }
}
