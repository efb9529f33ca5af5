package forgotpassword

import solrania.SolraNiaPresenter
import mvp2.BackNavigationWarningHost
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.util4.orFalse

/**
 * Passes back and up navigation on to the nested forgot password and additional security presenters.
 */
class ForgotPasswordDelegateFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {

    /**
     * Own handling first; the forgot password presenter is asked only if that fails, and a null
     * presenter counts as unhandled.
     */
    override fun onBackPressed(): Boolean {
        return super.onBackPressed() || createViewModel(this, ForgotPasswordPresenter::class.java)?.onBackPressed().orFalse()
    }

    /**
     * Up, unlike back, goes to the additional security presenter.
     */
    override fun onUpPressed(): Boolean {
        return super.onUpPressed() || createViewModel(this, SolraNiaPresenter::class.java)?.onUpPressed().orFalse()
    }

}
