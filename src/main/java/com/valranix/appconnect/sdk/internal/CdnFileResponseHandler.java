/*
 * Retrofit callback that writes a downloaded CDN file body into the cache file of fileTarget, but
 * only after the response passes every check in turn: not a 304, a successful status, a readable
 * and non-empty body, and a body that responseValidator.provider converts to a non-null value.
 * Rejected responses and transport failures are only logged, and nothing is written for them.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.FileUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;

import java.io.IOException;

/**
 * Callback implementation for asynchronous CDN file downloads.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class CdnFileResponseHandler implements retrofit2.Callback {

    public final FileStoreMarker fileTarget;

    /**
     * The provider's convert result decides validity: a null result means the body is rejected and
     * not written.
     */
    public final ConfigProviderHolder responseValidator;

    public final Logger logger;

    public CdnFileResponseHandler(final FileStoreMarker fileTarget,
                                  final ConfigProviderHolder responseValidator,
                                  final Logger logger) {
        this.fileTarget = fileTarget;
        this.responseValidator = responseValidator;
        this.logger = logger;
    }

    @Override
    public void onFailure(final retrofit2.Call call,
                          final Throwable t) {
        logger.error("CDN request failed", t);
    }

    @Override
    public void onResponse(final retrofit2.Call call,
                           final retrofit2.Response response) {
        logger.verbose("CDN file request onResponse called.");

        String result = null;

        // The body is read before any status check; an IOException while reading leaves result
        // null, which the null check below reports as unreadable.
        try {
            final okhttp3.ResponseBody response2 = (okhttp3.ResponseBody) response.body();
            if (response2 != null) {
                result = response2.string();
            }
        } catch (final IOException exception) {
            // an unreadable body is handled like a missing one
        }

        final int statusCode = response.code();
        final boolean isSuccessful = response.isSuccessful();
        // 304 must be tested first: it is not a 2xx code, so isSuccessful is false for it and it
        // would otherwise be logged as a network failure.
        if (statusCode == 304) {
            logger.warn("CDN file request received 304, ignore.");
            return;
        }

        if (!isSuccessful) {
            logger.error("CDN file downloading failed for network reason. Response is not succeed. ignore.");
            return;
        }

        if (result == null) {
            logger.error("Unable to read CDN response. Ignore.");
            return;
        }

        if (TextUtils.isEmpty(result) || responseValidator.provider.convert(result) == null) {
            logger.error("CDN response is not valid.", result);
            return;
        }

        // fileTarget must be a FileBackedStore here, or the cast throws ClassCastException; its
        // cacheFile receives the validated body, and the boolean result is only logged.
        final boolean writeResult = FileUtil.writeFile(((FileBackedStore) fileTarget).cacheFile, result, false);
        logger.verbose("CDN file write result = " + writeResult);
    }
}
