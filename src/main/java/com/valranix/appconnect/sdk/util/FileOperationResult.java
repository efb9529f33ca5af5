package com.valranix.appconnect.sdk.util;

/**
 * Represents the result of {@link FileOperation} that performed.
 *
 */
public final class FileOperationResult {

    /**
     * Immutable. The outcome is read from successful, because the message is free text in both
     * cases.
     */
    private final boolean successful;

    private final String message;

    /**
     * Private, so the static factories below are the only way to create a result.
     */
    private FileOperationResult(final String message, final boolean successful) {
        this.successful = successful;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Checks if the result of {@link FileOperation} is successful.
     *
     * @return True if the result of {@link FileOperation} is successful, false otherwise.
     */
    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Creates a {@link FileOperationResult} with given failure cause.
     *
     * @param failureCause the failure cause.
     * @return {@link FileOperationResult} with given failure cause.
     */
    public static FileOperationResult failed(final String failureCause) {
        // The cause is stored as the message without checks, so null is accepted.
        return new FileOperationResult(failureCause, false);
    }

    /**
     * Creates a {@link FileOperationResult} with default successful message.
     *
     * @return {@link FileOperationResult} with default successful message.
     */
    public static FileOperationResult successful() {
        // Uses the fixed message "successful".
        return new FileOperationResult("successful", true);
    }

    /**
     * Creates a {@link FileOperationResult} with given success message.
     *
     * @param successMessage the success message.
     * @return {@link FileOperationResult} with given success message.
     */
    public static FileOperationResult successful(final String successMessage) {
        return new FileOperationResult(successMessage, true);
    }
}
