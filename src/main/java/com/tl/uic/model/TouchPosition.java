/*
 * Records where a touch happened as whole x and y values in density-independent units, and writes
 * them as a JSON object with keys "x" and "y".
 */
package com.tl.uic.model;

import android.view.MotionEvent;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.DisplayUtils;
import unnamed.JsonSerializable;
import unnamed.LogInternal;

public class TouchPosition extends JsonSerializable implements Serializable {
    private static final long serialVersionUID = -8690433487234587987L;
    private int x;
    private int y;

    /**
     * Divides the raw pixel coordinates by the display density and truncates toward zero. For
     * example, x = 301 px at density 2.0 gives 150.
     */
    public TouchPosition(MotionEvent event) {
        this.x = (int) (event.getX() / DisplayUtils.getDensity());
        this.y = (int) (event.getY() / DisplayUtils.getDensity());
    }

    @Override
    public final JSONObject getJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("x", this.x);
            object.put("y", this.y);
        } catch (Exception exception) {
            LogInternal.logException(exception, "Error creating json object for TouchPosition.");
        }
        return object;
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        return (prime * (this.x + 31)) + this.y;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this != obj) {
            if (obj == null) {
                isEqual = false;
            } else if (getClass() != obj.getClass()) {
                isEqual = false;
            } else {
                TouchPosition touchPosition = (TouchPosition) obj;
                if (this.x != touchPosition.x) {
                    isEqual = false;
                } else if (this.y != touchPosition.y) {
                    isEqual = false;
                }
            }
        }
        return isEqual;
    }
}
