package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.converter.AppConnectNullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyCheckerResult;

import java.io.IOException;

import converter.ResponseConverter;
import response.ApiResponseModel;

/**
 * Checks the field requirements of the {@link ApiResponseModel} produced by the wrapped
 * converter and fails the conversion with an {@link IOException} when they are not met.
 */
public final class NullSafeResponseConverter implements ResponseConverter {

    public final ResponseConverter responseConverter;


    public final NullSafetyChecker nullSafetyChecker;


    public NullSafeResponseConverter(final ResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
        nullSafetyChecker = AppConnectNullSafetyChecker.getInstance();
    }

    @Override
    public Object convert(final Object value) throws IOException {

        // The wrapped converter must produce an ApiResponseModel or null; anything else throws
        // ClassCastException.
        final ApiResponseModel responseModel = (ApiResponseModel) responseConverter.convert(value);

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
