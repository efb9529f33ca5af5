/*
 * Deletes cached content files that no current message still uses. Given the cached records, it
 * resolves each message's custom content for the device language and turns that content into file
 * names. Records whose names are not among them go to the content store for deletion, with a
 * follow-up callback that receives the deleted names.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.network.callbacks.InputStreamRecord;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deletes cached content files that are not used by the fetched in-app messages
 *
 * @hide
 */
public final class InAppMessageCacheCleaner implements Callback<List<InputStreamRecord>> {

	public final InAppMessagingManager manager;

	public final List<InAppMessage> messages;

	public InAppMessageCacheCleaner(final InAppMessagingManager manager,
							 final List<InAppMessage> messages) {

		this.manager = manager;
		this.messages = messages;
	}

	@Override
	public void onComplete(final List<InputStreamRecord> records) {

		final List<InputStreamRecord> redundantRecords = new ArrayList<>();

		final List<InAppMessageCustomContent> customContents;

		// With no messages nothing is in use, so every record passed in is deleted.
		if (CollectionUtil.isEmpty(messages)) {

			customContents = Collections.emptyList();
		} else {

			customContents = new ArrayList<>(messages.size());

			for (final InAppMessage message : messages) {

				final InAppMessageCustomContent content = InAppContentResolver
						.getLocalizedCustomContent(manager.deviceManager.getLanguage(),
								message);

				// A message without content for the current language keeps no file in use.
				if (content != null) {
					customContents.add(content);
				}
			}
		}

		final List<String> existingCustomContentNames =
				CollectionUtil.convert(customContents,
						new CustomContentFileNameConverter());

		for (final InputStreamRecord inputStreamRecord : records) {

			// Matching is by exact file name, and List.contains scans the whole name list for each
			// record.
			if (!existingCustomContentNames.contains(
					inputStreamRecord.getFileName())) {

				redundantRecords.add(inputStreamRecord);
			}
		}

		final List<String> redundantFileNames =
				CollectionUtil.convert(redundantRecords, new RecordFileNameConverter());

		this.manager.contentStore.deleteRecords(redundantRecords,
				new CacheCleanupCallback(this, redundantFileNames));
	}
}
