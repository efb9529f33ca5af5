/*
 * Holds typed references to the views of the authorization banner layout: a root card with a
 * title, a description and two buttons. inflate creates the layout and passes its root to bind.
 * bind looks up each required child by resource ID and builds the binding only when all four are
 * found. Otherwise it throws a NullPointerException naming the first missing ID. The card field
 * and the root field point at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class AuthBannerBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView bannerCard;

  public final PGSTextView descriptionText;

  public final PGSButton loginButton;

  public final PGSTextView titleText;

  public final PGSButton otpButton;

  public AuthBannerBinding(CardView rootView, CardView bannerCard,
      PGSTextView descriptionText, PGSButton loginButton,
      PGSTextView titleText, PGSButton otpButton) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.descriptionText = descriptionText;
    this.loginButton = loginButton;
    this.titleText = titleText;
    this.otpButton = otpButton;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AuthBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new card rather than the
    // parent, so bind receives the layout root; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_auth_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthBannerBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block reports exactly the first view not found.
    missingId: {
      // The root itself serves as the banner card; because this cast comes before any lookup, a
      // root that is not a CardView fails with a ClassCastException instead of the missing-ID
      // error.
      CardView bannerCard = (CardView) rootView;

      id = R.id.fragmentAuthorizationBannerDescription;
      PGSTextView descriptionText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fragmentAuthorizationBannerLoginButton;
      PGSButton loginButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.fragmentAuthorizationBannerTitle;
      PGSTextView titleText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragmentAuthorizationOtpButton;
      PGSButton otpButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (otpButton == null) {
        break missingId;
      }

      return new AuthBannerBinding((CardView) rootView, bannerCard, descriptionText, loginButton,
          titleText, otpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
