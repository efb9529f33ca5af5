/*
 * Binds a ScrollView-rooted form with a title, a description, name and surname inputs, a progress
 * bar, a time label and a timer error label. Only bind is provided, so the caller inflates the
 * layout and passes its root. bind resolves the seven children in a fixed order and throws a
 * NullPointerException naming the first missing id. The binding only holds references and sets no
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.android.ui.views.MTSProgressBar;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SolraNiaBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final PGSTextView descriptionTextView;

  @NonNull
  public final PGSInputView nameInput;

  @NonNull
  public final MTSProgressBar progressBar;

  @NonNull
  public final PGSInputView surnameInput;

  @NonNull
  public final PGSTextView timeTextView;

  @NonNull
  public final PGSTextView timerErrorTextView;

  @NonNull
  public final PGSTextView titleTextView;

  /**
   * Stores its arguments without checks; bind is the path that verifies every view exists.
   */
  public SolraNiaBinding(@NonNull ScrollView rootView,
      @NonNull PGSTextView descriptionTextView, @NonNull PGSInputView nameInput,
      @NonNull MTSProgressBar progressBar, @NonNull PGSInputView surnameInput,
      @NonNull PGSTextView timeTextView, @NonNull PGSTextView timerErrorTextView,
      @NonNull PGSTextView titleTextView) {
    this.root = rootView;
    this.descriptionTextView = descriptionTextView;
    this.nameInput = nameInput;
    this.progressBar = progressBar;
    this.surnameInput = surnameInput;
    this.timeTextView = timeTextView;
    this.timerErrorTextView = timerErrorTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SolraNiaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each findChildViewById call, so at a break it holds exactly the id
    // that returned null. For example, a layout with the time text but no timer error text stops
    // at fragmentSolraNiaTimerErrorTextView and never tries the title.
    missingId: {
      id = R.id.fragmentSolraNiaDescriptionTextView;
      PGSTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaNameInputView;
      PGSInputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaProgressbar;
      MTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaSurnameInputView;
      PGSInputView surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaTimeTextView;
      PGSTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaTimerErrorTextView;
      PGSTextView timerErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerErrorTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSolraNiaTitleTextView;
      PGSTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException instead
      // of the missing-id error.
      return new SolraNiaBinding((ScrollView) rootView, descriptionTextView, nameInput,
          progressBar, surnameInput, timeTextView, timerErrorTextView, titleTextView);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
