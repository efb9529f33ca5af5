// Stands in for Sceneform's Camera (com.google.ar.sceneform, archived and not served): the scene's
// viewpoint node.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private static final float VERTICAL_FOV_DEGREES = 60f;

    private int viewWidth;
    private int viewHeight;

    Camera() {
        setName("Camera");
    }

    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Screen pixels (z = distance in front) of a world point, through a pinhole with a 60 degree vertical view. */
    public Vector3 worldToScreenPoint(Vector3 point) {
        Vector3 local = worldToLocalPoint(point);
        float depth = -local.z;
        float focal = viewHeight / (2f * (float) Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES / 2)));
        if (depth <= 0f) {
            return new Vector3(Float.NaN, Float.NaN, depth);
        }
        return new Vector3(viewWidth / 2f + focal * local.x / depth, viewHeight / 2f - focal * local.y / depth, depth);
    }

    /** The ray from the camera through the screen point, the inverse of worldToScreenPoint. */
    public Ray screenPointToRay(float x, float y) {
        float focal = viewHeight / (2f * (float) Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES / 2)));
        Vector3 local = focal == 0f ? Vector3.forward() : new Vector3((x - viewWidth / 2f) / focal, (viewHeight / 2f - y) / focal, -1f);
        return new Ray(getWorldPosition(), Quaternion.rotateVector(getWorldRotation(), local));
    }
}
