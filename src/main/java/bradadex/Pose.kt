package bradadex

import com.google.ar.core.HitResult
import com.google.ar.core.Pose
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Compares translations only; rotation is ignored.
 */
fun Pose.distanceBetween(pose: Pose): Float {
    return sqrt(
        (tx() - pose.tx()).pow(2) +
            (ty() - pose.ty()).pow(2) +
            (tz() - pose.tz()).pow(2)
    )
}

fun Pose.toQuaternion(): Quaternion {
    // Both sides use the order x, y, z, w.
    return Quaternion(qx(), qy(), qz(), qw())
}

fun Pose.toVector3(): Vector3 {
    return Vector3(tx(), ty(), tz())
}

/**
 * The first hit of a ray cast through the middle of the view, or null without a frame or a hit.
 */
fun ArSceneView.hitTestCenter(): HitResult? =
    arFrame?.hitTest(width / 2f, height / 2f)?.firstOrNull()
