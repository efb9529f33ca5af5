package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the action-based messages fetched for the device: they replace the stored ones, their
 * global capping is kept, and the displayer listens to their trigger and cancellation events.
 */
public final class ActionBasedContactInfoPresenter implements Callback<ActionBasedResponseModel> {

    private final ActionBasedNotificationDisplayer displayer;
    private final ConnectTaggedLog log;

    public ActionBasedContactInfoPresenter(final ActionBasedNotificationDisplayer displayer, final ConnectTaggedLog log) {
        this.displayer = displayer;
        this.log = log;
    }

    @Override
    public void onResponse(final Call<ActionBasedResponseModel> call, final Response<ActionBasedResponseModel> response) {
        final ActionBasedResponseModel body = response.body();
        if (!response.isSuccessful() || body == null) {
            log.error("Action based push messages could not be fetched, code: " + response.code());
            return;
        }
        final List<ActionBasedMessage> pushes = body.getPushes() == null
                ? Collections.<ActionBasedMessage>emptyList() : body.getPushes();
        log.debug("Fetched " + pushes.size() + " action based push messages");
        ActionBasedNotificationDisplayer.setGlobalCapping(displayer, body.getGlobalCapping());
        final ActionBasedNotificationDBI db = ActionBasedNotificationDisplayer.getNotificationDb(displayer);
        db.deleteMessages(deleted -> {
            for (final ActionBasedMessage push : pushes) {
                db.insertMessage(push, saved -> {
                    if (!Boolean.TRUE.equals(saved)) {
                        log.error("Action based push message could not be stored: " + push.getPushId());
                    }
                });
            }
        });
        ActionBasedNotificationDisplayer.applyMessages(displayer, pushes);
    }

    @Override
    public void onFailure(final Call<ActionBasedResponseModel> call, final Throwable t) {
        log.error("Action based push messages could not be fetched", t);
    }
}
