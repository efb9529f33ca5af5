/*
 * Declares injection of members into a MelteDexInformationActivity instance.
 */
package app.di.meltedex;

import com.lorberix.mea.pegasus.ui.meltedex.information.MelteDexInformationActivity;

public interface MelteDexInformationInjector {
	void injectActivity(MelteDexInformationActivity activity);
}
