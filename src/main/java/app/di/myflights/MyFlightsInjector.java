/*
 * Declares injection of members into a MyFlightsFragment instance.
 */
package app.di.myflights;

import com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsFragment;

public interface MyFlightsInjector {
	void injectFragment(MyFlightsFragment fragment);
}
