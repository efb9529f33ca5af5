/*
 * Wraps the booking success layout. bind looks up each required child view by ID under a
 * LinearLayout root and keeps them in public final fields. Both inflate overloads expand that
 * layout and then pass the new root to bind. The carbon offset area is bound through its own
 * BookingSuccessCarbonOffsetBinding, so that binding's checks run as part of this one. Lookups run
 * in a fixed order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

public final class ActivityBookingSuccessBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding built from the view carrying the carbon offset ID, not a view itself; its
     * own fields hold that area's children.
     */
    public final BookingSuccessCarbonOffsetBinding carbonOffset;
    public final PGSButton continueToCheckinButton;
    public final PGSButton goToMainMenuButton;
    public final PGSButton makeHotelReservationButton;
    public final PGSTextView pnrShareText;
    public final PGSButton rentCarButton;
    public final PGSButton timaticButton;
    public final PGSTextView travelDocumentsText;
    public final ComposeView selmeLiaCompose;
    public final PGSExpandableView automatedCheckinMessage;
    public final PGSTextView giftCardInfo;
    public final PGSTextView pnrNumberText;
    public final PGSImageView successImage;
    public final SasCampaignView sasCampaignView;

    /**
     * Stores the given references as they are, with no null checks; bind is the path that ensures
     * every argument is present.
     */
    public ActivityBookingSuccessBinding(LinearLayout rootView,  BookingSuccessCarbonOffsetBinding carbonOffset,  PGSButton continueToCheckinButton,  PGSButton goToMainMenuButton,  PGSButton makeHotelReservationButton,  PGSTextView pnrShareText,  PGSButton rentCarButton,  PGSButton timaticButton,  PGSTextView travelDocumentsText,  ComposeView selmeLiaCompose,  PGSExpandableView automatedCheckinMessage,  PGSTextView giftCardInfo,  PGSTextView pnrNumberText,  PGSImageView successImage,  SasCampaignView sasCampaignView) {
        this.rootView = rootView;
        this.carbonOffset = carbonOffset;
        this.continueToCheckinButton = continueToCheckinButton;
        this.goToMainMenuButton = goToMainMenuButton;
        this.makeHotelReservationButton = makeHotelReservationButton;
        this.pnrShareText = pnrShareText;
        this.rentCarButton = rentCarButton;
        this.timaticButton = timaticButton;
        this.travelDocumentsText = travelDocumentsText;
        this.selmeLiaCompose = selmeLiaCompose;
        this.automatedCheckinMessage = automatedCheckinMessage;
        this.giftCardInfo = giftCardInfo;
        this.pnrNumberText = pnrNumberText;
        this.successImage = successImage;
        this.sasCampaignView = sasCampaignView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step writes the next resource ID into id before the lookup, so when a lookup returns
     * null and the code breaks out of the missingId block, id still names the absent view.
     * Example: if only the continue-to-checkin button is absent, the carbon offset lookup and its
     * nested bind have already run, id holds activity_booking_success_button_continue_to_checkin,
     * and the message carries that resource name.
     */
    public static ActivityBookingSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.activity_booking_success_button_carbon_offset;

             // findChildViewById searches the subtrees of rootView's children, not rootView
             // itself. A root that is not a ViewGroup yields null here and fails on the carbon
             // offset ID.
             View carbonOffset = ViewBindings.findChildViewById(rootView, id);
            if (carbonOffset == null) {
                break missingId;
            }
             // The nested bind runs before the remaining lookups, so a view missing inside the
             // carbon offset area throws from that binding before this method checks its own later
             // IDs.
             BookingSuccessCarbonOffsetBinding binding_carbonOffset = BookingSuccessCarbonOffsetBinding.bind(carbonOffset);

            id = R.id.activity_booking_success_button_continue_to_checkin;

             PGSButton continueToCheckinButton = ViewBindings.findChildViewById(rootView, id);
            if (continueToCheckinButton == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_button_go_to_main_menu;
             PGSButton goToMainMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (goToMainMenuButton == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_button_make_hotel_reservation;

             PGSButton makeHotelReservationButton = ViewBindings.findChildViewById(rootView, id);
            if (makeHotelReservationButton == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_button_pnr_share;

             PGSTextView pnrShareText = ViewBindings.findChildViewById(rootView, id);
            if (pnrShareText == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_button_rent_car;

             PGSButton rentCarButton = ViewBindings.findChildViewById(rootView, id);
            if (rentCarButton == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_button_timatic;

             PGSButton timaticButton = ViewBindings.findChildViewById(rootView, id);
            if (timaticButton == null) {
                break missingId;
            }

            id = R.id.activityBookingSuccessButtonTravelDocuments;

             PGSTextView travelDocumentsText = ViewBindings.findChildViewById(rootView, id);
            if (travelDocumentsText == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_compose_view_duty_stamp;

             ComposeView selmeLiaCompose = ViewBindings.findChildViewById(rootView, id);
            if (selmeLiaCompose == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_expandableview_automated_checkin_message;

             PGSExpandableView automatedCheckinMessage = ViewBindings.findChildViewById(rootView, id);
            if (automatedCheckinMessage == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_textview_gift_card_info;

             PGSTextView giftCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (giftCardInfo == null) {
                break missingId;
            }

            id = R.id.activity_booking_success_textview_pnr_no;

             PGSTextView pnrNumberText = ViewBindings.findChildViewById(rootView, id);
            if (pnrNumberText == null) {
                break missingId;
            }

            id = R.id.activity_success_image_view;

             PGSImageView successImage = ViewBindings.findChildViewById(rootView, id);
            if (successImage == null) {
                break missingId;
            }

            id = R.id.activity_success_sas_campaign_view;
             SasCampaignView sasCampaignView = ViewBindings.findChildViewById(rootView, id);
            if (sasCampaignView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException even though every child was found.
            return new ActivityBookingSuccessBinding((LinearLayout) rootView, binding_carbonOffset, continueToCheckinButton, goToMainMenuButton, makeHotelReservationButton, pnrShareText, rentCarButton, timaticButton, travelDocumentsText, selmeLiaCompose, automatedCheckinMessage, giftCardInfo, pnrNumberText, successImage, sasCampaignView);
        }

        // Reached only through a break; getResourceName turns the int ID into its full resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * A shorthand with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivityBookingSuccessBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookingSuccessBinding inflate( LayoutInflater inflater,
             ViewGroup parent,  boolean attachToParent) {
         // With attachToRoot false the parent still supplies layout params for the root, while
         // adding is left to attachToParent; passing true with a null parent fails at addView with
         // a NullPointerException.
         View root = inflater.inflate(R.layout.activity_booking_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, not the parent, so lookups stay inside this layout even
        // after it joins a larger hierarchy.
        return bind(root);
    }

}
