/*
 * A Dagger factory whose get() and static create() each return a newly built FragmentScreen; it
 * holds no state.
 */
package app.navigation2;

import dagger.internal.Factory;

public final class ContentComponentFactory implements Factory<FragmentScreen> {
  public static FragmentScreen create() {
    return new FragmentScreen();
  }

  @Override
  public FragmentScreen get() {
    return create();
  }
}
