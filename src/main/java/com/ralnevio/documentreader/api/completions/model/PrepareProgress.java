package com.ralnevio.documentreader.api.completions.model;

/**
 * The database download's progress: bytes received of the whole file's bytes.
 */
public class PrepareProgress {
    private final long downloadedBytes;
    private final long totalBytes;

    public PrepareProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    /** Percent done, 0 while the size is unknown. */
    public int getProgress() {
        return totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
    }
}
