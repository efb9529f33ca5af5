/*
 * Bare holder pairing a seat with a passenger sequence as public strings.
 */
package com.renbefen.pegasus.models;

public class PGSSeatModel {
    public String seat;
    public String passenger_sequence;
}
