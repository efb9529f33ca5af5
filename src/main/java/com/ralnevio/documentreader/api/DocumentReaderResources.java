package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts the database a configuration brings (as bytes or as a file) into the reader's folder as
 * db.dat, where the core loads it from. Without a configuration or a database of its own the
 * folder is only made.
 */
class DocumentReaderResources {
    private DocumentReaderResources() {
    }

    static void initResources(Context context, String applicationPath, BaseDocReaderConfig config) {
        File folder = new File(applicationPath);
        if (!folder.exists())
            folder.mkdirs();
        if (config == null)
            return;
        File target = new File(folder, "db.dat");
        try {
            if (config.getCustomDb() != null) {
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(config.getCustomDb());
                }
            } else if (config.getCustomDbPath() != null) {
                FileUtil.copyFile(new File(config.getCustomDbPath()), target);
            }
        } catch (IOException e) {
            // A stream that could not be opened leaves db.dat as it was; a later failure leaves it partial.
            if (!(e instanceof FileNotFoundException))
                target.delete();
            DocumentReader.Instance().LOG.d(e);
        }
    }
}
