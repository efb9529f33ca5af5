package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.converter.AppConnectNullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyCheckerResult;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Parses a response body with the wrapped converter and fails the conversion with an
 * {@link IOException} when the parsed model misses a required field.
 */
public final class NullSafeResponseBodyConverter implements Converter<ResponseBody, Object> {

    private final Converter<ResponseBody, ?> delegate;
    private final NullSafetyChecker nullSafetyChecker;

    public NullSafeResponseBodyConverter(final Converter<ResponseBody, ?> delegate) {
        this.delegate = delegate;
        this.nullSafetyChecker = AppConnectNullSafetyChecker.getInstance();
    }

    @Override
    public Object convert(final ResponseBody value) throws IOException {
        final Object model = delegate.convert(value);
        if (model != null) {
            final NullSafetyCheckerResult result = nullSafetyChecker.checkObjectFieldRequirements(model);
            if (!result.isValid()) {
                throw new IOException(result.getMessage());
            }
        }
        return model;
    }
}
