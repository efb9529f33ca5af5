/*
 * Abstract holder of up to ten index entries, each paired with a row of three floats, whose
 * toString lists the first size entries after the label.
 */
package app.util3;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.Format;

public abstract class IndexedValues {
    public boolean enabled;
    public int flags;
    public int[] indices;
    public String label;
    public long lastTime;
    public float lastValue;
    public IndexOwner owner;
    public int size;
    public float[][] values;
    public float[] weights;

    public IndexedValues() {
        this.flags = 0;
        this.indices = new int[10];
        // Builds a float[10][3], one three-value row for each slot in indices.
        this.values = (float[][]) Array.newInstance(float.class, new int[]{10, 3});
        this.weights = new float[3];
        this.enabled = false;
        this.lastValue = Float.NaN;
    }

    @Override
    public String toString() {
        String result = this.label;
        Format f = new DecimalFormat("##.##");
        // size must not exceed 10, or indices[i] throws ArrayIndexOutOfBoundsException; for
        // example, label "x", size 1, indices[0]=4 and row {1.5, 2, 0.333} give "x[4 , 1.5 2 0.33]
        // ".
        for (int i = 0; i < this.size; i++) {
            result = result + "[" + this.indices[i] + " ,";
            for (int j = 0; j < this.values[i].length; j++) {
                result = result + " " + f.format(this.values[i][j]);
            }
            result = result + "] ";
        }
        return result;
    }
}
