/*
 * Binds the fragment_campaings layout, whose FrameLayout root holds a campaigns list and an
 * empty-state card with a title and a subtitle. Only the three-argument inflate is offered, so
 * callers always give a parent and say whether to attach. bind resolves four children by id in a
 * fixed order and stops at the first missing one, reporting its resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CampaignsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView emptyStateCard;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final PGSRecyclerView campaignsList;

  @NonNull
  public final PGSTextView emptyStateSubtitle;

  @NonNull
  public final PGSTextView emptyStateTitle;

  public CampaignsFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView emptyStateCard,
      @NonNull FrameLayout contentContainer, @NonNull PGSRecyclerView campaignsList,
      @NonNull PGSTextView emptyStateSubtitle, @NonNull PGSTextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateCard = emptyStateCard;
    this.contentContainer = contentContainer;
    this.campaignsList = campaignsList;
    this.emptyStateSubtitle = emptyStateSubtitle;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the detached root; when attaching is
    // asked for, it happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_campaings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants but skips the root itself, so a view that
    // is the root cannot be found this way and has to be taken from rootView directly.
    missingId: {
      id = R.id.activity_campaigns_layout_empty_state;
      CardView emptyStateCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCard == null) {
        break missingId;
      }

      // The root view doubles as the content container.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.activity_campaigns_recycler_view_campaigns;
      PGSRecyclerView campaignsList = ViewBindings.findChildViewById(rootView, id);
      if (campaignsList == null) {
        break missingId;
      }

      // The subtitle and title are required just like the list; a layout lacking either fails
      // binding even when the empty state is never shown.
      id = R.id.layout_empty_state_textview_subtitle;
      PGSTextView emptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_empty_state_textview_title;
      PGSTextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not lookup order: the card comes
      // before the container and the list.
      return new CampaignsFragmentBinding((FrameLayout) rootView, emptyStateCard, contentContainer,
          campaignsList, emptyStateSubtitle, emptyStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
