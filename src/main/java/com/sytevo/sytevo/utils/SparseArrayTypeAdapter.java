/*
 * Gson adapter that reads and writes a SparseArray whose values are all of one given class, using
 * its own default Gson for the work. Reading first parses the whole array with Object values. It
 * then turns each value back into a JSON tree and parses that tree as valueClass. JSON null
 * becomes a null array, and a null array is written as JSON null.
 */
package com.sytevo.sytevo.utils;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class SparseArrayTypeAdapter<T> extends TypeAdapter<SparseArray<T>> {

    public final Class<T> valueClass;
    public final Gson gson = new Gson();
    /**
     * T is a type variable inside this token, so the token does not record valueClass.
     */
    public final Type sparseArrayType = new TypeToken<SparseArray<T>>() {
    }.getType();
    public final Type objectSparseArrayType = new TypeToken<SparseArray<Object>>() {
    }.getType();

    public SparseArrayTypeAdapter(Class<T> valueClass) {
        this.valueClass = valueClass;
    }

    @Override
    public SparseArray<T> read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        SparseArray<Object> tmpSparse = gson.fromJson(reader, objectSparseArrayType);
        SparseArray<T> result = new SparseArray<>(tmpSparse.size());
        for (int i = 0; i < tmpSparse.size(); i++) {
            int key = tmpSparse.keyAt(i);
            // Values parsed as Object come back in Gson's generic forms, such as maps for objects.
            // Sending them through a tree is what rebuilds them as valueClass under the same key.
            JsonElement e = gson.toJsonTree(tmpSparse.get(key));
            result.put(key, gson.fromJson(e, valueClass));
        }

        return result;
    }

    @Override
    public void write(JsonWriter writer, SparseArray<T> t) throws IOException {
        if (t == null) {
            writer.nullValue();
        } else {
            gson.toJson(gson.toJsonTree(t, sparseArrayType), writer);
        }
    }
}
