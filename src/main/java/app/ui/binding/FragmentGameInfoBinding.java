/*
 * Binds the fragment_game_info layout, a ScrollView root holding ten views: an error message, a
 * header image, play and return-home buttons, a square progress bar with its card container, a
 * remaining-time text with its unit container, and renewal date and info texts. inflate builds the
 * tree, and bind resolves every child by id, returning a binding only when all ten are found. Each
 * field is final, so a binding always refers to the views of one inflated tree; binding a new tree
 * means calling bind again on its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.PGSWrapDrawableButton;
import com.renbefen.pegasus.R;

public final class FragmentGameInfoBinding implements ViewBinding {
  public final ScrollView rootView;

  public final PGSTextView errorMessage;

  public final PGSDraweeView headerImage;

  public final PGSWrapDrawableButton playGameButton;

  public final SquareProgressBar progressBar;

  public final CardView progressBarContainer;

  public final PGSTextView remainingTime;

  public final LinearLayout remainingTimeUnitContainer;

  public final PGSTextView renewalDate;

  public final PGSTextView renewalInfo;

  public final PGSButton returnHomeButton;

  public FragmentGameInfoBinding(ScrollView rootView, PGSTextView errorMessage,
      PGSDraweeView headerImage, PGSWrapDrawableButton playGameButton, SquareProgressBar progressBar,
      CardView progressBarContainer, PGSTextView remainingTime,
      LinearLayout remainingTimeUnitContainer, PGSTextView renewalDate, PGSTextView renewalInfo,
      PGSButton returnHomeButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.headerImage = headerImage;
    this.playGameButton = playGameButton;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.remainingTime = remainingTime;
    this.remainingTimeUnitContainer = remainingTimeUnitContainer;
    this.renewalDate = renewalDate;
    this.renewalInfo = renewalInfo;
    this.returnHomeButton = returnHomeButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent. The root's XML layout parameters are not applied, and the
   * view is left detached.
   */
  public static FragmentGameInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater with attaching off lets the root's XML layout parameters be
   * generated for that parent. The view is then added by addView only when asked, which needs a
   * non-null parent.
   */
  public static FragmentGameInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGameInfoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Checks run in the order the views are listed, from errorMessage to returnHomeButton. On a
    // break, id names the first view not found, and the views after it are never looked up.
    missingId: {
      id = R.id.fragmentGameInfoErrorMessage;
      PGSTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoHeaderImage;
      PGSDraweeView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoPlayGameButton;
      PGSWrapDrawableButton playGameButton = ViewBindings.findChildViewById(rootView, id);
      if (playGameButton == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoProgressBar;
      SquareProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoProgressBarContainer;
      CardView progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoRemainingTime;
      PGSTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoRemainingTimeUnitContainer;
      LinearLayout remainingTimeUnitContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeUnitContainer == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoRenewalDate;
      PGSTextView renewalDate = ViewBindings.findChildViewById(rootView, id);
      if (renewalDate == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoRenewalInfo;
      PGSTextView renewalInfo = ViewBindings.findChildViewById(rootView, id);
      if (renewalInfo == null) {
        break missingId;
      }

      id = R.id.fragmentGameInfoReturnToHomeButton;
      PGSButton returnHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the inflated root to be a
      // ScrollView, or it throws ClassCastException.
      return new FragmentGameInfoBinding((ScrollView) rootView, errorMessage, headerImage,
          playGameButton, progressBar, progressBarContainer, remainingTime,
          remainingTimeUnitContainer, renewalDate, renewalInfo, returnHomeButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // for example one ending in id/fragmentGameInfoRenewalDate when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
