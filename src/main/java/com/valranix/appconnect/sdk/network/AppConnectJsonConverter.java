package com.valranix.appconnect.sdk.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.internal.JsonAdapterProvider;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * This class is responsible for json serialization and type specific deserialization.
 */
public class AppConnectJsonConverter {

    @NonNull
    private final JsonAdapterProvider jsonAdapterProvider;

    @NonNull
    private final ConnectTaggedLog log;

    /**
     * volatile together with the synchronized getInstance ensures that every thread sees the fully
     * built instance.
     */
    private static volatile AppConnectJsonConverter instance;

    /**
     * {@link AppConnectJsonConverter} constructor.
     * This AppConnectJsonConverter uses the provided jsonAdapterProvider to create
     * moshi adapters.
     *
     * @param jsonAdapterProvider dynamic adapter provider for various app specific classes.
     * @param log                 logger to use for error messages.
     */
    public AppConnectJsonConverter(@NonNull final JsonAdapterProvider jsonAdapterProvider,
                            @NonNull final ConnectTaggedLog log) {
        this.jsonAdapterProvider = jsonAdapterProvider;
        this.log = log;
    }

    /**
     * Lazily creates one shared converter. Instances made through the public constructor are
     * separate from it.
     */
    public static synchronized AppConnectJsonConverter getInstance() {
        if (instance == null) {
            instance = new AppConnectJsonConverter(new JsonAdapterProvider(), new ConnectTaggedLog(
                    ConnectCommonLog.getInstance(), "JsonConverter"));
        }
        return instance;
    }

    /**
     * Deserialize incoming json string to provided object class.
     *
     * @param json             incoming json string.
     * @param objectDefinition object class definition for app models.
     * @param <T>              the type of desired object in this method.
     * @return deserialized object or null if any error occurs during the deserialization.
     */
    @Nullable
    public <T> T fromJson(@Nullable String json, @NonNull Class<T> objectDefinition) {
        // Null or empty input returns null before any adapter is created.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JsonAdapter<T> adapter = jsonAdapterProvider.createAdapter(objectDefinition);
            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Serialize an object to json string using objects native class type definition.
     *
     * @param object target object instance to serialize.
     * @return serialized json string or null if any error occurs during the serialization.
     */
    @Nullable
    public String toJson(@Nullable Object object) {
        // Uses the runtime class, so generic type arguments are lost. Use the Type overload for
        // parameterized types such as lists.
        return object != null ? toJson(object, object.getClass()) : null;
    }

    /**
     * Serialize an object to json string using type definition instead of the class type definition of the object.
     *
     * @param object target object instance to serialize.
     * @return serialized json string or null if any error occurs during the serialization.
     */
    @Nullable
    public String toJson(@Nullable Object object, @NonNull Type objectType) {
        if (object == null) {
            return null;
        }

        try {
            JsonAdapter<Object> adapter;
            // Adapter lookup failures are logged through the provider's logger. Conversion
            // failures are logged through this converter's logger. Neither kind escapes this
            // method.
            try {
                adapter = jsonAdapterProvider.moshi.adapter(objectType);
            } catch (Exception e) {
                jsonAdapterProvider.log.error("Could not create adapter for type " + objectType, e.toString());
                adapter = null;
            }

            if (adapter == null) {
                return null;
            }

            return adapter.toJson(object);
        } catch (Exception e) {
            log.error("Could not convert object to json", e.toString());
            return null;
        }
    }

    /**
     * Deserialize the string json to an object class definition on demand.
     *
     * @param json              incoming json string.
     * @param objectType        the object type.
     * @param <T>               the type of desired object in this method.
     * @return deserialized object or null if any error occurs during the deserialization.
     */
    @Nullable
    public <T> T fromJson(@Nullable String json, @NonNull Type objectType) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonAdapter<T> adapter;
        try {
            // Adapter lookup failures yield null. While parsing, only IOException is caught, so
            // other exceptions propagate.
            adapter = jsonAdapterProvider.moshi.adapter(objectType);
        } catch (Exception e) {
            jsonAdapterProvider.log.error("Could not create adapter for type " + objectType, e.toString());
            adapter = null;
        }

        try {
            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(json);
        } catch (IOException e) {
            log.error("Could not convert json string to type " + objectType, e.toString());
            return null;
        }
    }

    /**
     * Serialize an object to json using moshi's json writer.
     *
     * @param writer target json writer.
     * @param object target object instance to serialize.
     */
    public <T> void toJson(@NonNull JsonWriter writer, @NonNull T object, @NonNull Class<T> objectDefinition) {
        // Writes nothing when no adapter exists. An IOException is logged and not rethrown, so the
        // writer may hold a partial value.
        try {
            JsonAdapter<T> adapter = jsonAdapterProvider.createAdapter(objectDefinition);
            if (adapter == null) {
                return;
            }

            adapter.toJson(writer, object);
        } catch (IOException e) {
            log.error("Could not convert " + object.getClass() + " to json", e);
        }
    }

    /**
     * Deserialize incoming json string to provided object class.
     *
     * @param reader           incoming json reader.
     * @param objectDefinition object class definition for app models.
     * @param <T>              the type of desired object in this method.
     * @return deserialized object or null if any error occurs during the deserialization.
     */
    @Nullable
    public <T> T fromJson(@Nullable JsonReader reader, @NonNull Class<T> objectDefinition) {
        try {
            JsonAdapter<T> adapter = jsonAdapterProvider.createAdapter(objectDefinition);
            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(reader);
        } catch (IOException e) {
            log.error("Could not convert json to " + objectDefinition,
                    e.toString());
            return null;
        }
    }
}
