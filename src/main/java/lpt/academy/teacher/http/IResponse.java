/*
 * Has no members. HttpManager.callBackInterceptor casts values of this type to BaseBean to read
 * them.
 */
package lpt.academy.teacher.http;

public interface IResponse {
}
