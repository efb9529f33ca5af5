package perf;

/**
 * Callback registered through rcManager.j; a missing FirebaseApp is logged, never rethrown.
 */
public final class AppInitCallback implements ej.a_2.a_3 {

  public static final ij.a_2 LOG = ij.a_2.e();

  /**
   * Obtains the performance instance and logs a warning when FirebaseApp is not initialized.
   */
  @Override
  public void a() {
    try {
      e_2.c();
    } catch (IllegalStateException e) {
      LOG.k(
          "FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s",
          new Object[] {e});
    }
  }

}
