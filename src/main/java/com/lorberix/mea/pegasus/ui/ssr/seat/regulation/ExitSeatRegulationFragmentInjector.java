package com.lorberix.mea.pegasus.ui.ssr.seat.regulation;

/**
 * The component's injector for ExitSeatRegulationFragment, which Hilt_ExitSeatRegulationFragment casts to.
 */
public interface ExitSeatRegulationFragmentInjector {
  void inject(ExitSeatRegulationFragment exitSeatRegulationFragment);
}
