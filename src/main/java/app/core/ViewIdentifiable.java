/*
 * Exposes an integer activity id; BaseMvpActivity returns its saved activityId.
 */
package app.core;

public interface ViewIdentifiable {
  int getActivityId();
}
