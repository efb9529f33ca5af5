/*
 * Shows a HES-code entry block made of a consent area with a checkbox, a code input with an info
 * icon and image, and a second passport input. Callers drive it through setState. The first call
 * runs initState once, for one-time setup of the chosen ComponentVisibility variant. Every call
 * then either hides the code area or runs applyState to set visibility and titles. Two private
 * text watchers on the code input react to typing. One shows the passport input, and the other
 * shows the consent area and unchecks the checkbox on empty input.
 */
package com.lorberix.mea.pegasus.ui.common.hes

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import animation.ConstraintSide
import animation.getStringRes
import animation.isVisible
import animation.setMargins
import app.extensions.getChildViews
import app.flow2.SimpleTextWatcher
import app.flow2.TextSpans
import app.ui.binding.HesCodeBinding
import app.util4.BooleanUtils.anyTrue
import app.util4.isNotNullOrEmpty
import app.util4.BooleanUtils.isTrue
import app.util4.BooleanUtils.orFalse
import nb0.Tooltip
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.content.ImageRepository

class PGSHesCodeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot true, so the binding's views become children of this
     * LinearLayout.
     */
    private val binding = HesCodeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Guards initState so it runs only on the first setState. Because it is public, setting it
     * back to false makes the next setState run initState again.
     */
    var initialized = false

    fun setHesCodeAreaVisible(visible: Boolean) {
        binding.secondArea.isVisible = visible
    }

    /**
     * A null code is written as an empty string, which clears the input.
     */
    fun setHesCode(data: String?) {
        binding.firstInput.setText(data ?: "")
    }

    val enteredHesCode
        get() = binding.firstInput.text

    /**
     * Reads the same input as enteredHesCode but returns null instead of empty text.
     */
    val processedHesCodeValue get() = if (hesCodeInputArea.text.isEmpty()) null else hesCodeInputArea.text

    val hesInformationIcon get() = binding.firstIcon

    val hesConsentCheckBox get() = binding.checkBox

    val hesConsentArea: LinearLayout
        get() = binding.firstArea

    val hesCodeArea get() = binding.secondArea

    val hesAreaTitle get() = binding.titleText

    val hesCodeInputArea get() = binding.firstInput

    val passportArea get() = binding.secondInput

    /**
     * Fires while the input is visible and its text is empty or exactly 10 characters. Typing the
     * tenth character fires it, nine characters do not, and clearing the field fires it. Each call
     * registers another watcher that is never removed.
     */
    fun addHesCodeCompleteListener(block: () -> Unit) {
        binding.firstInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString().orEmpty()
                val visible = binding.firstInput.isVisible
                if (visible && anyTrue(input.isEmpty(), input.length == 10)) {
                    block()
                }
            }
        })
    }

    /**
     * Reports on every change, while the input is visible, whether the text is non-empty.
     */
    fun addHesCodeChangeListener(block: (Boolean) -> Unit) {
        binding.firstInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString().orEmpty()
                if (binding.firstInput.isVisible) {
                    block(value.isNotEmpty())
                }
            }
        })
    }

    /**
     * Only the first state's variant gets one-time setup; later calls with another variant skip
     * initState. When showComponent is false, applyState is skipped, so everything but the hidden
     * code area keeps its previous configuration.
     */
    fun setState(state: ComponentVisibility) {
        if (!initialized) {
            initState(state)
            initialized = true
        }
        if (state.showComponent) {
            setHesCodeAreaVisible(true)
            applyState(state)
        } else {
            setHesCodeAreaVisible(false)
        }
    }

    /**
     * The branches yield different types, hence Any. SimpleVisibility needs no setup.
     */
    fun initState(state: ComponentVisibility): Any = when (state) {
        is ComponentVisibility.ModelVisibility -> {
            binding.firstInput.setHesCodeLabel()
            binding.firstIcon.setOnClickListener { showTooltip() }
            // The Glide request is prepared up front, and the image URL is loaded into the second
            // icon whenever the ImageRepository subscription emits it.
            val requestBuilder = Glide.with(binding.secondIcon).asDrawable()
            ImageRepository.loadImageById(R.string.passengerInformation_hesCode_image).subscribe { imgUrl: String ->
                requestBuilder.load(imgUrl).into(binding.secondIcon)
            }
            hesCodeInputArea.setText(state.uiModel?.initialHesCode)
        }

        is ComponentVisibility.SimpleVisibility -> Unit

        is ComponentVisibility.TitleVisibility -> {
            binding.firstIcon.setOnClickListener { showTooltip() }
            val requestBuilder = Glide.with(binding.secondIcon).asDrawable()
            ImageRepository.loadImageById(R.string.passengerInformation_hesCode_image).subscribe { imgUrl: String ->
                requestBuilder.load(imgUrl).into(binding.secondIcon)
            }
            // Fills the same label and subtitle as the PlainVisibility branch, but through
            // parametric text models.
            setupRiskyInformation()
        }

        is ComponentVisibility.PlainVisibility -> {
            setConsentCheckboxLabels()
            setRiskyInformationText()
        }
    }

    /**
     * The three labels are both format arguments and the substrings styled bold. Everything else
     * in the subtitle uses the regular style.
     */
    fun setConsentCheckboxLabels() {
        val labels = arrayOf(
            getStringRes(R.string.hesCode_hesConsent_documentNumber_checkbox_label),
            getStringRes(R.string.hesCode_hesConsent_hesCode_checkbox_label),
            getStringRes(R.string.hesCode_hesConsent_informed_checkbox_label)
        )
        binding.subtitleText.text = TextSpans.buildStyledText(
            context,
            getStringRes(R.string.passengerInformationScreen_hesArea_checkbox_label, *labels),
            R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
            labels.map { it to R.style.PGSTextAppearance_RobotoBold_12_GreyBase }
        )
    }

    fun setRiskyInformationText() {
        val infoText = getStringRes(R.string.hesCode_riskyPassengersOfCovid_info_text, getStringRes(R.string.hesCode_riskyPassengersOfCovidNotAllowed_info_text))
        // The argument text is resolved again on its own so that exact substring can be found
        // inside infoText and made bold.
        val boldText = getStringRes(R.string.hesCode_riskyPassengersOfCovidNotAllowed_info_text)
        binding.label.text = TextSpans.styleSubstrings(context, infoText, R.style.PGSTextAppearance_RobotoRegular_12_GreyBase, boldText to R.style.PGSTextAppearance_RobotoBold_12_GreyBase)
    }

    fun setupRiskyInformation() {

        ParametricLocalizedTextModel(
            mainTextId = R.string.hesCode_riskyPassengersOfCovid_info_text,
            mainTextStyle = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    textId = R.string.hesCode_riskyPassengersOfCovidNotAllowed_info_text,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_12_GreyBase
                ),
            )
        ).bindView(
            binding.label
        )

        // The subtitle uses the check-in form label here, unlike setConsentCheckboxLabels, with
        // the same three bold consent labels.
        ParametricLocalizedTextModel(
            mainTextId = R.string.checkinInformationForm_hesArea_checkbox_label,
            mainTextStyle = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
            parametricPairList = listOf(
                R.string.hesCode_hesConsent_documentNumber_checkbox_label,
                R.string.hesCode_hesConsent_hesCode_checkbox_label,
                R.string.hesCode_hesConsent_informed_checkbox_label,
            ).map {
                ParametricTextStylePair(
                    textId = it,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_12_GreyBase
                )
            }
        ).bindView(
            binding.subtitleText
        )
    }

    fun showTooltip() {
        val view = binding.firstIcon
        // A new tooltip is built each time, anchored above the info icon with an arrow.
        TooltipHelper.Builder(view)
            .setText(getStringRes(R.string.passengerInformationScreen_hesCode_tooltip_message))
            .setStyle(R.style.PGSTooltip_Gray)
            .setGravity(Tooltip.Position.TOP)
            .setShowArrow(true)
            .removeTimers()
            .build()
            .show()
    }

    fun applyState(state: ComponentVisibility) {
        when (state) {
            is ComponentVisibility.ModelVisibility -> {
                // Hides the consent area with its children, shows the code area, and drops the
                // passport watcher so the passport input stays hidden.
                binding.firstArea.setViewAndChildrenVisible(false)
                binding.secondArea.isVisible = true
                binding.firstInput.typeOriginal()
                // The optional title wins; otherwise the model's title is used, falling back to
                // the default title resource.
                binding.titleText.text = if (state.showOptionalTitle) {
                    getStringRes(R.string.passengerInformationScreen_hesArea_optional_title)
                } else {
                    state.uiModel?.title ?: getStringRes(R.string.passengerInformationScreen_hesArea_title)
                }
                binding.firstInput.editText.removeTextChangedListener(passportTextWatcher)
                binding.secondInput.isVisible = false
                state.uiModel?.image?.let { binding.secondIcon.setImageResource(it) }
            }

            is ComponentVisibility.SimpleVisibility -> {
                binding.firstArea.isVisible = false
                binding.firstInput.typeOriginal()
                binding.secondArea.isVisible = true
                // Removing before adding keeps exactly one passport watcher registered across
                // repeated applyState calls.
                binding.firstInput.editText.removeTextChangedListener(passportTextWatcher)
                binding.firstInput.editText.addTextChangedListener(passportTextWatcher)
                binding.titleText.text = getStringRes(R.string.passengerInformationScreen_hesArea_optional_title)
                // The watcher only reacts to later edits, so the current text sets the initial
                // visibility; null text counts as empty.
                binding.secondInput.isVisible = orFalse(binding.firstInput.editText.text?.isNotEmpty())
            }

            is ComponentVisibility.TitleVisibility -> {
                binding.titleText.text = if (state.showOptionalTitle) {
                    getStringRes(R.string.passengerInformationScreen_hesArea_optional_title)
                } else {
                    getStringRes(R.string.passengerInformationScreen_hesArea_title)
                }
                // With the optional title, the consent area appears only once a code is entered,
                // and the checkbox is reset on every apply. Otherwise the consent area is always
                // shown, and the watcher is removed so typing cannot hide it.
                if (state.showOptionalTitle) {
                    binding.firstInput.editText.removeTextChangedListener(consentTextWatcher)
                    binding.firstInput.editText.addTextChangedListener(consentTextWatcher)
                    binding.checkBox.isChecked = false
                    binding.firstArea.isVisible = enteredHesCode.isNotEmpty()
                } else {
                    binding.firstArea.isVisible = true
                    binding.firstInput.editText.removeTextChangedListener(consentTextWatcher)
                }
            }

            is ComponentVisibility.PlainVisibility -> {
                // Leaves only the consent area, with its top margin set to zero.
                binding.firstArea.setViewAndChildrenVisible(true)
                hesAreaTitle.isVisible = false
                hesCodeArea.isVisible = false
                hesConsentArea.setMargins(0, ConstraintSide.TOP)
            }
        }
    }

    /**
     * A non-ViewGroup receiver only changes its own visibility.
     */
    fun View.setViewAndChildrenVisible(visible: Boolean) {
        isVisible = visible
        // The children iterated are those of the receiver
        (this as? ViewGroup)?.getChildViews()?.forEach { it.isVisible = visible }
    }


    /**
     * Property initialisers run in declaration order during construction, after binding exists, so
     * this is set before applyState can use it.
     */
    private val passportTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            binding.secondInput.isVisible = s.isNotNullOrEmpty()
        }
    }

    private val consentTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Clearing the code unchecks consent, so consent has to be given again for a new code.
            if (isTrue(s?.toString()?.isEmpty())) {
                binding.checkBox.isChecked = false
            }
            binding.firstArea.isVisible = s.isNotNullOrEmpty()
        }
    }
}
