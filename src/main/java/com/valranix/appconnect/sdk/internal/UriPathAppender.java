package com.valranix.appconnect.sdk.internal;

import java.net.URL;

public abstract class UriPathAppender {

    /**
     * used to append request path
     *
     * @param resourceUrl   resource whose path is appended
     * @param stringBuilder builder the path is appended to
     * @return content of the builder after appending the path
     */
    public static String appendPath(final URL resourceUrl,
                                    final StringBuilder stringBuilder) {
        // The path is appended to whatever the builder already holds, so the caller supplies the
        // prefix. The builder is changed in place, and its whole content is returned.
        stringBuilder.append(resourceUrl.getPath());
        return stringBuilder.toString();
    }
}
