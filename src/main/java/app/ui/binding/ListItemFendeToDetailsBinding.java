/*
 * View binding for a list item whose root is a LinearLayout holding three PGSTextViews and a
 * PGSImageView, built from the list_item_partner_point_details layout. bind() treats the root as
 * the container and looks up the four children by id, throwing a NullPointerException that names
 * the first one missing. The root is stored twice, once as rootView and once as layoutContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field names differ from ids. conversionTime binds listItemFendeToConversionTime, and name,
 * sublist and url follow the same pattern.
 */
public final class ListItemFendeToDetailsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView conversionTime;

  /**
   * The same object as rootView; bind() passes the root for both.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final PGSTextView partnerName;

  @NonNull
  public final PGSTextView partnerSublist;

  @NonNull
  public final PGSImageView partnerUrl;

  /**
   * Parameter order differs from field order: layoutContainer comes second here but after
   * conversionTime among the fields. Callers must follow the parameter order.
   */
  public ListItemFendeToDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull PGSTextView conversionTime,
      @NonNull PGSTextView partnerName, @NonNull PGSTextView partnerSublist,
      @NonNull PGSImageView partnerUrl) {
    this.rootView = rootView;
    this.conversionTime = conversionTime;
    this.layoutContainer = layoutContainer;
    this.partnerName = partnerName;
    this.partnerSublist = partnerSublist;
    this.partnerUrl = partnerUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFendeToDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so changes to this item belong in
    // list_item_partner_point_details.
    View root = inflater.inflate(R.layout.list_item_partner_point_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFendeToDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup, since it is the root itself; the cast requires the layout root to be a
      // LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.listItemFendeToConversionTime;
      PGSTextView conversionTime = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.listItemFendeToConversionTime);
      if (conversionTime == null) {
        break missingId;
      }

      id = R.id.listItemFendeToPartnerName;
      PGSTextView partnerName = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.listItemFendeToPartnerName);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.listItemFendeToPartnerSublist;
      PGSTextView partnerSublist = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.listItemFendeToPartnerSublist);
      if (partnerSublist == null) {
        break missingId;
      }

      id = R.id.listItemFendeToPartnerUrl;
      PGSImageView partnerUrl = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.listItemFendeToPartnerUrl);
      if (partnerUrl == null) {
        break missingId;
      }

      // layoutContainer fills both the root argument and the container argument.
      return new ListItemFendeToDetailsBinding(layoutContainer, layoutContainer,
          conversionTime, partnerName, partnerSublist, partnerUrl);
    }
    // Converts the id of the failed lookup to its resource name; the container is never the cause,
    // since it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
