package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.UrlUtils;

/**
 * In-app custom content is stored only when it is a non-empty HTML file.
 */
public final class InAppFileValidationRule implements FileValidationRule {

    @Override
    public boolean isValid(final String fileName, final byte[] content) {
        return !TextUtils.isEmpty(fileName) && UrlUtils.isHtml(fileName) && content != null && content.length > 0;
    }
}
