package lpt.academy.teacher.base;

/**
 * Callback that receives results tagged with an event type; only updateUi must be implemented, the
 * positional variants default to doing nothing.
 */
public interface BasePresenter {
    /**
     * 更新 UI
     *
     * @param data
     * @param eventType
     */
    void updateUi(Object data, int eventType);

    default void updateUiPos(Object data, int eventType, int position) {

    }

    default void updateUiNestPos(Object data, int eventType, int parentPosition, int childPosition) {

    }

}
