package unnamed;

/** Base of DefaultRetryHandler, which uses its behaviour unchanged. */
public class BaseRetryHandler {
}
