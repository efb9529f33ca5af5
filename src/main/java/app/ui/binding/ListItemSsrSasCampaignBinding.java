package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

/**
 * Binds list_item_ssr_sas_campaign: the campaign view shown on the seat map.
 */
public final class ListItemSsrSasCampaignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SasCampaignView listItemSsrSasCampaignView;

  private ListItemSsrSasCampaignBinding(@NonNull FrameLayout rootView, @NonNull SasCampaignView listItemSsrSasCampaignView) {
    this.rootView = rootView;
    this.listItemSsrSasCampaignView = listItemSsrSasCampaignView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSsrSasCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSsrSasCampaignBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_ssr_sas_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSsrSasCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_ssr_sas_campaign_view;
      SasCampaignView listItemSsrSasCampaignView = ViewBindings.findChildViewById(rootView, id);
      if (listItemSsrSasCampaignView == null) {
        break missingId;
      }
      return new ListItemSsrSasCampaignBinding((FrameLayout) rootView, listItemSsrSasCampaignView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
