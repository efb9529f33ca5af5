package torrenor

import android.content.Intent
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainPresenterImpl
import app.core.DialogListener
import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost

class TorreNorActivityResultHandler : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {
  var handled = false

  /**
   * Set once the related-PNR flow is enabled, so back from that flow goes to the home page.
   */
  fun shouldNavigateToHome(): Boolean = handled

  /**
   * The result also goes to the TorreNorMainPresenterImpl from createViewModel, and is
   * skipped when that returns null.
   */
  override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
    super.onActivityResultReceived(requestCode, resultCode, data)
    val main = getChild(TorreNorMainPresenterImpl::class.java)
    main?.onActivityResultReceived(requestCode, resultCode, data)
  }
}
