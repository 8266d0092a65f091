/*
 * Parses one sample body of each reply shape into the app's model classes. It checks that ids,
 * attributes, relationships, included entities, paging meta and error fields land where the code
 * reads them.
 */
package com.sytevo.sytevo.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The three reply shapes of the API, read the way ApiController and the jobs read them: bodies
 * through Retrofit's Gson converter, error bodies with Gson into base.Error as AppUtil does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseShapesTest {

    /**
     * A throwaway Retrofit whose base URL is there only because the builder requires one; no call
     * is made. It fetches the Gson body converter for the class, with no annotations, and runs it
     * on the JSON wrapped in a ResponseBody.
     */
    private static <T> T convert(Class<T> type, String json) throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.<T>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void singleMultiAndErrorRepliesParseIntoTheModels() throws Exception {
        SingleEntityResponse login = convert(SingleEntityResponse.class,
                "{\"data\":{\"id\":\"7\",\"type\":\"sessions\",\"attributes\":{\"token\":\"abc\",\"needs_finish_sign_up\":true}}}");
        assertEquals("abc", login.data.attributes.token);
        assertTrue(login.data.attributes.needs_finish_sign_up);
        // The body has no included member, so Gson leaves the field null rather than making an
        // empty array.
        assertNull(login.included);

        MultiEntityResponse products = convert(MultiEntityResponse.class,
                "{\"data\":[{\"id\":\"1\",\"type\":\"products\",\"attributes\":{\"name\":\"Milk\",\"amount_in_cents\":8950,\"weighted\":false},"
                        + "\"relationships\":{\"shop\":{\"data\":{\"id\":\"3\",\"type\":\"shops\"}},"
                        + "\"weights\":{\"data\":[{\"id\":\"10\",\"type\":\"weights\"},{\"id\":\"11\",\"type\":\"weights\"}]}}}],"
                        + "\"included\":[{\"id\":\"3\",\"type\":\"shops\",\"attributes\":{\"name\":\"Corner Mart\",\"express\":true}}],"
                        + "\"meta\":{\"page\":{\"number\":1,\"size\":10,\"next\":2,\"last\":4}}}");
        Entity product = products.data[0];
        assertEquals(8950, product.attributes.amount_in_cents);
        assertEquals(2, product.relationships.weights.data.length);
        Entity shop = products.included[0];
        // The product's shop relationship carries only an id and a type; the shop's attributes are
        // found by matching that id, "3", in included.
        assertEquals(product.relationships.shop.data.id, shop.id);
        assertEquals("Corner Mart", shop.attributes.name);
        // Meta paging is read as numbers: next is 2 for this page 1 of 4.
        assertEquals(2, products.meta.page.next);

        // Error bodies go through plain Gson, not the Retrofit converter, and the errors object is
        // read into errorEntity.
        Error error = new Gson().fromJson("{\"errors\":{\"code\":422,\"title\":\"Invalid\",\"detail\":\"Email is taken\"}}", Error.class);
        assertEquals(422, error.errorEntity.code);
        assertEquals("Email is taken", error.errorEntity.detail);
    }
}
