package wallet

import api.dto.CreateGoogleWalletJWTTokenRequest
import api.dto.CreateGoogleWalletJWTTokenResponse
import app.api2.BaggageApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.content.ImageRepository
import app.flow2.ResourceNameResolver
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import zenvalor.BarcodeDetails

/**
 * Asks the backend to sign one passenger's boarding pass as a Google Wallet JWT. The pass wears
 * the app's own design: its brand colour, the CMS image of its logo and its localized name; the
 * cabin baggage row shows the CMS image of the icon the boarding pass card shows for it.
 */
class CreateGoogleWalletJWTTokenUseCase(
    private val repository: BaggageApi2,
) : ClassNameHolder() {

    fun execute(passenger: BarcodeDetails): Flow<ViewState<CreateGoogleWalletJWTTokenResponse>> = flow {
        emitAll(repository.createGoogleWalletJwtToken(createRequest(passenger), className))
    }

    private suspend fun cmsImageUrl(resourceId: Int): String =
        ImageRepository.fetchImage(ResourceNameResolver.getResourceEntryName(resourceId))

    /**
     * The pass keeps dates and times as the texts shown on the boarding pass, so the boarding
     * date-times, which the request takes as values, are left out; so is the airline code, which
     * the pass does not carry apart from the flight number.
     */
    private suspend fun createRequest(passenger: BarcodeDetails) = CreateGoogleWalletJWTTokenRequest(
        backGroundColor = ResourceUtils.getColorHex(R.color.base),
        logoUrl = cmsImageUrl(R.drawable.pegasus_logo),
        airlineName = LocalizedStrings.get(R.string.app_name),
        departureCityName = passenger.departurePortName,
        departurePortCode = passenger.departurePortCode,
        departureTerminal = passenger.departureTerminal,
        departureTime = passenger.departureTime,
        arrivalCityName = passenger.arrivalPortName,
        arrivalPortCode = passenger.arrivalPortCode,
        arrivalTerminal = passenger.arrivalTerminal,
        boardingGate = passenger.boardingGate,
        boardingZone = passenger.boardingZone,
        passengerName = passenger.passengerFullName,
        seatNumber = passenger.seatName,
        barcode = passenger.barcodeData,
        confirmationNumber = passenger.pnrNo,
        flightNo = passenger.flightNumber,
        airline = null,
        arrivalTime = passenger.arrivalTime,
        passengerId = passenger.passengerId,
        boardingDateTime = null,
        boardingEndTime = null,
        cabinBaggageLogoUrl = if (passenger.showCabinBaggage) {
            cmsImageUrl(
                if (passenger.hasCabinBaggage) R.drawable.ic_line_x_small_baggage_available
                else R.drawable.ic_line_x_small_baggage_not_available
            )
        } else {
            null
        },
        pnrNo = passenger.pnrNo,
        sequence = passenger.sequenceNumber,
    )
}
