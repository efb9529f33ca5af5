package app.masterpass.cards

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

/**
 * No body; behaviour comes from BaseDialogPresenter and DialogListener.
 */
class SavedCardsBaseFragment : BaseDialogPresenter<SavedCardsView>(), DialogListener
