/*
 * Binds the fragment_student_club layout to typed fields. inflate expands the layout and passes
 * its root to bind. bind looks up ten required child views by id and either builds the binding or
 * throws, naming the first id it could not find. The root must be a NestedScrollView, because bind
 * casts it to that type for getRoot. Every field is final and set once by the constructor, so one
 * binding belongs to exactly one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentJalmeRixBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the child fields below are all descendants
   * found under it.
   */
  public final NestedScrollView rootView;

  public final LinearLayout contactInfoArea;

  public final RecyclerView contactList;

  public final PGSTextView contactTitle;

  public final PGSTextView information;

  public final PGSButton joinButton;

  public final PGSTextView message;

  public final PGSTextView processMessage;

  public final PGSDraweeView relatedImage;

  public final PGSTextView registerMessage;

  public final PGSTextView title;

  /**
   * The parameters follow the order in which bind finds the views, not the order of the field
   * declarations, so a caller must pass them by position in this order, with joinButton and
   * relatedImage first.
   */
  public FragmentJalmeRixBinding(NestedScrollView rootView,
      PGSButton joinButton, PGSDraweeView relatedImage,
      LinearLayout contactInfoArea, RecyclerView contactList,
      PGSTextView contactTitle, PGSTextView information,
      PGSTextView message, PGSTextView processMessage,
      PGSTextView registerMessage, PGSTextView title) {
    this.rootView = rootView;
    this.contactInfoArea = contactInfoArea;
    this.contactList = contactList;
    this.contactTitle = contactTitle;
    this.information = information;
    this.joinButton = joinButton;
    this.message = message;
    this.processMessage = processMessage;
    this.relatedImage = relatedImage;
    this.registerMessage = registerMessage;
    this.title = title;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it to a hierarchy itself.
   */
  public static FragmentJalmeRixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentJalmeRixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent without adding it. Attaching is then done by hand, so attachToParent true
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_student_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first failure. If both the join button and
   * the title are missing, the exception names only the join button id.
   */
  public static FragmentJalmeRixBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_student_club_button_join;
      PGSButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_drawee_image_related;
      PGSDraweeView relatedImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_linearlayout_contact_info_area;
      LinearLayout contactInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoArea == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_recyclerview_contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_contact_title;
      PGSTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_information;
      PGSTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_message;
      PGSTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_process_message;
      PGSTextView processMessage = ViewBindings.findChildViewById(rootView, id);
      if (processMessage == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_register_message;
      PGSTextView registerMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerMessage == null) {
        break missingId;
      }

      id = R.id.fragment_student_club_textview_title;
      PGSTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // given root is not a NestedScrollView.
      return new FragmentJalmeRixBinding((NestedScrollView) rootView, joinButton,
          relatedImage, contactInfoArea, contactList, contactTitle, information, message,
          processMessage, registerMessage, title);
    }
    // getResourceName turns the numeric id back into a name of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
