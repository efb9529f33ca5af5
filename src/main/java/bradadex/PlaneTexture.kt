/*
 * Extensions on ArSceneView that retexture or switch off the plane overlay, and that hit-test the
 * center of the view.
 */
package bradadex

import com.google.ar.core.HitResult
import com.google.ar.sceneform.ArSceneView

fun ArSceneView.applyPlaneTexture(drawableResId: Int) {
    val samplerBuilder = com.google.ar.sceneform.rendering.Texture.Sampler.builder()
    samplerBuilder.setMinFilter(com.google.ar.sceneform.rendering.Texture.Sampler.MinFilter.LINEAR)
    samplerBuilder.setMagFilter(com.google.ar.sceneform.rendering.Texture.Sampler.MagFilter.LINEAR)
    // REPEAT tiles the image across planes larger than one copy of the texture.
    samplerBuilder.setWrapMode(com.google.ar.sceneform.rendering.Texture.Sampler.WrapMode.REPEAT)
    val sampler = samplerBuilder.build()
    // Texture loading is asynchronous; thenAcceptBoth below waits for both this future and the
    // plane material, and skips the assignment if either future fails.
    val texFuture = com.google.ar.sceneform.rendering.Texture.builder()
        .setSource(context, drawableResId)
        .setSampler(sampler)
        .build()
    planeRenderer.material.thenAcceptBoth(
        texFuture,
        ::setMaterialTexture
    )
}

private fun setMaterialTexture(
    material: com.google.ar.sceneform.rendering.Material,
    texture: com.google.ar.sceneform.rendering.Texture
) {
    material.setTexture("texture", texture)
}

fun ArSceneView.disablePlaneRenderer() {
    planeRenderer?.setEnabled(false)
}

// Hit test at the center of the view.
fun ArSceneView.centerHitResult(): HitResult? {
    // Returns null when no frame is available yet or the ray hits nothing.
    return arFrame?.hitTest(width * 0.5f, height * 0.5f)?.firstOrNull()
}
