/*
 * Port entry read from JSON and passed between components as a Parcelable. It holds a name, a
 * code, a multiple-port flag and the codes of the ports it includes.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.JsonKey;

public final class PGPort implements Parcelable {
    public PGPort(String name, String code, boolean multiplePort, ArrayList<String> includedPorts) {
        this.name = name;
        this.code = code;
        this.multiplePort = multiplePort;
        this.includedPorts = includedPorts;
    }
    public PGPort() {
    }

    public String name;

    public String code;

    /**
     * The JSON keys multiple_port and included_ports bind to these camel-case fields.
     */
    @JsonKey(name = "multiple_port")
    public boolean multiplePort;

    @JsonKey(name = "included_ports")
    public ArrayList<String> includedPorts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isMultiplePort() {
        return multiplePort;
    }

    public void setMultiplePort(boolean multiplePort) {
        this.multiplePort = multiplePort;
    }

    public ArrayList<String> getIncludedPorts() {
        return includedPorts;
    }

    public void setIncludedPorts(ArrayList<String> includedPorts) {
        this.includedPorts = includedPorts;
    }

    /**
     * includedPorts is left out of this text.
     */
    @Override
    public String toString() {
        return "PGPort{" +
            "name='" + name + '\'' +
            ", code='" + code + '\'' +
            ", multiple_port='" + multiplePort + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor: name, code, the flag as one byte (1
     * or 0), then the string list. A null list is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte(multiplePort ? (byte) 1 : (byte) 0);
        dest.writeStringList(includedPorts);
    }

    /**
     * Called from PGPortCreator. It reads the fields in the order writeToParcel wrote them, and
     * any nonzero byte counts as true.
     */
    protected PGPort(Parcel in) {
        name = in.readString();
        code = in.readString();
        multiplePort = in.readByte() != 0;
        includedPorts = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PGPort> CREATOR = new PGPortCreator();
}
