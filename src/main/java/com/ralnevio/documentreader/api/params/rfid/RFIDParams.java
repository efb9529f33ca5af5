/*
 * Holds a list of integer notification codes and converts it to and from JSON under the key
 * paIgnoreNotificationCodes. fromJson builds an instance from a JSON object, and toJsonObject
 * writes the array back. An unset or empty array is written as an empty JSON array, which fromJson
 * reads back as an instance whose array is null.
 */
package com.ralnevio.documentreader.api.params.rfid;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RFIDParams {
	private int[] paIgnoreNotificationCodes;

	public static RFIDParams fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		JSONArray ignoreNotificationCodes = json.optJSONArray("paIgnoreNotificationCodes");
		// A missing or empty array yields an instance whose array is null rather than zero-length,
		// so the getter returns null in both cases.
		if (ignoreNotificationCodes == null || ignoreNotificationCodes.length() == 0) {
			return new RFIDParams();
		}

		int[] _paIgnoreNotificationCodes = new int[ignoreNotificationCodes.length()];
		for (int i = 0; i < ignoreNotificationCodes.length(); ++i) {
			// optInt gives 0 for an element that cannot be read as a number, so ["x", 5] becomes
			// {0, 5}.
			_paIgnoreNotificationCodes[i] = ignoreNotificationCodes.optInt(i);
		}

		RFIDParams params = new RFIDParams();
		params.setPaIgnoreNotificationCodes(_paIgnoreNotificationCodes);
		return params;
	}

	public int[] getPaIgnoreNotificationCodes() {
		return paIgnoreNotificationCodes;
	}

	/**
	 * Keeps the caller's array itself, so later changes to that array show up here.
	 */
	public void setPaIgnoreNotificationCodes(int[] paIgnoreNotificationCodes) {
		this.paIgnoreNotificationCodes = paIgnoreNotificationCodes;
	}

	public String toJson() {
		return toJsonObject().toString();
	}

	public JSONObject toJsonObject() {
		JSONObject rfidParamsJson = new JSONObject();
		JSONArray rfIgnoreNotificationCodes = new JSONArray();
		// A null or empty array still passes an empty JSON array to be stored under the key.
		if (paIgnoreNotificationCodes != null && paIgnoreNotificationCodes.length != 0) {
			for (int paIgnoreNotificationCode : paIgnoreNotificationCodes) {
				rfIgnoreNotificationCodes.put(paIgnoreNotificationCode);
			}
		}
		JsonUtil.safePutObjectValue(rfidParamsJson, "paIgnoreNotificationCodes", rfIgnoreNotificationCodes);
		return rfidParamsJson;
	}
}
