/*
 * Pairs a touch position with the gesture control it belongs to, and writes both into one JSON
 * object under "position" and "control", each built by that part's own getJSON. Either part may be
 * null, and a null part's key is left out. equals and hashCode treat a null part as equal only to
 * another null.
 */
package com.tl.uic.model;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonSerializable;
import unnamed.LogInternal;

public class Touch extends JsonSerializable implements Serializable {
    private static final long serialVersionUID = -857640987894742847L;
    private GestureControl gestureControl;
    private TouchPosition position;

    public Touch(TouchPosition position, GestureControl control) {
        this.position = position;
        gestureControl = control;
    }

    @Override
    public final JSONObject getJSON() {
        // If a put fails, the error is logged and the object built so far is returned.
        JSONObject object = new JSONObject();
        try {
            if (position != null) {
                object.put("position", position.getJSON());
            }
            if (gestureControl != null) {
                object.put("control", gestureControl.getJSON());
            }
        } catch (Exception exception) {
            LogInternal.logException(exception, "Error creating json object for Touch.");
        }
        return object;
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        return (prime * ((this.gestureControl == null ? 0 : this.gestureControl.hashCode()) + 31)) + (this.position != null ? this.position.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this != obj) {
            if (obj == null) {
                isEqual = false;
            } else if (!(obj instanceof Touch)) {
                isEqual = false;
            } else {
                Touch touch = (Touch) obj;
                if (this.gestureControl == null) {
                    if (touch.gestureControl != null) {
                        return false;
                    }
                } else if (!this.gestureControl.equals(touch.gestureControl)) {
                    return false;
                }
                if (this.position == null) {
                    if (touch.position != null) {
                        isEqual = false;
                    }
                } else if (!this.position.equals(touch.position)) {
                    isEqual = false;
                }
            }
        }
        return isEqual;
    }
}
