package work.scheduling;

/**
 * Reports all work with a single boolean.
 */
public interface WorkCompletionCallback {
    void onComplete(z5.m_2 app, boolean didAllSucceed);
}
