/*
 * Downloads a notification image synchronously through the common network service and decodes it
 * into a Bitmap. Each failure stage is logged and turns into a null result: an empty URL, an I/O
 * error, a non-success status, a missing body, a null decode or a decode exception. Callers
 * therefore only check for null. The call blocks the current thread on network I/O.
 */
package com.valranix.appconnect.sdk.internal;

import android.graphics.Bitmap;

import com.valranix.appconnect.sdk.network.AppConnectCommonService;
import com.valranix.appconnect.sdk.util.AppConnectBitmapFactory;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;

import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.IOException;

public final class NotificationImageDownloader {

    public final AppConnectCommonService commonService;
    public final AppConnectBitmapFactory bitmapFactory;
    public final Logger logger;

    public NotificationImageDownloader(final AppConnectCommonService commonService,
                                       final AppConnectBitmapFactory bitmapFactory,
                                       final Logger logger) {
        this.commonService = commonService;
        this.bitmapFactory = bitmapFactory;
        this.logger = logger;
    }

    public final Bitmap downloadImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            logger.error("Notification image url is null or empty, cannot download notification image");
            return null;
        }

        logger.debug("Downloading notification image from:", imageUrl);

        Response<ResponseBody> imageResponse = null;
        try {
            // execute performs the request on the calling thread rather than enqueuing it.
            imageResponse = commonService.retrieveImageData(imageUrl)
                    .execute();
            if (!imageResponse.isSuccessful()) {
                logger.error("Unable to retrieve notification image, received status code", imageResponse.code());
                // A non-success response is cleared here so that the single null check below
                // covers both HTTP and I/O failures.
                imageResponse = null;
            }
        } catch (final IOException e) {
            logger.error("Unable to retrieve notification image", e);
        }

        if (imageResponse == null) {
            logger.error("Unable to download notification image from:", imageUrl);
            return null;
        }

        logger.debug("Successfully downloaded notification image");

        Bitmap bitmap = null;
        // try-with-resources closes the body after decoding, even on failure. A null resource is
        // allowed because Java skips close for null.
        try (ResponseBody responseBody = imageResponse.body()) {
            if (responseBody == null) {
                logger.error("Unable to load notification image, received null response body");
            } else {
                bitmap = bitmapFactory.decodeStream(responseBody.byteStream());
                if (bitmap == null) {
                    logger.error("Unable to load notification image, received null bitmap");
                } else {
                    logger.debug("Successfully extracted bitmap from response for the notification image");
                }
            }
        } catch (final Exception e) {
            // Catches runtime errors from decoding as well as I/O errors, so malformed image data
            // still yields null.
            logger.error("Unable to extract bitmap from response for notification image", e);
            bitmap = null;
        }

        if (bitmap == null) {
            logger.error("Unable to extract bitmap from response for notification image");
            return null;
        }

        logger.debug("Successfully downloaded notification image and extracted bitmap", imageUrl);

        return bitmap;
    }
}
