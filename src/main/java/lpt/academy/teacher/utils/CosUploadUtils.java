package lpt.academy.teacher.utils;

/**
 * Object-storage upload helper; StudentPhotoActivity holds one.
 */
public class CosUploadUtils {
}
