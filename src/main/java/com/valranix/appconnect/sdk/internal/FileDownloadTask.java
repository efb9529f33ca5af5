/*
 * Copies a record's input stream into a target file and reports through the optional callback
 * whether the copy finished. The copy runs in a nested try so that a failed write deletes the
 * partial file, both streams get closed, and success is only published after closing. Anything
 * thrown outside the copy, such as failing to open the file, is caught by the outer block and
 * reported as false. The callback runs on whichever thread runs this task.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.callbacks.InputStreamRecord;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDownloadTask implements Runnable {

    public final InputStreamRecord record;
    public final File targetFile;
    public final Callback<Boolean> callback;
    public final ConnectTaggedLog log;

    public FileDownloadTask(InputStreamRecord record, File targetFile, Callback<Boolean> callback, ConnectTaggedLog log) {
        this.record = record;
        this.targetFile = targetFile;
        this.callback = callback;
        this.log = log;
    }

    @Override
    public void run() {
        // Obtained before the try so the outer catch can still close it.
        final InputStream inputStream = record.getInputStream();
        boolean result = false;

        try {
            final File targetParent = targetFile.getParentFile();
            if (null != targetParent && !targetParent.exists()) {
                targetParent.mkdirs();
            }
            final FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            boolean downloaded = false;
            try {
                final File parentDir = targetFile.getParentFile();
                if (null == parentDir) {
                    log.error("Could not write to file since parent is null for " + targetFile);
                } else if (!parentDir.exists() && !parentDir.mkdirs()) {
                    log.error("Could not write to file since parent dir could not be created for " + targetFile);
                } else {
                    // Copies in 4096-byte chunks; a 10000-byte stream read in full chunks takes
                    // 4096, 4096 and 1808 bytes, leaving totalLength at 10000.
                    final byte[] buffer = new byte[4096];
                    long totalLength = 0;
                    while (true) {
                        final int read = inputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        totalLength += read;
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    log.verbose("File downloaded. fileName:" + record.getFileName() + " size:" + totalLength);
                    downloaded = true;
                }
            } catch (IOException e) {
                log.verbose("An exception during file writing. Deleting file" + targetFile.getName(), e);
                // The partial file is removed so a truncated copy is not left in place; a failed
                // delete is only logged.
                if (!targetFile.delete()) {
                    log.error("Could not delete output file " + targetFile);
                }
            } finally {
                // The nested finally closes the output stream even when closing the input throws.
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }
                } finally {
                    fileOutputStream.close();
                }
            }
            // Success is only reported once both streams are closed
            result = downloaded;
        } catch (Exception e) {
            // Swallowed exception
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // Already failing; result stays false
                }
            }
        }

        // Reached after every path inside the try, with false unless the copy and both closes
        // succeeded.
        if (null != callback) {
            callback.onComplete(result);
        }
    }
}
