package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.Converter;

/**
 * This class is an implementation of {@link Converter} that converts the value to md5 format.
 */

public final class Md5Converter implements Converter<String, String> {

    @Override
    public final String convert(String value) {
        // The output format follows the shared AppConnectHashUtil md5 method.
        return AppConnectHashUtil.getInstance().md5(value);
    }
}
