package unnamed;

/** Keeps a status code and its message (ErrorDetails adds the rest). */
public class BaseStatus {
    public final int statusCode;
    public final String statusMessage;

    public BaseStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
