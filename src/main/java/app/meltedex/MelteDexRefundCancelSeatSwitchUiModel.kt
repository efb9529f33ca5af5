package app.meltedex

/**
 * The switch that cancels every seat at once; switchAction gets the switch's new state.
 */
class MelteDexRefundCancelSeatSwitchUiModel(val switchAction: (Boolean) -> Unit) : BaseUiModel(5)
