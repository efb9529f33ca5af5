/*
 * View contract for the barcode dialog: a loading toggle and the rendered bitmap.
 */
package zenvalor

import android.graphics.Bitmap
import mvp2.BackNavigationWarningHost

interface ZenvaLorBitmapView : BackNavigationWarningHost {

    fun setLoadingVisible(visible: Boolean)

    fun setBarcodeBitmap(barcodeBitmap: Bitmap)
}
