package app.quanelix.enums;

/** Where the password reset code was sent. */
public enum ResetChannel {
    PHONE,
    EMAIL
}
