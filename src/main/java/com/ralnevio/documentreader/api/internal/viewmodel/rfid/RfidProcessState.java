package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

/**
 * A step of the RFID reading the screen follows, by its action code.
 */
public class RfidProcessState {
    private final int action;

    public RfidProcessState(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
