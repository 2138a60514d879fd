/*
 * Declares the presenter call that signs in with a phone number and password.
 */
package lpt.academy.teacher.http.contract;

/**
 * Password login.
 */
public interface LoginContract {

    interface Presenter {
        void login(String phone, String password);
    }
}
