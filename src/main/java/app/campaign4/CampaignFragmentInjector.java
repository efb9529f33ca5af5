/*
 * Single-method contract that receives an AvailableCampaignsFragment; implementations define what
 * is done with it.
 */
package app.campaign4;

import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsFragment;

public interface CampaignFragmentInjector {

  void injectAvailableCampaignsFragment(AvailableCampaignsFragment availableCampaignsFragment);
}
