package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;

import java.util.List;

/**
 * Types passed between the steps of the in-app message check.
 */
public final class InAppCheckTypes {

    private InAppCheckTypes() {
    }

    /**
     * A message's controller with the triggers of it that the checked event still matches.
     */
    public static final class ControllerTriggerPair {

        public final InAppCheckInput controller;
        public final List<InAppMessageTrigger> triggers;

        private ControllerTriggerPair(final InAppCheckInput controller, final List<InAppMessageTrigger> triggers) {
            this.controller = controller;
            this.triggers = triggers;
        }

        public static ControllerTriggerPair of(final InAppCheckInput controller, final List<InAppMessageTrigger> triggers) {
            return new ControllerTriggerPair(controller, triggers);
        }
    }
}
