/*
 * Immutable value holder for one measurement: an integer code, width and height, two scale
 * factors, a level and a time, all set in the constructor and read through getters.
 */
package app.sensor;

public class MeasureRecord {
    public final int code;
    public final int width;
    public final int height;
    public final float scaleX;
    public final float scaleY;
    public final int level;
    public final long time;

    /**
     * elapsedTime is the second argument but is stored in the last field, time, so callers must
     * follow this parameter order rather than the field order.
     */
    public MeasureRecord(int code, long elapsedTime, int width, int height, float scaleX, float scaleY, int level) {
        this.code = code;
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.level = level;
        this.time = elapsedTime;
    }

    public long getTime() {
        return this.time;
    }

    public int getCode() {
        return this.code;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public int getHeight() {
        return this.height;
    }

    public int getLevel() {
        return this.level;
    }
}
