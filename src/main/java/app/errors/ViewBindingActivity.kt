/*
 * Activity base that slides screens in from the bottom on create and out to the bottom on finish,
 * with no animation for the other activity; the inflating function goes straight to
 * BaseViewBindingActivity.
 */
package app.errors

import android.os.Bundle
import android.view.LayoutInflater
import com.renbefen.pegasus.R

abstract class ViewBindingActivity<VB : androidx.viewbinding.ViewBinding>(
    layoutInflater: (LayoutInflater) -> VB,
) : BaseViewBindingActivity<VB>(layoutInflater) {

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_empty, R.anim.slide_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_empty)
    }
}
