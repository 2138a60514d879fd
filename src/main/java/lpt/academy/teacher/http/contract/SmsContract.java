package lpt.academy.teacher.http.contract;

/**
 * Sending the SMS code to a phone.
 */
public interface SmsContract {

    interface Presenter {
        void register(String phone);
    }
}
