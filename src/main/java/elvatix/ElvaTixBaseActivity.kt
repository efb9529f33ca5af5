package elvatix

import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseViewBindingActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the refund amount screen: a presenter screen whose views come from a view binding.
 */
abstract class ElvaTixBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseViewBindingActivity<V, P, VB>()
