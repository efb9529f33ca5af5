package homepage

import app.errors.DialogViewModel
import app.homepage2.HomePagePresenter

/**
 * The home page fragment's view model. The home screen's state lives in its tabs and their own
 * models, so this one carries the dialog and error handling every fragment's model has, and hands
 * the results that come back to the fragment to the home page's presenter.
 */
class HomeViewModel : DialogViewModel() {

    /** The home page's presenter, which takes the answers of the pickers its search card opens. */
    var homePagePresenter: HomePagePresenter? = null

    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        homePagePresenter?.onActivityResult(result, requestCode)
    }
}
