/*
 * Draws a rounded card holding a title, an optional message, an optional badge and an icon that is
 * either a static image or a Lottie animation. Content arrives as a HomeActionCardUiModel passed
 * to bindUiModel, either from callers or, during construction, from readAttributes, which builds
 * one from XML attributes. Construction order matters: readAttributes also calls applyTypedArray
 * to overwrite the colour and corner fields, and only then does init build the background shape
 * from them, so later changes to those fields do not reach the background. Icon visibility is
 * switched between the image and the Lottie view by bindUiModel, showStaticIcon and playAnimation.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.cardview.widget.CardView
import animation.getColorCompat
import animation.getDimensionPixelSize
import animation.getStringRes
import animation.setVisible
import app.cards.HomeActionCardUiModel
import app.flow2.SpannableTextHelper
import app.ui.binding.HomeActionCardBinding
import com.airbnb.lottie.LottieDrawable
import com.renbefen.pegasus.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import androidx.core.content.ContextCompat

class PGSHomeActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * As a property initializer this runs before the init block, so the child views exist when
     * readAttributes binds a model into them.
     */
    private val binding = HomeActionCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Default fill, kept when the XML gives no colour at index 4.
     */
    @ColorInt private var backgroundColor: Int = getColorCompat(R.color.neutral_white)

    /**
     * All four corners start at space_x_small and can each be overridden separately from XML.
     */
    @Px private var cornerRadiusTopLeft: Int = getDimensionPixelSize(R.dimen.space_x_small)
    @Px private var cornerRadiusTopRight: Int = getDimensionPixelSize(R.dimen.space_x_small)
    @Px private var cornerRadiusBottomRight: Int = getDimensionPixelSize(R.dimen.space_x_small)
    @Px private var cornerRadiusBottomLeft: Int = getDimensionPixelSize(R.dimen.space_x_small)

    init {
        // With null attrs nothing is read, so a card created in code keeps the default colours and
        // corners and shows empty views until bindUiModel is called.
        readAttributes(attrs)
        // The background is built only here; the 0 passed as corner family in
        // getBackgroundShapeDrawable is Material's rounded family, so each corner is rounded to
        // its stored radius.
        this.background = this.getBackgroundShapeDrawable()
    }

    // Shape with the configured corner sizes, filled with the background colour
    private fun getBackgroundShapeDrawable(): MaterialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel()
            .toBuilder()
            .setTopLeftCorner(0, cornerRadiusTopLeft.toFloat())
            .setTopRightCorner(0, cornerRadiusTopRight.toFloat())
            .setBottomRightCorner(0, cornerRadiusBottomRight.toFloat())
            .setBottomLeftCorner(0, cornerRadiusBottomLeft.toFloat())
            .build(),
    ).apply { setFillColor(ColorStateList.valueOf(backgroundColor)) }

    fun bindUiModel(uiModel: HomeActionCardUiModel) {
        binding.homeActionCardViewTextViewTitle.text = SpannableTextHelper.styleSubstrings(context, uiModel.title, uiModel.titleTextAppearance)
        binding.homeActionCardViewTextViewMessage.text = SpannableTextHelper.styleSubstrings(context, uiModel.message, uiModel.messageTextAppearance)
        // An empty message hides its view; readAttributes passes "" when no message resource is
        // set.
        binding.homeActionCardViewTextViewMessage.setVisible(uiModel.message.isNotEmpty())
        // Badge visibility does not depend on the text, so a badge can be shown with empty text.
        binding.homeActionCardViewBadgeView.setVisible(uiModel.showBadge)
        binding.homeActionCardViewBadgeView.text = uiModel.badgeText
        // A null tint leaves the badge's previous tint in place, so rebinding a card keeps the
        // last colour set.
        uiModel.badgeTintColor?.toInt()?.let {
            binding.homeActionCardViewBadgeView.backgroundTintColor = ContextCompat.getColor(context, it)
        }
        // With an icon the image is set but not made visible here; the branch at the end decides.
        // Without one the image is cleared and hidden, and showStaticIcon then keeps it hidden
        // because its drawable is null.
        uiModel.iconSrc?.toInt()?.let {
            binding.homeActionCardViewImageViewStaticIcon.setImageResource(it)
        } ?: run {
            binding.homeActionCardViewImageViewStaticIcon.setImageDrawable(null)
            binding.homeActionCardViewImageViewStaticIcon.setVisible(false)
        }
        // Without an animation the Lottie view is hidden and paused and the static icon is shown
        // if it has a drawable; with one the animation is loaded and the branch below decides
        // visibility.
        uiModel.animationSrc?.toInt()?.let {
            binding.homeActionCardViewLottieIcon.setAnimation(it)
        } ?: run {
            showStaticIcon()
            binding.homeActionCardViewLottieIcon.setVisible(false)
        }

        // Plays only when autoplay is on and an animation is set; for example, an animation
        // without autoplay falls to showStaticIcon, which hides and pauses the Lottie view.
        if (uiModel.autoPlayAnimation && uiModel.animationSrc != null) {
            playAnimation()
        } else {
            showStaticIcon()
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        val styleable = PGSPhoneNumberViewStyleable.PGSHomeActionCardView
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, styleable)
            // Indices follow the attribute order of the PGSHomeActionCardView styleable
            val titleResId = typedArray.getResourceId(13, -1)
            val messageResId = typedArray.getResourceId(10, -1)
            val titleTextAppearance = typedArray.getResourceId(14, R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase)
            val messageTextAppearance = typedArray.getResourceId(11, R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase)
            val badgeTextResId = typedArray.getResourceId(2, -1)
            // -1 marks an unset resource here; it becomes null or an empty string before it
            // reaches the model.
            val animationSrc = typedArray.getResourceId(0, -1)
            val iconSrc = typedArray.getResourceId(9, -1)
            val badgeTintColor = typedArray.getResourceId(3, -1)
            val showBadge = typedArray.getBoolean(12, false)
            val autoPlayAnimation = typedArray.getBoolean(1, false)

            // Colour and corners must be stored before init builds the background shape from these
            // fields.
            applyTypedArray(typedArray)

            // Missing text resources become empty strings rather than nulls.
            val title = titleResId.takeIf { it != -1 }?.let { getStringRes(it) } ?: ""
            val message = messageResId.takeIf { it != -1 }?.let { getStringRes(it) } ?: ""
            val badgeText = badgeTextResId.takeIf { it != -1 }?.let { getStringRes(it) } ?: ""

            bindUiModel(
                HomeActionCardUiModel(
                    title = title,
                    message = message,
                    titleTextAppearance = titleTextAppearance,
                    messageTextAppearance = messageTextAppearance,
                    badgeText = badgeText,
                    showBadge = showBadge,
                    autoPlayAnimation = autoPlayAnimation,
                    animationSrc = animationSrc.takeIf { it != -1 },
                    iconSrc = iconSrc.takeIf { it != -1 },
                    badgeTintColor = badgeTintColor.takeIf { it != -1 },
                ),
            )
            // Recycled only after every read, including those in applyTypedArray; the array must
            // not be used after this call.
            typedArray.recycle()
        }
    }

    /**
     * Each read falls back to the current field value, so an attribute left out of the XML keeps
     * the default from the field initializer. Calling this after construction updates the fields
     * but does not rebuild the background.
     */
    fun applyTypedArray(typedArray: TypedArray) {
        backgroundColor = typedArray.getColor(4, backgroundColor)
        cornerRadiusTopLeft = typedArray.getDimensionPixelSize(7, cornerRadiusTopLeft)
        cornerRadiusTopRight = typedArray.getDimensionPixelSize(8, cornerRadiusTopRight)
        cornerRadiusBottomRight = typedArray.getDimensionPixelSize(5, cornerRadiusBottomRight)
        cornerRadiusBottomLeft = typedArray.getDimensionPixelSize(6, cornerRadiusBottomLeft)
    }

    /**
     * The image is shown only if it holds a drawable; the Lottie view is hidden and paused so its
     * playback stops.
     */
    fun showStaticIcon() {
        binding.homeActionCardViewImageViewStaticIcon.setVisible(binding.homeActionCardViewImageViewStaticIcon.drawable != null)
        binding.homeActionCardViewLottieIcon.setVisible(false)
        binding.homeActionCardViewLottieIcon.pauseAnimation()
    }

    /**
     * The default repeat count LottieDrawable.INFINITE loops the animation until showStaticIcon
     * pauses it. The static icon is hidden whether or not it has a drawable.
     */
    fun playAnimation(animationRepeatCount: Int = LottieDrawable.INFINITE) {
        binding.homeActionCardViewImageViewStaticIcon.setVisible(false)
        binding.homeActionCardViewLottieIcon.setVisible(true)
        binding.homeActionCardViewLottieIcon.setRepeatCount(animationRepeatCount)
        binding.homeActionCardViewLottieIcon.playAnimation()
    }
}
