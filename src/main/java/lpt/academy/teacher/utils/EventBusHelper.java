package lpt.academy.teacher.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts on the default EventBus.
 */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
