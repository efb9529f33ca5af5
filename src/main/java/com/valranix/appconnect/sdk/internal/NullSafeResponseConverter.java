package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.converter.AppConnectNullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyCheckerResult;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Checks the field requirements of the model produced by the wrapped
 * converter and fails the conversion with an {@link IOException} when they are not met.
 */
public final class NullSafeResponseConverter implements Converter {

    public final Converter responseConverter;


    public final NullSafetyChecker nullSafetyChecker;


    public NullSafeResponseConverter(final Converter responseConverter) {
        this.responseConverter = responseConverter;
        nullSafetyChecker = AppConnectNullSafetyChecker.getInstance();
    }

    @Override
    public Object convert(final Object value) throws IOException {

        // Whatever the wrapped converter produces is checked; only @NullSafe models have
        // requirements.
        final Object responseModel = responseConverter.convert(value);

        // A null model is returned unchecked.
        if (responseModel != null) {
            //if a required api response field is missing, fail the conversion
            final NullSafetyCheckerResult nullSafetyCheckerResult =
                    nullSafetyChecker.checkObjectFieldRequirements(responseModel);
            if (!nullSafetyCheckerResult.isValid()) {
                // Raising IOException makes a missing required field fail like any other
                // conversion error.
                throw new IOException(nullSafetyCheckerResult.getMessage());
            }
        }

        return responseModel;
    }
}
