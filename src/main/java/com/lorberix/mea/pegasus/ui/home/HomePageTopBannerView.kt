/*
 * Horizontal banner for the top of the home page that shows a membership greeting or a login
 * prompt, a notification badge and, only in external or test builds, an endpoint chooser icon.
 * Callers push state through bindUiModel or showLoggedOutState and register click callbacks on the
 * membership area, the notification icon and the chooser icon. The chooser icon's visibility and
 * its click listener are gated by the same build check, so they stay in step.
 */
package com.lorberix.mea.pegasus.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.HomePageTopBannerBinding
import app.cards.TextViewUIModel
import com.renbefen.pegasus.R
import animation.getStringRes
import animation.setVisible
import animation.setVisibleAnimated
import app.homepage2.HomePageTopBannerUIModel
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import app.flow2.BuildEnvironment
import app.flow2.TextSpans

class HomePageTopBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val binding: HomePageTopBannerBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates the layout directly into this view, so the row settings below apply to its
        // children.
        binding = HomePageTopBannerBinding.inflate(inflater, this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        updateEndpointChooserVisibility()
    }

    fun bindUiModel(uiModel: HomePageTopBannerUIModel) {

        setNotificationBadgeVisible(uiModel.hasUnreadNotification)

        // A null name is the logged-out case: a sign-up hint and a remote-config login label
        // replace the points and the greeting.
        if (uiModel.name == null) {
            binding.pointText.text =
                getStringRes(R.string.Insider_homepage_login_sign_up_bolbolari_kacirma_key)
            binding.nameText.bindModel(
                TextViewUIModel(
                    text = RemoteConfigProvider.getConfigValue(OnboardingKey.MAIN_MENU_LOGIN_KEY),
                    textAppearanceResId = R.style.PGSTextAppearance_Validation_RobotoBold_White
                )
            )
        } else {
            binding.pointText.text = uiModel.point
            // Formats the welcome message with the name inserted, then styles the whole text
            // regular and only the name substring bold.
            binding.nameText.text = TextSpans.styleSubstrings(
                context = context,
                mainText = getStringRes(R.string.mainMenu_membership_welcome_message, uiModel.name),
                mainTextStyle = R.style.PGSTextAppearance_Validation_RobotoRegular_White,
                uiModel.name to R.style.PGSTextAppearance_Validation_RobotoBold_White
            )
        }
    }

    fun showLoggedOutState() {
        // The null name sends bindUiModel down its logged-out branch.
        bindUiModel(HomePageTopBannerUIModel(null, null, false))
    }

    fun updateEndpointChooserVisibility() {
        binding.endpointChooserImage.setVisible(BuildEnvironment.isExternal() || BuildEnvironment.isTestBuild())
    }

    fun setMembershipAreaVisibleWithAnimation(visible: Boolean) {
        binding.membershipArea.setVisibleAnimated(visible)
    }

    fun setNotificationBadgeVisible(visible: Boolean) {
        binding.notificationBadge.setVisible(visible)
        // The animation is only started when the badge is shown; when hiding, nothing is called on
        // it.
        if (visible) {
            binding.notificationAnimation.playAnimation()
        }
    }

    fun setNotificationLayoutVisibleWithAnimation(visible: Boolean) {
        binding.notificationLayout.setVisibleAnimated(visible)
    }

    fun setOnClickListenerEndpointChooserIcon(listener: () -> Unit) {
        // In other builds no listener is attached, so the icon, which is hidden there, does
        // nothing.
        if (BuildEnvironment.isExternal() || BuildEnvironment.isTestBuild()) {
            binding.endpointChooserImage.setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setOnClickListenerMembershipArea(listener: () -> Unit) {
        binding.membershipArea.setOnClickListener {
            listener.invoke()
        }
    }

    fun setOnClickListenerNotificationIcon(listener: () -> Unit) {
        binding.notificationLayout.setOnClickListener { listener.invoke() }
    }
}
