/*
 * Lists the row styles a table row can carry, each with an integer code and a lowercase name from
 * toString; Style writes that name into its JSON.
 */
package com.tl.uic.model;

import java.io.Serializable;

public enum TableRowStyleType implements Serializable {
    NONE(0) {
        @Override
        public final String toString() {
            return "none";
        }
    },

    LINE(1) {
        @Override
        public final String toString() {
            return "line";
        }
    },

    BEZEL(2) {
        @Override
        public final String toString() {
            return "bezel";
        }
    },

    ROUNDRECT(3) {
        @Override
        public final String toString() {
            return "roundrect";
        }
    };
    /**
     * Integer code for each constant, 0 to 3 in declaration order.
     */
    private int value;

    private TableRowStyleType(int value) {
        this.value = value;
    }
}
