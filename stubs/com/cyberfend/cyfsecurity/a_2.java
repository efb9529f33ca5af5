// Stands in for the Akamai Bot Manager SDK's challenge manager (vendor-distributed, no registry serves
// it), renamed a_2 by the original build: q = the challenge state (0 while none runs), A = report the
// challenge's outcome code, which ends it.
package com.cyberfend.cyfsecurity;

public final class a_2 {
    private int state;
    private int lastOutcome = -1;

    a_2() {}

    public synchronized int q() {
        return state;
    }

    public synchronized void A(int outcome) {
        lastOutcome = outcome;
        state = 0;
    }
}
