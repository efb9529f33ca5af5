// Stands in for ARCore's Session (com.google.ar.core 1.56.0 is served, but this class's constructor loads the
// device's native ARCore library, which only an Android device can load): the AR device of a host run, an
// emulator's virtual scene. Its camera, held still half a metre from the top of a cabin bag (15 cm wide,
// 36 cm long, 48 cm high) that stands on the floor, sees the floor as one horizontal plane and the bag's
// faces as feature points. update() makes each frame of that scene at the clock's time: the camera's
// pose, hit tests of a screen point against the floor plane, and the bag's feature points that face the
// camera and lie in its view. The frame, camera, plane, hit and point cloud are ARCore's own classes.
package com.google.ar.core;

import android.content.Context;
import android.os.SystemClock;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Session {
    private static final float FLOOR_HALF_SIZE = 1.5f;
    private static final float VERTICAL_FOV_DEGREES = 60f;
    // The bag's corners: x across, y up from the floor, z along.
    private static final float[] BAG_MIN = {-0.075f, 0f, -0.18f};
    private static final float[] BAG_MAX = {0.075f, 0.48f, 0.18f};

    // Half a metre from the middle of the bag's top, looking down at it at 60 degrees.
    private final Pose cameraPose = new Pose(new float[] {0f, 0.913f, 0.25f}, new float[] {-0.5f, 0f, 0f, 0.866f});
    // x, y, z and the outward normal of each feature point on the bag's faces, one a 2 cm square on average.
    private final List<float[]> features = new ArrayList<>();
    private Config config = new Config(this);
    private boolean resumed;
    private int viewWidth;
    private int viewHeight;

    private final Plane floor = new Plane() {
        @Override public Type getType() { return Type.HORIZONTAL_UPWARD_FACING; }
        @Override public Pose getCenterPose() { return Pose.IDENTITY; }
        @Override public float getExtentX() { return 2 * FLOOR_HALF_SIZE; }
        @Override public float getExtentZ() { return 2 * FLOOR_HALF_SIZE; }
        @Override public boolean isPoseInExtents(Pose pose) { return isPoseInPolygon(pose); }
        @Override public boolean isPoseInPolygon(Pose pose) {
            return Math.abs(pose.tx()) <= FLOOR_HALF_SIZE && Math.abs(pose.tz()) <= FLOOR_HALF_SIZE;
        }
        @Override public TrackingState getTrackingState() { return TrackingState.TRACKING; }
        @Override public Plane getSubsumedBy() { return null; }
    };

    private final Camera camera = new Camera() {
        @Override public Pose getPose() { return cameraPose; }
        @Override public Pose getDisplayOrientedPose() { return cameraPose; }
        @Override public TrackingState getTrackingState() { return resumed ? TrackingState.TRACKING : TrackingState.PAUSED; }
        @Override public TrackingFailureReason getTrackingFailureReason() { return TrackingFailureReason.NONE; }
    };

    private final LightEstimate light = new LightEstimate() {
        @Override public State getState() { return State.VALID; }
        // A lit room.
        @Override public float getPixelIntensity() { return 0.8f; }
    };

    public Session(Context context) {
        Random random = new Random(1);
        for (int axis = 0; axis < 3; axis++) {
            for (int side = 0; side < 2; side++) {
                // The bottom stands on the floor.
                if (axis == 1 && side == 0) continue;
                int u = (axis + 1) % 3;
                int v = (axis + 2) % 3;
                int count = Math.round((BAG_MAX[u] - BAG_MIN[u]) * (BAG_MAX[v] - BAG_MIN[v]) / 0.0004f);
                for (int i = 0; i < count; i++) {
                    float[] feature = new float[6];
                    feature[axis] = side == 0 ? BAG_MIN[axis] : BAG_MAX[axis];
                    feature[u] = BAG_MIN[u] + random.nextFloat() * (BAG_MAX[u] - BAG_MIN[u]);
                    feature[v] = BAG_MIN[v] + random.nextFloat() * (BAG_MAX[v] - BAG_MIN[v]);
                    feature[3 + axis] = side == 0 ? -1f : 1f;
                    features.add(feature);
                }
            }
        }
    }

    public void configure(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    /** The camera has no camera2 id here, so no flash is found. */
    public CameraConfig getCameraConfig() {
        return null;
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        viewWidth = widthPx;
        viewHeight = heightPx;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
    }

    public Anchor createAnchor(final Pose pose) {
        return new Anchor() {
            @Override public Pose getPose() { return pose; }
            @Override public TrackingState getTrackingState() { return TrackingState.TRACKING; }
            @Override public void detach() {}
        };
    }

    public Frame update() throws CameraNotAvailableException {
        final long timestamp = SystemClock.elapsedRealtimeNanos();
        return new Frame() {
            @Override public long getTimestamp() { return timestamp; }
            @Override public Camera getCamera() { return camera; }
            @Override public LightEstimate getLightEstimate() { return light; }
            @Override public List<HitResult> hitTest(float x, float y) { return hitFloor(x, y); }
            @Override public PointCloud acquirePointCloud() { return pointCloud(timestamp); }
        };
    }

    private float focalLength() {
        return viewHeight / (2f * (float) Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES / 2)));
    }

    /** The floor where the ray from the camera through the screen point meets it, if it is in the floor's plane. */
    private List<HitResult> hitFloor(float x, float y) {
        float focal = focalLength();
        final float[] ray = cameraPose.rotateVector(new float[] {(x - viewWidth / 2f) / focal, (viewHeight / 2f - y) / focal, -1f});
        final float along = -cameraPose.ty() / ray[1];
        final Pose hit = Pose.makeTranslation(cameraPose.tx() + along * ray[0], 0f, cameraPose.tz() + along * ray[2]);
        if (config.getPlaneFindingMode() == Config.PlaneFindingMode.DISABLED || !(along > 0) || !floor.isPoseInPolygon(hit)) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new HitResult() {
            @Override public Pose getHitPose() { return hit; }
            @Override public Trackable getTrackable() { return floor; }
            @Override public float getDistance() { return along * (float) Math.sqrt(ray[0] * ray[0] + ray[1] * ray[1] + ray[2] * ray[2]); }
        });
    }

    /** The feature points (x, y, z, confidence) that face the camera and lie in its view. */
    private PointCloud pointCloud(final long timestamp) {
        Pose toCamera = cameraPose.inverse();
        float tanHalf = (float) Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES / 2));
        final FloatBuffer points = ByteBuffer.allocateDirect(features.size() * 16).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (float[] f : features) {
            float facing = (cameraPose.tx() - f[0]) * f[3] + (cameraPose.ty() - f[1]) * f[4] + (cameraPose.tz() - f[2]) * f[5];
            float[] local = toCamera.transformPoint(new float[] {f[0], f[1], f[2]});
            float depth = -local[2];
            if (facing > 0 && depth > 0 && Math.abs(local[1]) <= tanHalf * depth
                    && Math.abs(local[0]) * viewHeight <= tanHalf * depth * viewWidth) {
                points.put(f, 0, 3).put(1f);
            }
        }
        points.flip();
        return new PointCloud() {
            @Override public FloatBuffer getPoints() { return points; }
            @Override public long getTimestamp() { return timestamp; }
            @Override public void release() {}
            @Override public void close() {}
        };
    }
}
