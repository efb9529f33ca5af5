/*
 * Turns rotation-vector sensor readings into tilt offsets for a ParallaxLayerLayout. The layout
 * attaches through onAttach and onDetach, and start and stop register this object with the sensor.
 * Each event goes from onSensorChanged to computeOrientation. The first event becomes the
 * calibrated zero. Later events give the angle change from that zero, remapped for the display
 * rotation, scaled and clamped to -1..1, and roll and negated pitch become the x and y offsets.
 */
package com.oblera.spain.parallaxlayerlayout;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationParallaxController implements ParallaxLayerLayout.ViewAttachListener, SensorEventListener {

    public final SensorManager sensorManager;
    /**
     * Output buffer for getAngleChange, reused and returned by computeOrientation, so the array a
     * caller receives is overwritten by the next event.
     */
    public float[] orientationAngles = new float[3];
    /**
     * Nothing in this class clears it, so the zero orientation stays the one from the first event
     * after construction, even across stop and start.
     */
    public boolean calibrated = false;
    /**
     * rotationMatrix holds the calibrated zero, remappedMatrix the current event's matrix and
     * initialMatrix its display-remapped form; all are 4x4 so the SensorManager calls accept them
     * together.
     */
    public float[] rotationMatrix = new float[16];
    public float[] remappedMatrix = new float[16];
    public float[] initialMatrix = new float[16];

    public ParallaxLayerLayout parallaxLayer;
    public float[] sensorValues;

    public float sensitivity = 2f;

    public OrientationParallaxController(Context context) {
        this((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    }

    public OrientationParallaxController(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onDetach() {
        parallaxLayer = null;
    }

    @Override
    public void onAttach(ParallaxLayerLayout parallaxLayerLayout) {
        parallaxLayer = parallaxLayerLayout;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Keeps only the first four sensor values when the event delivers more
    public final float[] copySensorValues(SensorEvent event) {
        float[] values = event.values;
        if (values.length > 4) {
            if (sensorValues == null) {
                sensorValues = new float[4];
            }
            // The four-element buffer is allocated once and reused, so the returned array is
            // overwritten by the next event that carries more than four values.
            System.arraycopy(values, 0, sensorValues, 0, 4);
            return sensorValues;
        }
        return values;
    }

    public final float[] computeOrientation(Context context, SensorEvent event) {
        if (event == null) return null;
        float[] rotationVector = copySensorValues(event);

        // Getting initial calibration
        if (!calibrated) {
            calibrate(rotationVector);
            return null;
        }

        // Rotating the axis based on current rotation
        SensorManager.getRotationMatrixFromVector(remappedMatrix, rotationVector);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // For the rotated cases the current matrix is remapped into initialMatrix so the change is
        // measured along screen axes; ROTATION_0 compares the unremapped matrix directly.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                // Not rotating, simply get the angle change
                SensorManager.getAngleChange(orientationAngles, remappedMatrix, rotationMatrix);
                break;
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(remappedMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, initialMatrix);
                SensorManager.getAngleChange(orientationAngles, initialMatrix, rotationMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(remappedMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, initialMatrix);
                SensorManager.getAngleChange(orientationAngles, initialMatrix, rotationMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(remappedMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, initialMatrix);
                SensorManager.getAngleChange(orientationAngles, initialMatrix, rotationMatrix);
                break;
        }

        // Doing transforms
        for (int i = 0; i < orientationAngles.length; i++) {
            // transforming from rad to pi range
            orientationAngles[i] = (float) (orientationAngles[i] / Math.PI);

            // Adapting to sensitivity
            orientationAngles[i] = orientationAngles[i] * sensitivity;
            // Worked example with sensitivity 2: a change of 0.3 rad gives 0.3/pi ≈ 0.095, then
            // 0.19; a change of 2 rad gives about 1.27 and is clamped to 1, so anything past pi/2
            // saturates.
            if (orientationAngles[i] > 1) orientationAngles[i] = 1;
            else if (orientationAngles[i] < -1) orientationAngles[i] = -1;
        }
        return orientationAngles;
    }

    public void start() {
        if (sensorManager != null) {
            // Without a SensorManager or a rotation-vector sensor nothing is registered and no
            // offsets are ever produced.
            Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (orientationSensor != null) {
                // sampling period in microseconds
                sensorManager.registerListener(this, orientationSensor, 100);
            }
        }
    }

    // Capturing initial rotation to work as initial 0
    public final void calibrate(float[] values) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        calibrated = true;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void onSensorChanged(SensorEvent event) {
        if (parallaxLayer == null) return; // Not attached? Ô_ó

        float[] angles = computeOrientation(parallaxLayer.getContext(), event);
        if (angles == null) return; // Not calibrated yet or no event

        // getAngleChange fills index 0 with azimuth, 1 with pitch and 2 with roll; azimuth is
        // ignored, roll drives x and negated pitch drives y.
        float xAngle = angles[2];
        float yAngle = -angles[1];

        parallaxLayer.updateOffsets(new float[]{
                xAngle,
                yAngle
        });
    }
}
