package campaignpreview;

import com.lorberix.mea.pegasus.ui.home.campaigns.preview.CampaignPreviewFragment;

/**
 * Sets the injected members of CampaignPreviewFragment. Hilt_CampaignPreviewFragment casts the app
 * component to this interface once it is attached.
 */
public interface CampaignPreviewInjector {
    void inject(CampaignPreviewFragment campaignPreviewFragment);
}
