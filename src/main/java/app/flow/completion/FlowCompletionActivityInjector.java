/*
 * Declares the single call that injects dependencies into a FlowCompletionActivity instance.
 */
package app.flow.completion;

import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionActivity;

public interface FlowCompletionActivityInjector {
    void injectFlowCompletionActivity(FlowCompletionActivity activity);
}
