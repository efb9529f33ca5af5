package app.quanelix.enums;

/** The code screen's button: send the typed code, or ask for a new one once it expired. */
public enum OtpMode {
    SEND,
    RESEND
}
