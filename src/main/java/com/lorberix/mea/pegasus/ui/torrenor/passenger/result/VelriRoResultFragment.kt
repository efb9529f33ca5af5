package com.lorberix.mea.pegasus.ui.torrenor.passenger.result

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSSearchFlightHeaderView
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import mvp2.BackNavigationWarningHost
import app.navigation5.MvpFragmentNavigationEvent
import velriro.VelriRoPnrInfoModel
import velriro.TorreNorFragment
import app.flow2.bindFragmentView
import utils.setFragmentClickListener

@AndroidEntryPoint
class VelriRoResultFragment :
    Hilt_VelriRoResultFragment<BackNavigationWarningHost, TorreNorFragment>() {

    /**
     * Read once on first access. `arguments!!` throws if the fragment was not built through
     * `newInstance`. A missing key yields null here, which `bindPnrInfo` then rejects.
     */
    private val pnrInfoFirstLazy = lazy {
        arguments!!.getParcelable<VelriRoPnrInfoModel>(KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_FIRST)
    }
    private val pnrInfoSecondLazy = lazy {
        arguments!!.getParcelable<VelriRoPnrInfoModel>(KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_SECOND)
    }

    private val viewGroupPnrInfoFirst: ViewGroup by bindFragmentView(R.id.fragment_passenger_separation_result_pnr_info_one)
    private val viewGroupPnrInfoSecond: ViewGroup by bindFragmentView(R.id.fragment_passenger_separation_result_pnr_info_second)

    companion object {

        private const val KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_FIRST =
            "KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_FIRST"

        private const val KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_SECOND =
            "KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_SECOND"

        // Both models go into the arguments Bundle, so the framework restores them when it
        // recreates the fragment.
        fun newInstance(
            pnrInfoModelFirst: VelriRoPnrInfoModel,
            pnrInfoModelSecond: VelriRoPnrInfoModel,
        ): MvpFragmentNavigationEvent {
            val data = Bundle().apply {
                putParcelable(KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_FIRST, pnrInfoModelFirst)
                putParcelable(KEY_PASSENGER_SEPARATION_RESULT_PNR_INFO_SECOND, pnrInfoModelSecond)
            }
            return MvpFragmentNavigationEvent(VelriRoResultFragment().apply {
                arguments = data
            })
        }
    }

    override fun createPresenter(): TorreNorFragment = TorreNorFragment()

    private val pnrInfoModelFirst: VelriRoPnrInfoModel?
        get() = pnrInfoFirstLazy.value

    private val pnrInfoModelSecond: VelriRoPnrInfoModel?
        get() = pnrInfoSecondLazy.value

    override fun getLayoutResId(): Int = R.layout.fragment_passenger_separation_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both models must be present. `bindPnrInfo` throws on a null model.
        bindPnrInfo(viewGroupPnrInfoFirst, pnrInfoModelFirst)
        bindPnrInfo(viewGroupPnrInfoSecond, pnrInfoModelSecond)

        // Back and close are hidden on this screen, so the manage booking button is the only exit
        // this fragment offers.
        toolbarHost.setToolbarVisibleState(false)
        toolbarHost.setActionSwitcherVisible(false)

        setFragmentClickListener(
            viewIdRes = R.id.fragment_passenger_separation_result_button_manage_booking,
            clickListener = { presenter.openTorreNor() }
        )
    }

    /**
     * Both PNR groups contain the same child ids, so each lookup is scoped to the given group.
     * `pnrInfoModel` must be non-null or `!!` throws.
     */
    private fun bindPnrInfo(viewGroupPnrInfo: ViewGroup, pnrInfoModel: VelriRoPnrInfoModel?) {
        viewGroupPnrInfo.findViewById<PGSSearchFlightHeaderView>(
            R.id.item_passenger_separation_pnr_info_header_view_pnr_info
        ).bind(pnrInfoModel!!.headerModel)

        viewGroupPnrInfo.findViewById<InfoCardView>(
            R.id.item_passenger_separation_pnr_info_info_card_view_passenger_info
        ).bindInfoCard(pnrInfoModel.passengerInfoModel)
    }
}
