package com.ralnevio.documentreader.api.params.rfid.authorization;

/**
 * One attribute of a certificate issuer's name: its type and value.
 */
public class PAAttribute {
    public String type;
    public String value;

    public PAAttribute(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
