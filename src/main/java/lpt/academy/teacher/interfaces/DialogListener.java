/*
 * Two no-argument callbacks, cancel and sure, for a dialog's two outcomes.
 */
package lpt.academy.teacher.interfaces;

public interface DialogListener {

    public void cancel();

    public void sure();

}
