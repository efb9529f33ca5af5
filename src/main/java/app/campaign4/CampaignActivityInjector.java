/*
 * InjectingCampaignActivity.injectOnce calls this once, passing its own activity.
 */
package app.campaign4;

import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity;

public interface CampaignActivityInjector {

  void injectActivity(AvailableCampaignsActivity availableCampaignsActivity);
}
