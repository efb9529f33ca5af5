package com.belnevio.sse.models;

/** The emulator check's score and the emulator it recognised, if any. */
public class EmulatorData {

    public enum EmulatorType { ANDROID_STUDIO, BLUE_STACKS, GENYMOTION, NOX_PLAYER }

    private int emulatorScore;
    private EmulatorType emulatorType;

    public int getEmulatorScore() {
        return emulatorScore;
    }

    public void setEmulatorScore(int emulatorScore) {
        this.emulatorScore = emulatorScore;
    }

    public void setEmulatorType(EmulatorType emulatorType) {
        this.emulatorType = emulatorType;
    }

    /** The recognised emulator's name, or null when none was recognised. */
    public String getEmulatorName() {
        return emulatorType == null ? null : emulatorType.name();
    }
}
