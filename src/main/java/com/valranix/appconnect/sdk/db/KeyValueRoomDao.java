package com.valranix.appconnect.sdk.db;

/**
 * Room DAO of the AppConnect database; KeyValueRoomDao_Impl is its implementation.
 */
public interface KeyValueRoomDao {

    void setStringValue(String k, String value);

    void setIntegerValue(String k, Integer value);

    void setBooleanValue(String k, Boolean value);

    void setFloatValue(String k, Float value);

    void setLongValue(String k, Long value);

    void remove(String k);

    String getStringValue(String k);

    Integer getIntegerValue(String k);

    Boolean getBooleanValue(String k);

    Long getLongValue(String k);

    Float getFloatValue(String k);
}
