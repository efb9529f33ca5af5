/*
 * Binds the list item R.layout.list_item_student_club_contact, which exposes one PGSButton and
 * five PGSTextViews under a LinearLayout root. inflate creates the item detached, optionally adds
 * it to parent, and calls bind. bind resolves the six children in a fixed order and either builds
 * the holder or throws with the resource name of the ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class JalmeRixContactItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView ageText;

  @NonNull
  public final PGSButton joinButton;

  @NonNull
  public final PGSTextView messageText;

  @NonNull
  public final PGSTextView nameSurnameText;

  @NonNull
  public final PGSTextView processMessage;

  @NonNull
  public final PGSTextView registerMessageText;

  /**
   * The constructor takes joinButton and processMessage before the four textview_ children,
   * matching bind's lookup order rather than field order. The five PGSTextView parameters share
   * one type, so a swap compiles and silently puts text in the wrong view.
   */
  public JalmeRixContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton joinButton, @NonNull PGSTextView processMessage,
      @NonNull PGSTextView ageText, @NonNull PGSTextView messageText,
      @NonNull PGSTextView nameSurnameText, @NonNull PGSTextView registerMessageText) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.joinButton = joinButton;
    this.messageText = messageText;
    this.nameSurnameText = nameSurnameText;
    this.processMessage = processMessage;
    this.registerMessageText = registerMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. The inflater itself is
   * always told not to attach, so it returns the item root rather than parent.
   */
  @NonNull
  public static JalmeRixContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_student_club_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalmeRixContactItemBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    // id is set before each search so that, after a break, it names the lookup that failed. For
    // example, if textview_age is missing, joinButton and processMessage have already been found,
    // and the message names list_item_student_club_contact_textview_age.
    missingId: {
      id = R.id.list_item_student_club_contact_button_join;
      PGSButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.list_item_student_club_contact_process_message;
      PGSTextView processMessage = ViewBindings.findChildViewById(rootView, id);
      if (processMessage == null) {
        break missingId;
      }

      id = R.id.list_item_student_club_contact_textview_age;
      PGSTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.list_item_student_club_contact_textview_message;
      PGSTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.list_item_student_club_contact_textview_name_surname;
      PGSTextView nameSurnameText = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameText == null) {
        break missingId;
      }

      id = R.id.list_item_student_club_contact_textview_register_message;
      PGSTextView registerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (registerMessageText == null) {
        break missingId;
      }

      return new JalmeRixContactItemBinding((LinearLayout) rootView, joinButton, processMessage,
          ageText, messageText, nameSurnameText, registerMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
