/*
 * Keeps a list of action names capped at 30 entries: adding to a full list first drops the oldest
 * entry.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import java.util.LinkedList;

class UTUserActions extends LinkedList {

    @Override
    public boolean add(Object object) {
        // Routes through addAction, so the cap applies here too. A value that is not a String
        // fails the cast.
        return addAction((String) object);
    }

    @Override
    public Object poll() {
        return (String) super.poll();
    }

    public final boolean addAction(String action) {
        // When the list already holds 30 entries, the size is over 29, so the head is removed
        // before adding and the count stays at 30.
        if (this.size() > 29) {
            super.poll();
        }
        return super.add(action);
    }

}
