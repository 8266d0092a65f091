package io.intercom.com.google.gson.reflect;

/**
 * Stand-in for Intercom's repackaged copy of Gson's TypeToken (the Intercom SDK is not served): it
 * is Gson's own TypeToken, so new TypeToken<X>() {}.getType() gives X.
 */
public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
        super();
    }
}
