package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_additional_security. Two of its children are included
 * layouts, and they are exposed as their own bindings rather than as plain views.
 */
public final class SolraNiaBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewSwitcher contentSwitcher;

  @NonNull
  public final PGSButton ctaButton;

  @NonNull
  public final SolraNiaBinding defaultUserLayout;

  @NonNull
  public final SolraNiaLockedUserBinding lockedUserLayout;

  @NonNull
  public final PGSButton tryAgainButton;

  public SolraNiaBinding2(@NonNull LinearLayout rootView,
      @NonNull ViewSwitcher contentSwitcher, @NonNull PGSButton ctaButton,
      @NonNull SolraNiaBinding defaultUserLayout,
      @NonNull SolraNiaLockedUserBinding lockedUserLayout,
      @NonNull PGSButton tryAgainButton) {
    this.rootView = rootView;
    this.contentSwitcher = contentSwitcher;
    this.ctaButton = ctaButton;
    this.defaultUserLayout = defaultUserLayout;
    this.lockedUserLayout = lockedUserLayout;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link SolraNiaBinding2}.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The optional parent to be used for the inflated View.
   * @param attachToParent Whether the inflated View should be attached to the passed in parent.
   */
  @CheckResult
  @NonNull
  public static SolraNiaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout parameters. Attaching
    // is done below as a separate step.
    View root = inflater.inflate(R.layout.fragment_additional_security, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Passing null with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SolraNiaBinding2}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  @SuppressWarnings({"unused", "RedundantSuppression"})
  public static SolraNiaBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentSolraNiaContentSwitcher;
      ViewSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaContentSwitcher);
      if (contentSwitcher != null) {
        id = R.id.fragmentSolraNiaCtaButton;
        PGSButton ctaButton = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaCtaButton);
        if (ctaButton != null) {
          id = R.id.fragmentSolraNiaDefaultUserLayout;
          View defaultUserLayout = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaDefaultUserLayout);
          if (defaultUserLayout != null) {
            // The nested bind runs as soon as its container is found. A view missing inside it
            // therefore throws from SolraNiaBinding.bind, with that view's ID, before
            // the later lookups here run.
            SolraNiaBinding binding_defaultUserLayout = SolraNiaBinding.bind(defaultUserLayout);
            id = R.id.fragmentSolraNiaLockedUserLayout;
            View lockedUserLayout = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaLockedUserLayout);
            if (lockedUserLayout != null) {
              // SolraNiaLockedUserBinding.bind casts this view to ScrollView, so the
              // included layout's root must be one.
              SolraNiaLockedUserBinding binding_lockedUserLayout = SolraNiaLockedUserBinding.bind(lockedUserLayout);
              id = R.id.fragmentSolraNiaTryAgainButton;
              PGSButton tryAgainButton = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaTryAgainButton);
              if (tryAgainButton != null) {
                // The layout root must be a LinearLayout. Any other type fails here with
                // ClassCastException rather than the missing-view exception.
                return new SolraNiaBinding2((LinearLayout) rootView, contentSwitcher, ctaButton, binding_defaultUserLayout, binding_lockedUserLayout, tryAgainButton);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
