/*
 * Binds the layout_history_search layout inside a caller-supplied parent: an update button, start
 * and end date selection views, an error text and a point-info text. inflate adds the layout's
 * views to the parent and binds against that parent, so rootView is the caller's ViewGroup. bind
 * looks up the five views in a fixed order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class HistorySearchBinding implements ViewBinding {
  /**
   * The parent from inflate or the view given to bind, kept as a plain View without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSButton layoutHistorySearchButtonUpdate;

  @NonNull
  public final PGSDateSelectionView layoutHistorySearchDateEnd;

  @NonNull
  public final PGSDateSelectionView layoutHistorySearchDateStart;

  @NonNull
  public final PGSTextView layoutHistorySearchTextviewError;

  @NonNull
  public final PGSTextView layoutHistorySearchTextviewPointInfo;

  /**
   * The end date comes before the start date in this parameter list. Both have the same type, so
   * swapping them still compiles but exchanges the two fields.
   */
  public HistorySearchBinding(@NonNull View rootView,
      @NonNull PGSButton layoutHistorySearchButtonUpdate,
      @NonNull PGSDateSelectionView layoutHistorySearchDateEnd,
      @NonNull PGSDateSelectionView layoutHistorySearchDateStart,
      @NonNull PGSTextView layoutHistorySearchTextviewError,
      @NonNull PGSTextView layoutHistorySearchTextviewPointInfo) {
    this.rootView = rootView;
    this.layoutHistorySearchButtonUpdate = layoutHistorySearchButtonUpdate;
    this.layoutHistorySearchDateEnd = layoutHistorySearchDateEnd;
    this.layoutHistorySearchDateStart = layoutHistorySearchDateStart;
    this.layoutHistorySearchTextviewError = layoutHistorySearchTextviewError;
    this.layoutHistorySearchTextviewPointInfo = layoutHistorySearchTextviewPointInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation, because the @NonNull
    // annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.layout_history_search;
    // The two-argument inflate attaches to a non-null root, so the views land inside parent and
    // the returned value is not needed.
    inflater.inflate(resId, parent);
    // Binding runs on parent because that is where the inflated views now live.
    return bind(parent);
  }

  @NonNull
  public static HistorySearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Lookup order is button, end date, start date, error text, point-info text; only the first
    // missing view is reported.
    missingId: {
      id = R.id.layout_history_search_button_update;
      PGSButton layoutHistorySearchButtonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearchButtonUpdate == null) {
        break missingId;
      }

      id = R.id.layout_history_search_date_end;
      PGSDateSelectionView layoutHistorySearchDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearchDateEnd == null) {
        break missingId;
      }

      // Looks up the same view type as the end date; only the ID tells them apart.
      id = R.id.layout_history_search_date_start;
      PGSDateSelectionView layoutHistorySearchDateStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearchDateStart == null) {
        break missingId;
      }

      id = R.id.layout_history_search_textview_error;
      PGSTextView layoutHistorySearchTextviewError = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearchTextviewError == null) {
        break missingId;
      }

      id = R.id.layout_history_search_textview_point_info;
      PGSTextView layoutHistorySearchTextviewPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearchTextviewPointInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, end before start, matching the field assignments
      // above.
      return new HistorySearchBinding(rootView, layoutHistorySearchButtonUpdate,
          layoutHistorySearchDateEnd, layoutHistorySearchDateStart,
          layoutHistorySearchTextviewError, layoutHistorySearchTextviewPointInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
