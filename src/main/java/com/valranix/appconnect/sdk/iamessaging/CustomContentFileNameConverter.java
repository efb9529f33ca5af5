/*
 * Maps a custom in-app content entry to the file name that UrlUtils extracts from its URL, the
 * same derivation the display runnable uses for cached files.
 */
package com.valranix.appconnect.sdk.iamessaging;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.util.Converter;
import com.valranix.appconnect.sdk.util.UrlUtils;

public final class CustomContentFileNameConverter implements Converter<InAppMessageCustomContent, String> {

    @Override
    public String convert(@NonNull final InAppMessageCustomContent source) {
        return UrlUtils.getFileNameFromUrl(source.getUrl());
    }
}
