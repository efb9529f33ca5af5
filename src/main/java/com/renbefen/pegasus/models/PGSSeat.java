/*
 * One seat on a seat map. Its grid position, name, type, sell code, attribute and occupancy are
 * bound through JsonField; it also holds offered, ticketed and selected state, a price and the
 * passenger placed on it. setPassengerInfo keeps selected consistent with the passenger and the
 * ticketed flag, and isEmergencyExit reads the attribute. writeToParcel and the Parcel constructor
 * share one fixed field order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.JsonField;

public class PGSSeat implements Parcelable {
    public static final Creator<PGSSeat> CREATOR = new Creator<PGSSeat>() {
        @Override
        public PGSSeat createFromParcel(Parcel source) {
            return new PGSSeat(source);
        }

        @Override
        public PGSSeat[] newArray(int size) {
            return new PGSSeat[size];
        }
    };
    /**
     * The attribute value that marks an emergency-exit seat, compared in isEmergencyExit.
     */
    private static final String ATTRIBUTE_EX = "EX";
    private boolean ticketed = false;
    public boolean selected = false;
    public boolean offered;
    @JsonField("row")
    private int row;
    @JsonField("column")
    private int column;
    @JsonField("name")
    private String name;
    @JsonField("type")
    private SeatType type;
    @JsonField("sellCode")
    private SeatSellCode sellCode;
    @JsonField("attribute")
    private String attribute;
    @JsonField("occupied")
    private boolean occupied;
    /**
     * price and passengerInfo have no JsonField key. In this class they are set through setters or
     * restored from the parcel.
     */
    private PGSSeatPrice price;
    private PGSPassengerInfo passengerInfo;

    public PGSSeat() {
    }

    public PGSSeat(Parcel in) {
        this.row = in.readInt();
        this.column = in.readInt();
        this.name = in.readString();
        this.type = in.readParcelable(SeatType.class.getClassLoader());
        this.sellCode = in.readParcelable(SeatSellCode.class.getClassLoader());
        this.attribute = in.readString();
        this.occupied = in.readByte() == 1;
        this.offered = in.readByte() == 1;
        this.ticketed = in.readByte() == 1;
        this.selected = in.readByte() == 1;
        this.price = in.readParcelable(PGSSeatPrice.class.getClassLoader());
        // The passenger travels only as its passenger_sequence, with an empty string meaning no
        // passenger. Otherwise a new PGSPassengerInfo is built that holds only that sequence, so
        // none of its other fields are restored.
        String readString = in.readString();
        if (!readString.equals("")) {
            passengerInfo = new PGSPassengerInfo();
            passengerInfo.passenger_sequence = readString;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.row);
        dest.writeInt(this.column);
        dest.writeString(this.name);
        // Nested parcelables are written with the same flags this method received.
        dest.writeParcelable(this.type, flags);
        dest.writeParcelable(this.sellCode, flags);
        dest.writeString(this.attribute);
        dest.writeByte((byte) (this.occupied ? 1 : 0));
        dest.writeByte((byte) (this.offered ? 1 : 0));
        dest.writeByte((byte) (this.ticketed ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeParcelable(this.price, flags);
        if (this.passengerInfo == null) {
            dest.writeString("");
        } else {
            dest.writeString(this.passengerInfo.passenger_sequence);
        }
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getName() {
        return name;
    }

    public SeatType getType() {
        return type;
    }

    public SeatSellCode getSellCode() {
        return sellCode;
    }

    public String getAttribute() {
        return attribute;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOffered() {
        return offered;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    public void setTicketed(boolean ticketed) {
        this.ticketed = ticketed;
    }

    public boolean isTicketed() {
        return ticketed;
    }

    public boolean isSelected() {
        return selected;
    }

    public PGSSeatPrice getPrice() {
        return price;
    }

    public void setPrice(PGSSeatPrice price) {
        this.price = price;
    }

    public PGSPassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    /**
     * selected becomes true only when a passenger is given and the seat is not ticketed.
     * setTicketed must therefore be called first for the ticketed state to count, and passing null
     * always clears selected.
     */
    public void setPassengerInfo(PGSPassengerInfo passengerInfo) {
        this.passengerInfo = passengerInfo;

        if (passengerInfo != null && !isTicketed()) {
            this.selected = true;
        } else {
            this.selected = false;
        }
    }

    /**
     * TextUtils.equals accepts a null attribute, which simply gives false.
     */
    public boolean isEmergencyExit() {
        return TextUtils.equals(attribute, ATTRIBUTE_EX);
    }
}
