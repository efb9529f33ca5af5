package com.ralnevio.documentreader.api.results;

/**
 * A progress notification of an RFID reading. Its code carries the notification kind in the high
 * 16 bits and the data file it concerns in the low 16 bits; the value is the progress.
 */
public class DocumentReaderNotification {
    private final int notificationCode;
    private final int dataFileType;
    private final int progress;

    public DocumentReaderNotification(int code, int value) {
        this.notificationCode = code & 0xFFFF0000;
        this.dataFileType = code & 0xFFFF;
        this.progress = value;
    }

    public int getNotificationCode() {
        return notificationCode;
    }

    public int getDataFileType() {
        return dataFileType;
    }

    public int getProgress() {
        return progress;
    }
}
