/*
 * Parses a JSON description of an issuer into data bytes, a friendly name and a list of type/value
 * attribute pairs. The String overload parses the text and delegates to the JSONObject overload.
 * It logs any failure and returns null, as it does for null or empty text.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAResourcesIssuer {
	public byte[] data;
	public String friendlyName;
	public PAAttribute[] attributes;

	public static PAResourcesIssuer fromJson(String json) {
		if ((json != null) && !json.isEmpty()) {
			try {
				return fromJson(new JSONObject(json));
			} catch (Exception e) {
				DocumentReader.Instance().LOG.d(e);
			}
		}
		return null;
	}

	public static PAResourcesIssuer fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		PAResourcesIssuer inst = new PAResourcesIssuer();

		JSONObject dataJson = json.optJSONObject("Data");
		if (dataJson != null) {
			// The Data/#text string is turned into bytes with the platform default charset; an
			// absent #text gives an empty array.
			inst.data = dataJson.optString("#text").getBytes();
		}

		// Empty string when the key is absent, not null.
		inst.friendlyName = json.optString("FriendlyName");

		List<PAAttribute> paAttrs = new ArrayList<>();
		JSONObject attrsJson = json.optJSONObject("Attributes");
		if (attrsJson != null) {
			JSONArray attrs = attrsJson.optJSONArray("RFID_Attribute_Name");
			if (attrs != null) {
				for (int i = 0; i < attrs.length(); i++) {
					// Each element is read as an object; a missing Type or Value becomes an empty
					// string.
					String type = attrs.optJSONObject(i).optString("Type");
					String value = attrs.optJSONObject(i).optString("Value");
					paAttrs.add(new PAAttribute(type, value));
				}
				// attributes stays null unless RFID_Attribute_Name is present; an empty array
				// there gives a zero-length array.
				inst.attributes = paAttrs.toArray(new PAAttribute[]{});
			}
		}

		return inst;
	}
}
