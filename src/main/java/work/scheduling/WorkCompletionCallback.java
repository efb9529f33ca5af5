/*
 * Callback told when a work item, named by its generational id, has finished, and whether
 * everything in it succeeded.
 */
package work.scheduling;

import androidx.work.impl.model.WorkGenerationalId;

public interface WorkCompletionCallback {
    void onComplete(WorkGenerationalId app, boolean didAllSucceed);
}
