package app.quatetix;

/**
 * Returns a fresh QuateTixUrlProvider on every call and takes no dependencies.
 */
public final class QuatetixFactory implements na0.d_2 {
  public static QuateTixUrlProvider create() {
    return new QuateTixUrlProvider();
  }
}
