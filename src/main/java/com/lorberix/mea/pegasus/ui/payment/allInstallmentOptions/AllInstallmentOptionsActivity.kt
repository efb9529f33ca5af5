/*
 * Shows a read-only vertical list of instalment options that the caller passes in. createIntent
 * packs the list into a bundle under KEY_LIST inside an ActivityNavigationEvent. onCreate reads
 * the list back from the intent extras, falling back to an empty list, and hands it to
 * AllInstalmentOptionsAdapter on the bound RecyclerView with one divider decoration. A
 * DefaultDialogPresenter is the presenter, and createFragment returns null.
 */
package com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.renbefen.pegasus.R
import app.base.dialog.DefaultDialogPresenter
import app.payment.installments.AllInstalmentOptionsAdapter
import app.mvp3.BaseActivity as BaseInstalmentActivity
import app.localization.LocalizedStrings
import app.model3.InstalmentOptions
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.flow2.ResourceUtils

class AllInstallmentOptionsActivity : BaseInstalmentActivity<BackNavigationWarningHost, DefaultDialogPresenter>() {

    @BindView(R.id.recyclerViewInstalmentOptions)
    lateinit var recyclerViewInstalmentOptions: RecyclerView

    companion object {

        private const val KEY_LIST = "KEY_LIST"

        /**
         * Callers must pass an ArrayList because Bundle.putParcelableArrayList takes that type.
         * KEY_LIST must match the key read back in onCreate.
         */
        fun createIntent(itemList: ArrayList<InstalmentOptions>): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_LIST, itemList)
            return ActivityNavigationEvent(AllInstallmentOptionsActivity::class.java, bundle)
        }
    }

    lateinit var adapter: AllInstalmentOptionsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_all_instalment_options
    }

    override fun createPresenter(): DefaultDialogPresenter {
        return DefaultDialogPresenter()
    }

    override fun createFragment(): Nothing? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.payment_allInstalmentOptions_title)

        val extras = intent.extras
        // Missing extras and a missing key both give an empty list, so the screen shows no rows
        // instead of failing.
        val instalmentOptions = extras?.getParcelableArrayList<InstalmentOptions>(KEY_LIST)
                ?: ArrayList<InstalmentOptions>()

        adapter = AllInstalmentOptionsAdapter(instalmentOptions)
        with(recyclerViewInstalmentOptions) {
            setAdapter(AllInstalmentOptionsAdapter(instalmentOptions))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A single DividerConfig uses the grey 1dp horizontal drawable, with the space_small
            // dimension as its pixel offset.
            addItemDecoration(SectionDividerDecoration(
                    arrayOf(DividerConfig(0, ResourceUtils.getDrawable(R.drawable.divider_1dp_grey400_horizontal),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.space_small)))
            ))
        }
    }
}
