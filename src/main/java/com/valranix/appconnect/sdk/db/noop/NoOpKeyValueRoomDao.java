package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.db.KeyValueRoomDao;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpKeyValueRoomDao implements KeyValueRoomDao {

    @Override
    public void setStringValue(String k, String value) {
    }

    @Override
    public void setIntegerValue(String k, Integer value) {
    }

    @Override
    public void setBooleanValue(String k, Boolean value) {
    }

    @Override
    public void setFloatValue(String k, Float value) {
    }

    @Override
    public void setLongValue(String k, Long value) {
    }

    @Override
    public void remove(String k) {
    }

    @Override
    public String getStringValue(String k) {
        return null;
    }

    @Override
    public Integer getIntegerValue(String k) {
        return null;
    }

    @Override
    public Boolean getBooleanValue(String k) {
        return null;
    }

    @Override
    public Long getLongValue(String k) {
        return null;
    }

    @Override
    public Float getFloatValue(String k) {
        return null;
    }
}
