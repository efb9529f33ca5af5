/*
 * Immutable error value holding a numeric id and a message, which Moshi maps to the JSON keys
 * "errorId" and "errorMessage"; toString renders both for logging.
 */
package com.valranix.appconnect.sdk.network.error;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

/**
 * Class which represents AppConnect errors.
 *
 */
@NullSafe
public final class AppConnectError {

    /**
     * Neither value is checked, so the message may be null.
     */
    public AppConnectError(int errorId,
                           String errorMessage) {
        this.errorId = errorId;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The appends follow the factory's seed, so id 7 with message "bad" gives {errorId=7,
        // errorMessage='bad'}; a null message prints as null between the quotes.
        final StringBuilder string = StringBuilderFactory.create("AppConnectError");
        string.append("{");
        string.append("errorId=");
        string.append(errorId);
        string.append(", errorMessage='");
        string.append(errorMessage);
        string.append('\'');
        string.append('}');
        return string.toString();
    }

    /**
     * @return the id of the error
     */
    public int getErrorId() {
        return errorId;
    }

    /**
     * @return the error message of the error
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    @Json(name = "errorId")
    private final int errorId;

    @Json(name = "errorMessage")
    private final String errorMessage;
}
