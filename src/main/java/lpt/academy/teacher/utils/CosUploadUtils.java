package lpt.academy.teacher.utils;

/**
 * The object-storage upload helper that StudentPhotoActivity keeps a field of; nothing calls it.
 */
public class CosUploadUtils {
}
