package lpt.academy.teacher.bean;

/**
 * A row of the messages list.
 */
public class MessageBean {
}
