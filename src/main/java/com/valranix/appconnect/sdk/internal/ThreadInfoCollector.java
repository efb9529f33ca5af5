package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.crashreporting.StackTraceFrame;
import com.valranix.appconnect.sdk.crashreporting.ThreadInfo;

import java.util.LinkedList;
import java.util.Map;

/**
 * Collects information about all active threads and their stack traces.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class ThreadInfoCollector {

    public final StackTraceFilter stackTraceFilter;
    public final StackTraceFrameConverter frameConverter;

    public ThreadInfoCollector(final StackTraceFilter stackTraceFilter,
                               final StackTraceFrameConverter frameConverter) {
        this.stackTraceFilter = stackTraceFilter;
        this.frameConverter = frameConverter;
    }

    /**
     * Collects thread stack traces for all active threads.
     *
     * @return list of thread infos with their stack frames, or {@code null} if empty
     */
    public LinkedList<ThreadInfo> collectAllThreads() {
        final Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();

        if (allStackTraces.isEmpty()) {
            return null;
        }

        final LinkedList<ThreadInfo> threadStackTraces = new LinkedList<>();
        for (final Map.Entry<Thread, StackTraceElement[]> threadEntry : allStackTraces.entrySet()) {
            final StackTraceElement[] stackTraceElements = stackTraceFilter.filter(threadEntry.getValue());
            final LinkedList<StackTraceFrame> stackTraceFrames = new LinkedList<>();
            for (final StackTraceElement element : stackTraceElements) {
                // The converter's result is cast, so it must return StackTraceFrame instances.
                stackTraceFrames.add((StackTraceFrame) frameConverter.convert(element));
            }
            final ThreadInfo threadStackTrace = new ThreadInfo(
                    threadEntry.getKey().getName(),
                    stackTraceFrames
            );
            threadStackTraces.add(threadStackTrace);
        }

        if (threadStackTraces.isEmpty()) {
            return null;
        }

        return threadStackTraces;
    }
}
