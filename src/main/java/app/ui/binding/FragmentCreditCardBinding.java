/*
 * Gives typed access to the credit card fragment layout, a FrameLayout root holding an expandable
 * view and a card. inflate builds the layout detached, optionally adds it to the given parent, and
 * delegates to bind. bind looks up both children by id and throws if either is absent.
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

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.renbefen.pegasus.R;

public final class FragmentCreditCardBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PGSExpandableView expandableView;

  @NonNull
  public final CardView creditCardLayout;

  public FragmentCreditCardBinding(@NonNull FrameLayout rootView,
      @NonNull PGSExpandableView expandableView, @NonNull CardView creditCardLayout) {
    this.rootLayout = rootView;
    this.expandableView = expandableView;
    this.creditCardLayout = creditCardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup so that, after a break, it names the missing view; the
    // expandable view is checked first.
    missingId: {
      id = R.id.fragmentCreditCardExpandableView;
      PGSExpandableView expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentCardViewCreditCardLayout;
      CardView creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentCreditCardBinding((FrameLayout) rootView, expandableView, creditCardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
