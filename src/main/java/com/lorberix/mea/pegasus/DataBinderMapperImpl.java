/*
 * Chooses the generated data binding class for an inflated layout. getDataBinder looks up the
 * layout id in layoutTags and reads the root view's tag through AppConnectInternal.getTag. It
 * checks that the tag equals "layout/<name>_0" for that layout, then builds the binding from the
 * component and the view. The single-view overload covers all 16 layouts, the array overload
 * covers only layout_custom_tooltip, and unknown layout ids give null rather than an exception.
 * collectDependencies returns two more mappers from other modules.
 */
package com.lorberix.mea.pegasus;

import android.util.SparseIntArray;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.renbefen.pegasus.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActionButtonBindingImpl;
import app.ui.binding.AvailabilityBundleBinding;
import app.ui.binding.BundleSelectionBindingImpl;
import app.ui.binding.CustomTooltipBinding;
import app.ui.binding.DetailsPriceBindingImpl;
import app.ui.binding.FragmentOtherSsrBinding2;
import app.ui.binding.ImageTextDataBinding;
import app.ui.binding.LanguageBottomSheetBinding;
import app.ui.binding.LayoutHesCodeBinding;
import app.ui.binding.ZenvaLorPassengerItemBinding;
import app.ui.binding.OtpBinding;
import app.ui.binding.SelectableCardBindingImpl;
import app.ui.binding.SignupBindingImpl;
import app.ui.binding.SignupLoginBinding2;
import app.ui.binding.SignupLoginBinding3;
import app.ui.binding.SignupLoginBindingImpl;

import v3.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to the case numbers 1 to 16 used by the switches. The numbers start at 1
   * because get returns 0 for an unknown id, which both getDataBinder methods treat as not
   * handled. The capacity matches the 16 entries.
   */
  public static final SparseIntArray layoutTags = new SparseIntArray(16);

  static {
    layoutTags.put(R.layout.activity_signup_login_flow_modal, 1);
    layoutTags.put(R.layout.fragment_bundle_selection, 2);
    layoutTags.put(R.layout.fragment_other_ssr, 3);
    layoutTags.put(R.layout.fragment_otp, 4);
    layoutTags.put(R.layout.fragment_password_saved, 5);
    layoutTags.put(R.layout.fragment_prefilled_signup, 6);
    layoutTags.put(R.layout.fragment_signup, 7);
    layoutTags.put(R.layout.fragment_signup_login, 8);
    layoutTags.put(R.layout.item_language_selection_area, 9);
    layoutTags.put(R.layout.layout_bottom_sheet_language, 10);
    layoutTags.put(R.layout.layout_custom_tooltip, 11);
    layoutTags.put(R.layout.layout_hes_code, 12);
    layoutTags.put(R.layout.layout_signuplogin_bottom_buttons, 13);
    layoutTags.put(R.layout.layout_stepper_info_area, 14);
    layoutTags.put(R.layout.list_item_availability_bundle, 15);
    layoutTags.put(R.layout.list_item_mobile_barcode_passenger_selection, 16);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Two mappers, hence capacity 2: the androidx base adapters mapper and the mvvm module's
    // mapper.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valranix.android.mvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_otp gives 4, and a root tagged "layout/fragment_otp_0" then
    // yields an OtpBinding.
    int localizedLayoutId = layoutTags.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout the root was inflated from. A missing tag throws
      // RuntimeException, and a tag for another layout throws IllegalArgumentException naming the
      // expected layout.
      final Object tag = AppConnectInternal.getTag(view);
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow the layout names: item_language_selection_area maps to
      // DetailsPriceBindingImpl and fragment_password_saved maps to ActionButtonBindingImpl, so go
      // by this switch when changing a mapping.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_signup_login_flow_modal_0".equals(tag)) {
            return new SignupLoginBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_login_flow_modal is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_bundle_selection_0".equals(tag)) {
            return new BundleSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bundle_selection is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_other_ssr_0".equals(tag)) {
            return new FragmentOtherSsrBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_ssr is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_otp_0".equals(tag)) {
            return new OtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_password_saved_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_saved is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_prefilled_signup_0".equals(tag)) {
            return new SignupLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prefilled_signup is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_signup_0".equals(tag)) {
            return new SignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_signup_login_0".equals(tag)) {
            return new SignupLoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_login is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_language_selection_area_0".equals(tag)) {
            return new DetailsPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_selection_area is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/layout_bottom_sheet_language_0".equals(tag)) {
            return new LanguageBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_language is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/layout_custom_tooltip_0".equals(tag)) {
            // CustomTooltipBinding takes an array of roots, so the single view is wrapped in one.
            return new CustomTooltipBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_custom_tooltip is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/layout_hes_code_0".equals(tag)) {
            return new LayoutHesCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hes_code is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/layout_signuplogin_bottom_buttons_0".equals(tag)) {
            return new SelectableCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_signuplogin_bottom_buttons is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/layout_stepper_info_area_0".equals(tag)) {
            return new ImageTextDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stepper_info_area is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/list_item_availability_bundle_0".equals(tag)) {
            return new AvailabilityBundleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_availability_bundle is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/list_item_mobile_barcode_passenger_selection_0".equals(tag)) {
            return new ZenvaLorPassengerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mobile_barcode_passenger_selection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutTags, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = AppConnectInternal.getTag(views[0]);
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_custom_tooltip is handled with several roots; any other layout in the table
      // falls through to null here.
      switch(localizedLayoutId) {
        case  11: {
          if("layout/layout_custom_tooltip_0".equals(tag)) {
            return new CustomTooltipBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_custom_tooltip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

}
