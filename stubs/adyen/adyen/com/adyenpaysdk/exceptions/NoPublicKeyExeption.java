package adyen.com.adyenpaysdk.exceptions;

/** Stand-in for the Adyen pay SDK's NoPublicKeyExeption (sic): serialize before setPublicKey. */
public class NoPublicKeyExeption extends Exception {
    public NoPublicKeyExeption(String message) {
        super(message);
    }
}
