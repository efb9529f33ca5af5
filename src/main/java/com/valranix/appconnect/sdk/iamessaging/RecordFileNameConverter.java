package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.callbacks.InputStreamRecord;
import com.valranix.appconnect.sdk.util.Converter;

/**
 * A {@link Converter} implementation to get the filename of the item in list
 *
 * @hide
 */
public final class RecordFileNameConverter implements Converter<InputStreamRecord, String> {

	/**
	 * Gives a record's file name, used to list deleted records for the cleanup callback.
	 */
	@Override
	public String convert(final InputStreamRecord record) {
		return record.getFileName();
	}
}
