package com.lorberix.mea.pegasus.ui.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.localization.LocalizationHelper
import app.mvp3.BaseViewBindingActivity
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import onboarding.OnboardingPresenter
import onboarding.OnboardingView
import onboarding.OnboardingPageTransformer

abstract class OnboardingBaseActivity<T, P : OnboardingPresenter, VB : ViewBinding> :
    BaseViewBindingActivity<OnboardingView, P, VB>(), OnboardingView, ViewPager.OnPageChangeListener {

    private var vpPager: ViewPager? = null
    private var previousButton: PGSTextView? = null
    private var dotsIndicator: DotsIndicator? = null
    private var nextButton: PGSTextView? = null
    private var ivPlane: PGSImageView? = null

    val language: String by lazy {
        LocalizationHelper.getCurrentLanguageTag()
    }

    abstract fun getItems(): List<T>
    abstract fun createAdapter(): PagerAdapter
    open fun getIvPlane(): PGSImageView? = ivPlane
    open fun getDotsIndicator(): DotsIndicator? = dotsIndicator
    open fun getNextButton(): PGSTextView? = nextButton
    open fun getPreviousButton(): PGSTextView? = previousButton
    open fun getVpPager(): ViewPager? = vpPager

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        setupClickListeners()
        setupViewPager()
        adjustLayoutForSingle()
    }

    open fun adjustLayoutForSingle() {
        if (getItems().size == 1) {
            val layoutParams = android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            getIvPlane()?.layoutParams = layoutParams
        }
    }

    override fun setNextButtonText(text: String) {
        getNextButton()?.text = text
    }

    override fun setPreviousButtonText(text: String) {
        getPreviousButton()?.text = text
    }

    fun setupClickListeners() {
        val viewPager = getVpPager() ?: return

        getNextButton()?.setOnClickListener { handleNextClick(viewPager) }
        getPreviousButton()?.setOnClickListener { handlePreviousClick(viewPager) }
    }

    private fun handleNextClick(viewPager: ViewPager) {
        if (viewPager.currentItem == getItems().size - 1) {
            presenter.onHomeClick()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        }
    }

    private fun handlePreviousClick(viewPager: ViewPager) {
        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, false)
        }
    }

    fun setupViewPager() {
        getVpPager()?.run {
            adapter = createAdapter()
        }

        if (getItems().size == 1) {
            getPreviousButton()?.setVisibility(false)
            getDotsIndicator()?.setVisibility(false)
            presenter.onUnderstoodClick()
        } else {
            presenter.onPreviousClick()
            presenter.onNextClick()
            getVpPager()?.let { viewPager ->
                getDotsIndicator()?.attachTo(viewPager)
                viewPager.setPageTransformer(false, OnboardingPageTransformer())
                viewPager.addOnPageChangeListener(this)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        updatePreviousVisibility(position)
        updateNextButton(position)
    }

    fun updatePreviousVisibility(position: Int) {
        getPreviousButton()?.setVisibility(position != 0, true)
    }

    fun updateNextButton(position: Int) {
        if (position == getItems().size - 1) {
            presenter.onUnderstoodClick()
        } else {
            presenter.onNextClick()
        }
    }

    // Slides the plane image across the screen in step with the selected page
    fun animateIndicator(selectedPosition: Int) {
        getIvPlane()?.let {
            val lastIndex: Int = getItems().size - 1
            val resourceUtils = ResourceUtils
            val endPosition: Int = resourceUtils.windowInsetBottom -
                    resourceUtils.getDimensionPixelSize(R.dimen.space_x_small) - it.getWidth()
            val offsetStart: Int = resourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
            val distanceTravelable: Int = endPosition - offsetStart
            val targetX: Float = when (selectedPosition) {
                0 -> offsetStart.toFloat()
                lastIndex -> endPosition.toFloat()
                else -> (distanceTravelable * selectedPosition / lastIndex).toFloat()
            }
            it.animate().setDuration(1000).x(targetX).start()
        }
    }
}
