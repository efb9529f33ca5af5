/*
 * Logs how a custom in-app cache directory cleanup ended, through the logger of the cleaner's
 * messaging manager, and includes the file list the callback was built with.
 */
package com.valranix.appconnect.sdk.iamessaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public final class CacheCleanupCallback implements Callback {

    @NonNull
    public final InAppMessageCacheCleaner cleaner;
    @Nullable
    public final List deletedFiles;

    public CacheCleanupCallback(@NonNull InAppMessageCacheCleaner cleaner,
                                @Nullable List deletedFiles) {
        this.cleaner = cleaner;
        this.deletedFiles = deletedFiles;
    }

    @Override
    public void onComplete(@Nullable Object result) {
        // The result is cast and unboxed as a Boolean, so anything other than a non-null Boolean
        // throws here; true takes the success branch.
        if ((Boolean) result) {
            InAppMessagingManager.getDependencies(cleaner.manager).log.verbose(
                    "Custom in-app cache directory cleaned."
                            + " deleted items:"
                            + deletedFiles
            );
        } else {
            InAppMessagingManager.getDependencies(cleaner.manager).log.error(
                    "Custom in-app cache directory could not be cleaned,"
                            + " following files could not be deleted",
                    deletedFiles
            );
        }
    }
}
