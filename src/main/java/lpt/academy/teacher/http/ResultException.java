/*
 * Defines a RuntimeException with an optional int code, which defaults to 0. toString puts the
 * code before the usual text, so code 401 with message x gives "ErrorCode =
 * 401lpt.academy.teacher.http.ResultException: x".
 */
package lpt.academy.teacher.http;

public class ResultException extends RuntimeException {
  private int errorCode;

  public ResultException(String msg) {
    super(msg);
  }

  public ResultException() {

  }

  public ResultException(String msg, int errorCode) {
    this(msg);
    this.errorCode = errorCode;

  }

  public ResultException(Throwable throwable) {
    super(throwable);

  }

  @Override
  public String toString() {
    return "ErrorCode = " + errorCode + super.toString();
  }


}
