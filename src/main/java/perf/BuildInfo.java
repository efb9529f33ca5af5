/*
 * Constant build metadata: an enabled flag, a version string and a library name.
 */
package perf;

public final class BuildInfo {
  public static final Boolean IS_ENABLED = false;
  public static final String VERSION_NAME = "20.5.2";
  public static final String LIBRARY_NAME = "FIREPERF";
}
