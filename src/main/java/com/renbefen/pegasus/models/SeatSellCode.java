/*
 * Enum of seat sell codes, each mapped by JsonName to its code and carrying a group id and a
 * display name. Several codes share a group, e.g. EX and EXI both carry EXTRA-LEG-ROOM, and six
 * codes carry OTHER-SEATS. Parcelling writes the ordinal, then id, then name. Reading looks up the
 * constant by ordinal and sets its id and name from the parcel.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public enum SeatSellCode implements Parcelable {

    @JsonName(value = "EX") EX("EXTRA-LEG-ROOM", "Extra Leg Room"),
    @JsonName(value = "EXI") EXI("EXTRA-LEG-ROOM", "Extra Leg Room"),
    @JsonName(value = "WN") WN("WINDOW-AND-AISLE-SEATS", "Window and Aisle Seats"),
    @JsonName(value = "AS") AS("WINDOW-AND-AISLE-SEATS", "Window and Aisle Seats"),
    @JsonName(value = "PR") PR("FRONT-ROWS", "Front Rows"),
    @JsonName(value = "MD") MD("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "ASE") ASE("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "FNT") FNT("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "FR") FR("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "FS") FS("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "RAR") RAR("OTHER-SEATS", "Other Seats"),
    @JsonName(value = "WNE") WNE("OTHER-SEATS", "Other Seats");

    private String id;
    private String name;

    SeatSellCode(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    final void setId(String id) {
        this.id = id;
    }

    final void setName(String name) {
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Constants are identified by ordinal, so inserting or reordering constants changes which
        // one a parcel decodes to. Writer and reader must share the same declaration order.
        dest.writeInt(ordinal());
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<SeatSellCode> CREATOR = new Creator<SeatSellCode>() {
        @Override
        public final SeatSellCode createFromParcel(Parcel in) {
            // Enum constants are single shared instances. Setting id and name here changes them
            // for every holder of this constant in the process.
            SeatSellCode seatSellCode =  SeatSellCode.values()[in.readInt()];
            seatSellCode.setId(in.readString());
            seatSellCode.setName(in.readString());
            return seatSellCode;
        }

        @Override
        public final SeatSellCode[] newArray(int size) {
            return new SeatSellCode[size];
        }
    };
}
