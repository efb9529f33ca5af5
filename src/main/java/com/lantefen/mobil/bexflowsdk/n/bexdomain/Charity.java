/*
 * Parceler-annotated, Serializable holder of an availability flag and a rounding amount. The
 * amount is kept as a String, so parsing and number format are left to whoever reads it.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Charity implements Serializable {

    private boolean available;
    private String roundingAmount;

    public String getRoundingAmount() {
        return roundingAmount;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setRoundingAmount(String roundingAmount) {
        this.roundingAmount = roundingAmount;
    }

}
