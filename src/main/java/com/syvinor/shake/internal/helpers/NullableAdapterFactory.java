package com.syvinor.shake.internal.helpers;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.JsonObject;
import com.syvinor.shake.internal.RuntimeMarker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * For types that have at least one field marked with {@link RuntimeMarker}, writes null values of the
 * marked fields and drops null values of all other fields.
 */
public class NullableAdapterFactory implements TypeAdapterFactory {

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        // Only fields declared on the raw type itself are scanned, so inherited fields are never
        // marked or filtered.
        Field[] classFields = type.getRawType().getDeclaredFields();

        List<String> declaredFields = new ArrayList<>();
        List<String> nullableDeclaredFields = new ArrayList<>();

        for (Field classField : classFields) {
            if (classField.isAnnotationPresent(RuntimeMarker.class)) {
                // The lists must hold JSON keys, so a SerializedName value is used in place of the Java field
                // name to match what the delegate writes.
                if (classField.getAnnotation(SerializedName.class) != null) {
                    declaredFields.add(classField.getAnnotation(SerializedName.class).value());
                } else {
                    declaredFields.add(classField.getName());
                }
            } else {
                if (classField.getAnnotation(SerializedName.class) != null) {
                    nullableDeclaredFields.add(classField.getAnnotation(SerializedName.class).value());
                } else {
                    nullableDeclaredFields.add(classField.getName());
                }
            }
        }

        // With no marked field, returning null tells Gson this factory does not handle the type,
        // so Gson's default null dropping applies.
        if (declaredFields.size() == 0) {
            return null;
        }

        // This skips the current factory, so the delegate cannot come back here and recurse.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        TypeAdapter jsonElementAdapter = gson.getAdapter(
                TypeToken.get(JsonElement.class)
        );

        return new TypeAdapter<Object>() {
            @Override
            public final Object read(com.google.gson.stream.JsonReader reader) throws IOException {
                // Reading is unchanged; only writing differs.
                return delegate.read(reader);
            }

            @Override
            public final void write(com.google.gson.stream.JsonWriter writer, Object newValue) throws IOException {
                JsonElement jsonElement;

                try {
                    // The delegate writes into a tree first so that null entries can be removed
                    // before any output.
                    JsonTreeWriter treeWriter = new JsonTreeWriter();
                    delegate.write(treeWriter, newValue);

                    jsonElement = treeWriter.get();
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }

                // A null value is written as a JSON null; only objects are filtered and any other result throws.
                if (jsonElement instanceof JsonNull) {
                    writer.nullValue();
                    return;
                }
                if (!(jsonElement instanceof JsonObject)) {
                    throw new IllegalStateException("Not a JSON Object: " + jsonElement);
                }

                JsonObject jsonObject = (JsonObject) jsonElement;

                JsonObject treeMap = jsonObject;
                List<String> filters = nullableDeclaredFields;

                for (String string : filters) {
                    // Only keys that are present with a JsonNull value are removed; non-null
                    // values of unmarked fields stay.
                    if (treeMap.has(string)) {
                        if (treeMap.get(string) instanceof JsonNull) {
                            treeMap.remove(string);
                        }
                    }
                }
                // the nulls left are those of the marked fields, so they must be written
                boolean previousSerializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(true);

                try {
                    jsonElementAdapter.write(writer, jsonObject);
                } finally {
                    writer.setSerializeNulls(previousSerializeNulls);
                }
            }
        };
    }
}
