/*
 * Holds one sensor reading: two float arrays plus a timestamp, accuracy, validity flag and
 * duration. The arrays are stored by reference in non-final fields, so later changes by the caller
 * show through the getters; the other fields are final.
 */
package app.sensor;

public class SensorFrame {
    public float[] firstValues;
    public float[] secondValues;
    public final long timestamp;
    public final int accuracy;
    public final boolean valid;
    public final long duration;

    public SensorFrame(float[] values, float[] values2, long timestamp, int accuracy, boolean valid, long duration) {
        this.firstValues = values;
        this.secondValues = values2;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.valid = valid;
        this.duration = duration;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getDuration() {
        return this.duration;
    }

    public float[] getFirstValues() {
        return this.firstValues;
    }

    public float[] getSecondValues() {
        return this.secondValues;
    }

    public boolean isValid() {
        return this.valid;
    }
}
