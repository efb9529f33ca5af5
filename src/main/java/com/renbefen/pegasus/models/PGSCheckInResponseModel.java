/*
 * Holds a check-in result: the checked-in passengers and whether barcodes may be sent by SMS or
 * email. The values are mapped from JSON keys through @JsonName and exposed through getters.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;

import unnamed.JsonName;

public class PGSCheckInResponseModel {

	@JsonName(value = "passenger_list")
	private ArrayList<PGSPassengerInfoForCheckInResponseModel> passengerList;

	@JsonName(value = "barcode_sms_allowed")
	private boolean barcodeSmsAllowed;

	@JsonName(value = "barcode_email_allowed")
	private boolean barcodeEmailAllowed;

	public boolean isBarcodeEmailAllowed() {
		return barcodeEmailAllowed;
	}


 	public ArrayList<PGSPassengerInfoForCheckInResponseModel> getPassengerList() {
		return passengerList;
	}

	public boolean isBarcodeSmsAllowed() {
		return barcodeSmsAllowed;
	}


	/**
	 * Fixed timatic response strings, NO and CONDITIONAL, available to other code for comparison.
	 */
	public static final String TIMATIC_RESPONSE_NO = "NO";
	public static final String TIMATIC_RESPONSE_CONDITIONAL = "CONDITIONAL";

}
