/*
 * Declares the single call that injects dependencies into a FlowCompletionFragment instance.
 */
package app.flow.completion;

import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionFragment;

public interface FlowCompletionFragmentInjector {
    void injectFlowCompletionFragment(FlowCompletionFragment fragment);
}
