/*
 * Caches up to 15 IntQuintet records keyed by their second value. They arrive as notifications
 * from a FocusMonitor, whose RecordObserver is registered in the constructor. serialize writes
 * each record's fields in the order second, fifth, third, fourth, first. Any failure is logged and
 * reported, and an empty string is returned.
 */
package app.sensor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class RecordCache {
    public static String tag;
    public static String failTag;
    /**
     * Raw HashMap, so serialize emits records in hash order, not arrival order.
     */
    public Map records = new HashMap();
    public final RecordObserver observer = new RecordObserver();
    public final FocusMonitor notifier = new FocusMonitor();

    static {
        initTags(false);
    }
    public static void initTags(boolean disturbed) {
        if (disturbed) initTags(false);
        tag = StringDecoder.decode("");
        failTag = StringDecoder.decode("");
    }

    public RecordCache() {
        // Only notifications sent through this notifier, as returned by getNotifier, reach the
        // cache.
        this.notifier.addObserver(this.observer);
    }

    public String serialize() {
        try {
            StringBuilder recordsString = new StringBuilder();
            Iterator iterator = records.values().iterator();
            while (iterator.hasNext()) {
                // A value that is not an IntQuintet would throw here. That exception is caught
                // below, and serialize then returns "".
                IntQuintet record = (IntQuintet) iterator.next();
                recordsString.append(record.getSecond()).append("").append(record.getFifth()).append("").append(record.getThird()).append("").append(record.getFourth()).append("").append(record.getFirst()).append("");
            }
            return recordsString.toString();
        }
        catch (Exception e) {
            Logger2.error(failTag, tag, e);
            ErrorReporter.appendError(e);
            return "";
        }
    }

    public FocusMonitor getNotifier() {
        return this.notifier;
    }

    public void clearRecords() {
        this.records.clear();
    }

    public class RecordObserver implements Observer {
        public static String observerTag;
        public static String observerFailTag;

        static {
            initTags(false);
        }

        @Override
        public void update(Observable observable, Object arg) {
            try {
                if (arg != null && arg instanceof IntQuintet) {
                    IntQuintet pair = (IntQuintet) arg;
                    // Once 15 keys are stored, new keys are dropped but existing keys can still be
                    // replaced. With 15 entries, a record with an unseen key is ignored, while one
                    // with a stored key overwrites it.
                    if (!records.containsKey(pair.getSecond()) && RecordCache.this.records.size() >= 15) {
                        return;
                    }
                    // Stores a new IntQuintet rather than the notified object, built from its
                    // values passed in the order second, fifth, third, fourth, first.
                    RecordCache.this.records.put(pair.getSecond(), new IntQuintet(pair.getSecond(), pair.getFifth(), pair.getThird(), pair.getFourth(), pair.getFirst()));
                }
            }
            catch (Exception e) {
                Logger2.warn(observerTag, observerFailTag, e);
                ErrorReporter.appendError(e);
            }
        }

        public static void initTags(boolean disturbed) {
            if (disturbed) initTags(false);
            observerTag = StringDecoder.decode("");
            observerFailTag = StringDecoder.decode("");
        }
    }
}
