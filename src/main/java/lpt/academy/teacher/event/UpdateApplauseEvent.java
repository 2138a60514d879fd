package lpt.academy.teacher.event;

/**
 * The applause count for the teaching screen's reward badge.
 */
public class UpdateApplauseEvent {
    private final int number;

    public UpdateApplauseEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
