/*
 * Binds an already inflated view tree that has a LinearLayout root with a document-number input,
 * three selectable views (document place, document type, nationality) and a last-effective-date
 * selection view. There is no inflate method, so the caller must inflate or otherwise obtain the
 * view and then call bind. bind looks up the five children in a fixed order, throws a
 * NullPointerException naming the first one missing, and casts the root only once all five were
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.renbefen.pegasus.R;

public final class PassengerApisFormBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSInputView layoutPassengerApisFormDocumentNumber;

  /**
   * One of three PGSSelectableView fields; only the ID used in bind ties each field to its view.
   */
  @NonNull
  public final PGSSelectableView layoutPassengerApisFormDocumentPlace;

  @NonNull
  public final PGSSelectableView layoutPassengerApisFormDocumentType;

  @NonNull
  public final PGSDateSelectionView layoutPassengerApisFormLastEffectiveDate;

  @NonNull
  public final PGSSelectableView layoutPassengerApisFormNationality;

  /**
   * Place, type and nationality share the PGSSelectableView type, so swapped arguments compile and
   * misassign fields silently.
   */
  public PassengerApisFormBinding(@NonNull LinearLayout rootView,
      @NonNull PGSInputView layoutPassengerApisFormDocumentNumber,
      @NonNull PGSSelectableView layoutPassengerApisFormDocumentPlace,
      @NonNull PGSSelectableView layoutPassengerApisFormDocumentType,
      @NonNull PGSDateSelectionView layoutPassengerApisFormLastEffectiveDate,
      @NonNull PGSSelectableView layoutPassengerApisFormNationality) {
    this.rootView = rootView;
    this.layoutPassengerApisFormDocumentNumber = layoutPassengerApisFormDocumentNumber;
    this.layoutPassengerApisFormDocumentPlace = layoutPassengerApisFormDocumentPlace;
    this.layoutPassengerApisFormDocumentType = layoutPassengerApisFormDocumentType;
    this.layoutPassengerApisFormLastEffectiveDate = layoutPassengerApisFormLastEffectiveDate;
    this.layoutPassengerApisFormNationality = layoutPassengerApisFormNationality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view whose subtree has these IDs; the root must be a LinearLayout or the cast
   * below throws ClassCastException.
   */
  @NonNull
  public static PassengerApisFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Lookup order is number, place, type, last effective date, nationality, and that order
    // decides which ID the error names.
    missingId: {
      id = R.id.layout_passenger_apis_form_document_number;
      PGSInputView layoutPassengerApisFormDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerApisFormDocumentNumber == null) {
        break missingId;
      }

      id = R.id.layout_passenger_apis_form_document_place;
      PGSSelectableView layoutPassengerApisFormDocumentPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerApisFormDocumentPlace == null) {
        break missingId;
      }

      // Same view type as the place lookup above; a mixed-up ID here would bind the wrong
      // selectable view without an error.
      id = R.id.layout_passenger_apis_form_document_type;
      PGSSelectableView layoutPassengerApisFormDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerApisFormDocumentType == null) {
        break missingId;
      }

      id = R.id.layout_passenger_apis_form_last_effective_date;
      PGSDateSelectionView layoutPassengerApisFormLastEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerApisFormLastEffectiveDate == null) {
        break missingId;
      }

      // Last lookup; reaching it means the four views before it were all found.
      id = R.id.layout_passenger_apis_form_nationality;
      PGSSelectableView layoutPassengerApisFormNationality = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerApisFormNationality == null) {
        break missingId;
      }

      // The argument order must stay in step with the constructor, because three of the arguments
      // have the same type.
      return new PassengerApisFormBinding((LinearLayout) rootView,
          layoutPassengerApisFormDocumentNumber, layoutPassengerApisFormDocumentPlace,
          layoutPassengerApisFormDocumentType, layoutPassengerApisFormLastEffectiveDate,
          layoutPassengerApisFormNationality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
