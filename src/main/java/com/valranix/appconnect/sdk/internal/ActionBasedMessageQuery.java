package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.actionbased.ActionBasedMessage;
import com.valranix.appconnect.sdk.db.ActionBasedMessageEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the stored action-based messages with the given push id back from their JSON; a payload
 * that no longer reads is left out.
 */
public final class ActionBasedMessageQuery extends QueryRunnable<List<ActionBasedMessage>> {

    public final String pushId;

    public ActionBasedMessageQuery(final DaoProvider daoProvider, final Callback<List<ActionBasedMessage>> callback,
                                   final String pushId) {
        super(daoProvider, callback);
        this.pushId = pushId;
    }

    @Override
    public List<ActionBasedMessage> getOnFailedResult() {
        return Collections.emptyList();
    }

    @Override
    public List<ActionBasedMessage> query(final DaoProvider daoProvider) {
        final List<ActionBasedMessageEntity> entities =
                daoProvider.getActionBasedMessageRoomDao().getSingleByMessageId(pushId);
        final List<ActionBasedMessage> messages = new ArrayList<>();
        if (entities != null) {
            for (final ActionBasedMessageEntity entity : entities) {
                final ActionBasedMessage message = AppConnectJsonConverter.getInstance()
                        .fromJson(entity.messagePayload, ActionBasedMessage.class);
                if (message != null) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }
}
