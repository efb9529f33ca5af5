package com.valranix.appconnect.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File copy and write helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies the source file to the target, creating the target's folders.
     */
    public static FileOperationResult copy(final File source, final File target) {
        if (source == null || !source.exists()) {
            return FileOperationResult.failed("Source file does not exist");
        }
        final File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return FileOperationResult.failed("Could not create target directory " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return FileOperationResult.successful();
        } catch (IOException e) {
            return FileOperationResult.failed("Could not copy " + source + " to " + target + ": " + e.getMessage());
        }
    }

    /**
     * Writes the text to the file as UTF-8, appending or replacing its content.
     *
     * @return true when the whole text was written
     */
    public static boolean writeFile(final File file, final String content, final boolean append) {
        if (file == null || content == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
