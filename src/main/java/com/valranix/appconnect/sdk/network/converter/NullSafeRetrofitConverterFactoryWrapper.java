package com.valranix.appconnect.sdk.network.converter;

import com.valranix.appconnect.sdk.internal.NullSafeResponseBodyConverter;
import com.valranix.appconnect.sdk.internal.NullSafeResponseConverter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * This class is used to wrap a specified {@link Converter.Factory} and it wraps the request and response body converters into {@link
 * NullSafeResponseConverter} and {@link NullSafeResponseBodyConverter} objects.
 */
public final class NullSafeRetrofitConverterFactoryWrapper extends Converter.Factory {

    private final Converter.Factory delegate;

    private NullSafeRetrofitConverterFactoryWrapper(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    /**
     * Creates a {@link NullSafeRetrofitConverterFactoryWrapper} instance for providing null safe Json parsing.
     *
     * @param delegate A {@link Converter.Factory} instance.
     * @return {@link NullSafeRetrofitConverterFactoryWrapper} object.
     * @throws NullPointerException if the delegate converter factory is null.
     */
    public static NullSafeRetrofitConverterFactoryWrapper create(final Converter.Factory delegate) {
        // Fails when the wrapper is created rather than at the first converter lookup.
        if (delegate == null) {
            throw new NullPointerException("Converter Factory must be non null");
        }
        return new NullSafeRetrofitConverterFactoryWrapper(delegate);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // This factory never returns null, so Retrofit does not move on to later factories for any
        // type. The wrapper receives whatever the delegate returned.
        final Converter<?, RequestBody> converter = this.delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        // The request converter is wrapped in NullSafeResponseConverter, as named.
        return new NullSafeResponseConverter(converter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> converter = this.delegate.responseBodyConverter(type, annotations, retrofit);
        // Response parsing is routed through NullSafeResponseBodyConverter around the delegate's
        // converter.
        return new NullSafeResponseBodyConverter(converter);
    }
}
