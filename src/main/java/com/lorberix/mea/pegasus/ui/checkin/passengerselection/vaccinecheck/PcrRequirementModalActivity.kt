/*
 * Shows a modal that explains COVID flight requirements and lists the affected passengers' names,
 * with the logic held in PcrRequirementPresenter. The PcrRequirementModel arrives as a parcelable
 * extra and is handed to the presenter during setup. The PcrRequirementView methods implemented
 * here toggle the content sections, list the names and finish the screen with a result. A caller
 * launches the screen with buildNavigation and reads the outcome from the result intent with
 * isUserDismissed.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck

import app.activity.BaseInjectActivity
import app.activity.PcrRequirementModel
import app.activity.PcrRequirementPresenter
import app.activity.PcrRequirementView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import animation.setVisible
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import unnamed.ExtraDelegate
import app.util4.BooleanUtils

class PcrRequirementModalActivity : BaseInjectActivity<PcrRequirementView, PcrRequirementPresenter>(), PcrRequirementView {

  @BindView(R.id.activity_pcr_requirement_text_view_information_title)
  lateinit var textViewInformationTitle: PGSTextView

  @BindView(R.id.activity_pcr_requrement_linearlayout_passenger_area)
  lateinit var linearLayoutPassengerList: LinearLayout
  
  @BindView(R.id.activity_pcr_requirement_text_view_information)
  lateinit var textViewInformation: PGSTextView

  // Read from the launching intent's extras on first access
  private val model: PcrRequirementModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
    intent.extras?.getParcelable<Parcelable>(KEY_MODEL) as PcrRequirementModel
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_pcr_requirement
  }

  override fun createPresenter(): PcrRequirementPresenter {
    return PcrRequirementPresenter()
  }

  override fun getScreenData(): Void? {
    return null
  }

  override fun onCreateViewSetup(savedInstanceState: Bundle?) {
    super.onCreateViewSetup(savedInstanceState)
    configureToolbar()
    bindInformationText()
    // The model is first read from the intent extras here, after the toolbar and the static
    // information text are set up.
    presenter.loadRequirements(model)
  }

  private fun configureToolbar() {
    toolbar.apply {
      setToolbarTitle(LocalizedStrings.getString(R.string.checkin_pcrRequirementModal_screen_title))
      setToolbarVisibleState(false)
    }
  }

  override fun setContentVisible(visible: Boolean) {
    linearLayoutPassengerList.setVisible(visible)
  }

  override fun setRequirementVisible(visible: Boolean) {
    textViewInformationTitle.setVisible(visible)
  }

  override fun setDismissed(dismissed: Boolean) {
    // The result code is RESULT_OK in every case; only the boolean extra tells the caller whether
    // the user dismissed. The screen finishes right after.
    val intent = Intent()
    intent.putExtra(KEY_USER_DISMISSED_INFO, dismissed)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun bindInformationText() {
    val generalCovidRequirement = LocalizedStrings.getString(R.string.checkin_pcrRequirementModal_immuneOrVaccineRequired_text)
    val pcrRequirement = LocalizedStrings.getString(R.string.checkin_pcrRequirementModal_pcrRequired_text)

    // Both requirement fragments are substituted into the combined requirements template as format
    // arguments.
    val joinedString = LocalizedStrings.getString(
        R.string.checkin_pcrRequirementModal_covidFlightRequirements_text,
        *arrayOf(generalCovidRequirement, pcrRequirement)
    )

    // The whole text gets the regular grey style, and the list pairs each of the two fragments
    // with the bold style, giving two (fragment, bold style) entries.
    textViewInformation.text = TextSpans.buildStyledText(
        textViewInformation.context,
        joinedString,
        R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
        arrayOf(generalCovidRequirement, pcrRequirement).map { it to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase }
    )
  }

  override fun showPassengerNames(passengerList: List<String>) {
    // Clearing first keeps repeated calls from stacking duplicate rows.
    linearLayoutPassengerList.removeAllViewsInLayout()
    passengerList.forEach {
      // Each name becomes one bulleted grey text row with space_x_small padding on all four sides,
      // so two names yield two rows.
      PGSTextView(linearLayoutPassengerList.context).apply {
        text = it
        setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.space_xx_small)
        setTextColor(ResourceUtils.getColor(R.color.grey800))
        setPadding(
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        )
      }.let {
        linearLayoutPassengerList.addView(it)
      }
    }
  }

  @OnClick(R.id.activity_pcr_requirement_button_back)
  fun onBackButtonPressed() {
    // The back button and the system back path both report a dismissal to the presenter.
    presenter.onDismiss()
  }

  @OnClick(R.id.activity_pcr_requirement_button_proceed)
  fun onProceedButtonPressed() {
    // Proceeding calls restore on the presenter rather than onDismiss.
    presenter.restore()
  }

  override fun isBackHandledByFragment(): Boolean {
    // The presenter is notified before the base class decides whether back is handled.
    presenter.onDismiss()
    return super.isBackHandledByFragment()
  }

  companion object Launcher {
    /**
     * Packs the model under KEY_MODEL, the same key the model delegate reads, and attaches the
     * fixed request code the caller can match when the result arrives.
     */
    fun buildNavigation(model: PcrRequirementModel): ActivityNavigationEvent {
      return ActivityNavigationEvent(
          PcrRequirementModalActivity::class.java,
          bundle = Bundle().apply { putParcelable(KEY_MODEL, model) },
          requestCode = requestCode
      )
    }

    /**
     * Returns false when data is null or the extra is missing, because both cases fall back to
     * false.
     */
    fun isUserDismissed(data: Intent?) = BooleanUtils.isTrue(
        data?.getBooleanExtra(KEY_USER_DISMISSED_INFO, false)
    )

    private const val requestCode = 65475

    private const val KEY_MODEL = "KEY_MODEL"

    private const val KEY_USER_DISMISSED_INFO = "KEY_USER_DISMISSED_INFO"
  }

}
