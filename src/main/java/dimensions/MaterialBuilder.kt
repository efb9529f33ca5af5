/*
 * Collects material parameters, lets a block adjust them, then writes them to a Sceneform
 * material.
 */
package dimensions

import android.graphics.Color
import bradadex.toColor
import com.google.ar.sceneform.rendering.Material

class MaterialBuilder(
    var color: Int = Color.WHITE,
    var metallic: Int = 0,
    var roughness: Int = 40,
    var reflectance: Int = 50
) {

    fun apply(
        material: Material?,
        block: MaterialBuilder.() -> Unit = { }
    ) {

        block.invoke(this)

        // The block runs even when material is null; only the writes are skipped.
        material?.let {
            it.setFloat3("color", color.toColor())
            // Percent fields become 0..1 floats, so roughness 40 is written as 0.4.
            it.setFloat("metallic", metallic / 100f)
            it.setFloat("roughness", roughness / 100f)
            it.setFloat("reflectance", reflectance / 100f)
        }

    }

}
