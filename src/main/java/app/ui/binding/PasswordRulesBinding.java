/*
 * Exposes the password rules panel: a container, five rule text views and a rules-validated text
 * view under a LinearLayout root. Only bind is offered, so the caller must already hold the
 * inflated view tree and pass its root. Lookups run container first, then rules five, four, one,
 * three, two, then the validated text. That sequence decides which id is reported when several are
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PasswordRulesBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout ruleContainer;

  @NonNull
  public final PGSTextView ruleFiveText;

  @NonNull
  public final PGSTextView ruleFourText;

  @NonNull
  public final PGSTextView ruleOneText;

  @NonNull
  public final PGSTextView ruleThreeText;

  @NonNull
  public final PGSTextView ruleTwoText;

  @NonNull
  public final PGSTextView rulesValidatedText;

  /**
   * Rule text views arrive as five, four, one, three, two. All six text views share one type, so
   * this order, not numeric order, must match the arguments in bind.
   */
  public PasswordRulesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ruleContainer,
      @NonNull PGSTextView ruleFiveText, @NonNull PGSTextView ruleFourText,
      @NonNull PGSTextView ruleOneText, @NonNull PGSTextView ruleThreeText,
      @NonNull PGSTextView ruleTwoText, @NonNull PGSTextView rulesValidatedText) {
    this.rootLayout = rootView;
    this.ruleContainer = ruleContainer;
    this.ruleFiveText = ruleFiveText;
    this.ruleFourText = ruleFourText;
    this.ruleOneText = ruleOneText;
    this.ruleThreeText = ruleThreeText;
    this.ruleTwoText = ruleTwoText;
    this.rulesValidatedText = rulesValidatedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PasswordRulesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is written before each lookup so that, when a lookup fails and the block is left, the
    // thrown message names that exact view.
    missingId: {
      id = R.id.layoutPasswordRuleContainer;
      LinearLayout ruleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ruleContainer == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRuleFive;
      PGSTextView ruleFiveText = ViewBindings.findChildViewById(rootView, id);
      if (ruleFiveText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRuleFour;
      PGSTextView ruleFourText = ViewBindings.findChildViewById(rootView, id);
      if (ruleFourText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRuleOne;
      PGSTextView ruleOneText = ViewBindings.findChildViewById(rootView, id);
      if (ruleOneText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRuleThree;
      PGSTextView ruleThreeText = ViewBindings.findChildViewById(rootView, id);
      if (ruleThreeText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRuleTwo;
      PGSTextView ruleTwoText = ViewBindings.findChildViewById(rootView, id);
      if (ruleTwoText == null) {
        break missingId;
      }

      id = R.id.layoutPasswordRuleContainerTextviewRulesValidated;
      PGSTextView rulesValidatedText = ViewBindings.findChildViewById(rootView, id);
      if (rulesValidatedText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new PasswordRulesBinding((LinearLayout) rootView, ruleContainer, ruleFiveText,
          ruleFourText, ruleOneText, ruleThreeText, ruleTwoText, rulesValidatedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
