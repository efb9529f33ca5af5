/*
 * Reads a JSON object with a #text body and four @-prefixed strings into public fields. The String
 * overload parses the text first and returns null on null, empty or unparsable input, logging the
 * parse error.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

public class TAChallenge {
	public byte[] data;
	public String auxPCD;
	public String   challengePICC;
	public String hashPK;
	public String idPICC;
	public static TAChallenge fromJson(String json){
		if (( json != null) && !json.isEmpty()) {
			try {
				return fromJson(new JSONObject(json));
			} catch (Exception e) {
				DocumentReader.Instance().LOG.d(e);
			}
		}

		return null;
	}

	public static TAChallenge fromJson(JSONObject json){
		if(json != null) {
			TAChallenge inst = new TAChallenge();
			// Absent keys become empty strings, so data is an empty array rather than null; bytes
			// use the platform default charset.
			inst.data = json.optString("#text").getBytes();
			inst.auxPCD = json.optString("@auxPCD");
			inst.challengePICC = json.optString("@challengePICC");
			inst.hashPK = json.optString("@hashPK");
			inst.idPICC = json.optString("@idPICC");

			return inst;
		}
		return null;
	}
}
