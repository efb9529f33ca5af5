package announcement

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * Declares no members of its own; its behaviour comes from BaseDialogPresenter and DialogListener.
 */
internal class AnnouncementEmptyFragment : BaseDialogPresenter<Any>(), DialogListener
