// Stands in for Fresco's SimpleDraweeView (com.facebook.drawee.view), which the original build
// renamed to drawee.DraweeBaseView; it hands everything on to the real view.
package drawee

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

open class DraweeBaseView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SimpleDraweeView(context, attrs, defStyleAttr)
