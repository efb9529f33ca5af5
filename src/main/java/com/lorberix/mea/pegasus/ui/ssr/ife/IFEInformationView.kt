/*
 * A vertical block with two consent checkboxes and a free-text information line, built on a layout
 * supplied by the subclass. On construction it inflates that layout, binds views, then writes both
 * checkbox labels. Each label is one localized sentence with shorter localized phrases substituted
 * into it, and those phrases are styled bold grey and registered as tappable links through
 * SpannableTextHelper. The public setters only push state into the child views; checked state is
 * never read back here.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.lorberix.mea.pegasus.ui.common.PGSAlignedCheckboxView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import animation.getStringRes

import app.flow2.SpannableTextHelper

abstract class IFEInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {


    abstract val layoutId: Int
    abstract val securityPolicyCheckbox: PGSAlignedCheckboxView
    abstract val passengerInfoCheckbox: PGSAlignedCheckboxView
    abstract val informationTextView: PGSTextView

    /**
     * Inflation and binding come first because both setup calls write into the checkbox text views
     * that the subclass supplies.
     */
    init {
        inflate(context, layoutId, this)
        ButterKnife.bind(this)
        orientation = VERTICAL
        setupSecurityPolicyText()
        setupPassengerInfoText()
    }

    fun setRequiredInformation(text: String) {
        informationTextView.text = text
    }


    fun setPassengerInfoChecked(isChecked: Boolean) {
        passengerInfoCheckbox.setChecked(isChecked)
    }

    fun setSecurityPolicyChecked(isChecked: Boolean) {
        securityPolicyCheckbox.setChecked(isChecked)
    }

    /**
     * The clarification phrase is used twice: as the argument filled into the share-info sentence,
     * and as the styled link target, so the link lands on that same substring of the finished
     * sentence.
     */
    fun setupPassengerInfoText() {
        val clarificationText = getStringRes(R.string.general_sharePassengerInfoClarification_text)
        val sharePassengerInfoText = getStringRes(R.string.general_sharePassengerInfo_text, clarificationText)
        val clarificationLabel = SpannableTextHelper.styleSubstrings(
            context,
            clarificationText,
            R.style.PGSTextAppearance_Validation_RobotoBold_GreyBase
        )
        SpannableTextHelper.setLinks(
            sharePassengerInfoText,
            passengerInfoCheckbox.textView,
            arrayOf<CharSequence>(clarificationLabel)
        ) { onPassengerInfoLinkClick(it) }
    }

    /**
     * Three phrases are fetched and each is styled as a link label, then all three are passed in
     * the same order as arguments of the security-policy sentence; the link array keeps that order
     * too.
     */
    fun setupSecurityPolicyText() {
        val generalInformationText = getStringRes(R.string.general_ifePegasusInfo_text)
        val policyLabel = SpannableTextHelper.styleSubstrings(
            context,
            generalInformationText,
            R.style.PGSTextAppearance_Validation_RobotoBold_GreyBase
        )

        val securityPolicyText = getStringRes(R.string.general_ifeSecurityPolicyDetails_text)
        val policyDetailsLabel = SpannableTextHelper.styleSubstrings(
            context,
            securityPolicyText,
            R.style.PGSTextAppearance_Validation_RobotoBold_GreyBase
        )
        val clarificationText = getStringRes(R.string.general_ifeClarificationInfo_text)
        val clarificationDetailsLabel = SpannableTextHelper.styleSubstrings(
            context,
            clarificationText,
            R.style.PGSTextAppearance_Validation_RobotoBold_GreyBase
        )
        val ifeSecurityText = getStringRes(
            R.string.general_ifeSecurityPolicyInfo_text,
            generalInformationText,
            securityPolicyText,
            clarificationText
        )
        // The click callback receives all three phrases beside the clicked text, so the handler
        // has each of them to compare against the link that was tapped.
        SpannableTextHelper.setLinks(
            ifeSecurityText,
            securityPolicyCheckbox.textView,
            arrayOf<CharSequence>(policyLabel, policyDetailsLabel, clarificationDetailsLabel)
        ) { onSecurityPolicyLinkClick(generalInformationText, securityPolicyText, clarificationText, it) }
    }

    private fun onPassengerInfoLinkClick(sharePassengerInfoLabel: String) {


    }

    private fun onSecurityPolicyLinkClick(policyLabel: String, policyDetailsLabel: String, clarificationDetailsLabel: String, clickableText: String) {


    }
}
