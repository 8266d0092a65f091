/*
 * Concrete retry handler with an empty body, inheriting everything from BaseRetryHandler.
 */
package unnamed;

public class DefaultRetryHandler extends BaseRetryHandler {}
