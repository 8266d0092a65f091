package adyen.com.adyenpaysdk.exceptions;

/** Stand-in for the Adyen pay SDK's EncrypterException. */
public class EncrypterException extends Exception {
    public EncrypterException(String message, Throwable cause) {
        super(message, cause);
    }
}
