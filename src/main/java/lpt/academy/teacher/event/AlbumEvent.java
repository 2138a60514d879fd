/*
 * Declares an empty class with no fields or methods, so an instance carries only its type.
 */
package lpt.academy.teacher.event;

public class AlbumEvent {
}
