package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;

/**
 * Picks the content of an in-app message for the device language: the content in that language,
 * else the content in the message's default language, else none.
 */
public final class InAppContentResolver {

    private InAppContentResolver() {
    }

    public static InAppMessageContent getLocalizedContent(final String language, final InAppMessage message) {
        return pick(message.getContents(), language, message.getDefaultLanguage());
    }

    public static InAppMessageCustomContent getLocalizedCustomContent(final String language, final InAppMessage message) {
        final InAppMessageCustomContent[] contents = message.getCustomContents();
        if (contents == null) {
            return null;
        }
        InAppMessageCustomContent fallback = null;
        for (final InAppMessageCustomContent content : contents) {
            if (content == null) {
                continue;
            }
            if (content.getLanguage() != null && content.getLanguage().equalsIgnoreCase(language)) {
                return content;
            }
            if (fallback == null && content.getLanguage() != null
                    && content.getLanguage().equalsIgnoreCase(message.getDefaultLanguage())) {
                fallback = content;
            }
        }
        return fallback;
    }

    private static InAppMessageContent pick(final InAppMessageContent[] contents, final String language,
                                            final String defaultLanguage) {
        if (contents == null) {
            return null;
        }
        InAppMessageContent fallback = null;
        for (final InAppMessageContent content : contents) {
            if (content == null) {
                continue;
            }
            if (content.getLanguage() != null && content.getLanguage().equalsIgnoreCase(language)) {
                return content;
            }
            if (fallback == null && content.getLanguage() != null
                    && content.getLanguage().equalsIgnoreCase(defaultLanguage)) {
                fallback = content;
            }
        }
        return fallback;
    }
}
