package campaignlist;

import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsFragment;

/**
 * Sets the injected members of CampaignsFragment. Hilt_CampaignsFragment casts the app component
 * to this interface once it is attached.
 */
public interface CampaignsInjector {
    void inject(CampaignsFragment campaignsFragment);
}
