/*
 * Turns an error object into a one-line log string. Null becomes "null", the network connection
 * error and the general AppConnectError each get a fixed text layout, and anything else becomes
 * its simple class name plus compact Moshi JSON, falling back to toString when serialization
 * throws.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.MoshiProvider;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectError;

import java.util.Locale;

import com.squareup.moshi.Moshi;

public final class ErrorMessageFormatter {
    public final Moshi moshi;

    public ErrorMessageFormatter() {
        moshi = MoshiProvider.getMoshi();
    }

    public final String format( Object obj ) {
        if ( obj == null ) {
            return "null";
        }
        String json;
        if ( obj instanceof AppConnectNetworkConnectionError ) {
            AppConnectNetworkConnectionError errorObj = ( AppConnectNetworkConnectionError ) obj;
            Locale currentLocale = Locale.US;
            String errorObjErrorMessage = errorObj.getErrorBody();
            int errorObjStatusCode = errorObj.getStatusCode();
            AppConnectNetworkConnectionError.ErrorType errorObjErrorType = errorObj.getErrorType();
            String errorTypeDescription = errorObj.getErrorType() == null ? "" : errorObj.getErrorType().getDescription();
            String throwableMessage = errorObj.getThrowable() != null ? errorObj.getThrowable().getMessage() : "";
            // A null error type prints as "null" while a null description or throwable prints
            // empty: body "Bad gateway", status 502 and nothing else set gives "Bad gateway.
            // Status code=[502], ErrorType=[null], ErrorTypeDescription=[], Throwable Message=[]".
            return errorObjErrorMessage + ". Status code=[" + errorObjStatusCode + "], ErrorType=[" + errorObjErrorType + "], ErrorTypeDescription=[" + errorTypeDescription + "], Throwable Message=[" + throwableMessage + "]";
        } else {
            if ( obj instanceof AppConnectError ) {
                AppConnectError errorObj = ( AppConnectError ) obj;
                Locale currentLocale = Locale.US;

                // Id 7 with message "x" yields "error=ErrorId = 7. Error message=[x]".
                return "error=".concat( "ErrorId = " + errorObj.getErrorId() + ". Error message=[" + errorObj.getErrorMessage() + "]" );

            }
        }
        String simpleName = obj.getClass().getSimpleName();

        try {
            // An empty indent keeps the JSON on one line; any throwable, errors included, is
            // caught and replaced by toString.
            json = moshi.adapter(Object.class).indent("").toJson(obj);
        } catch ( Throwable th ) {
            json = obj.toString();
        }
        // The 1 and 2 are field widths, not argument positions, so arguments go in order and the
        // result starts with a space, as in " Foo: {...}".
        return String.format( " %1s: %2s", simpleName, json );
    }
}
