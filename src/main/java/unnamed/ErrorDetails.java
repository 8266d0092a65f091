/*
 * Immutable status that adds an error code, a timestamp and a reason to the status code and
 * message kept by BaseStatus.
 */
package unnamed;

public final class ErrorDetails extends BaseStatus {
  public final int code;
  public final long timestamp;
  public final String reason;

  public ErrorDetails(int statusCode, String statusMessage, int code, long timeStamp, String reason) {
    super(statusCode, statusMessage);
    this.code = code;
    this.timestamp = timeStamp;
    this.reason = reason;
  }
}
