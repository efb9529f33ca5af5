/*
 * Wraps an already created onboarding navigation layout: a tab row with next and previous text
 * controls. Only bind is offered, so the caller must supply the root view. bind finds the tab
 * layout, then the next text, then the previous text. It throws with the first missing ID, or
 * returns a binding whose fields are all set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutOnboardingNavigationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final PGSTextView nextText;

  public final PGSTextView previousText;

  public LayoutOnboardingNavigationBinding(LinearLayout rootView,
      TabLayout tabLayout, PGSTextView nextText,
      PGSTextView previousText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.nextText = nextText;
    this.previousText = previousText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutOnboardingNavigationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_onboarding_navigation_tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.layout_onboarding_navigation_text_view_next;
      PGSTextView nextText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.layout_onboarding_navigation_text_view_previous;
      PGSTextView previousText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type surfaces as a ClassCastException here rather than as a missing-ID error.
      return new LayoutOnboardingNavigationBinding((LinearLayout) rootView, tabLayout, nextText,
          previousText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
