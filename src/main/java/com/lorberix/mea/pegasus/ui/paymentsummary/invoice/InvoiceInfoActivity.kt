/*
 * Wraps InvoiceInfoFragment in an activity that hands the filled invoice form back to its caller
 * as an activity result. A caller starts it with the event from createIntent. The presenter's call
 * to returnInvoiceInfo stores the model under one extra key and closes the screen, and the caller
 * reads it back with getInvoiceInfo.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice

import android.app.Activity
import android.content.Intent

import app.mvp3.BaseActivity
import invoiceinfo.InvoiceInfoPresenter
import invoiceinfo.InvoiceInfoView

import app.navigation5.ActivityNavigationEvent as ActivityConfig

class InvoiceInfoActivity : BaseActivity<InvoiceInfoView, InvoiceInfoPresenter>(), InvoiceInfoView {
    companion object {
        private const val KEY_INVOICE_INFO_FORM = "KEY_INVOICE_INFO_FORM"

        /**
         * The argument becomes the request code that the caller sees again with the result.
         */
        fun createIntent(resultCode: Int): ActivityConfig {
            return ActivityConfig(InvoiceInfoActivity::class.java, requestCode = resultCode)
        }

        fun getInvoiceInfo(data: Intent): InvoiceModel {
            // An absent extra yields an empty InvoiceModel, so this never returns null.
            return data.getParcelableExtra(KEY_INVOICE_INFO_FORM) ?: InvoiceModel()
        }
    }

    override fun returnInvoiceInfo(uiModel: InvoiceModel) {
        val resultData = Intent()
        resultData.putExtra(KEY_INVOICE_INFO_FORM, uiModel)
        // The result is set before finish so that it reaches the caller.
        setResult(Activity.RESULT_OK, resultData)
        finish()
    }

    override fun createPresenter() = InvoiceInfoPresenter()

    override fun createFragment() = InvoiceInfoFragment.newInstance()
}
