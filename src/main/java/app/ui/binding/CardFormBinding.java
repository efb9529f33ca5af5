/*
 * Binds the nine child views of the card form layout under a LinearLayout root. Only bind is
 * provided, so the layout must already be inflated and its root handed in. bind checks each id in
 * a fixed order and returns a binding only when all of them are found; the first one not found
 * ends the search and is named in the NullPointerException it throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSExpireDateInputView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.renbefen.pegasus.R;

/**
 * Fields are public and final; for instances built by bind, none of them is null.
 */
public final class CardFormBinding implements ViewBinding {
    public final PGSInputView cardHolderNameInput;
    public final PGSInputView cardNumberInput;
    public final PGSImageView cardScanImageView;
    public final PGSCheckBoxViewV2 checkBox3D;
    public final PGSInputView cvvInput;
    public final PGSExpireDateInputView expireDateInput;
    public final PGSImageView imageView3D;
    public final LinearLayout layout3D;
    public final PGSImageView providerTypeImageView;
    public final LinearLayout rootView;

    /**
     * Returns the LinearLayout that bind received, narrowed from View so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes the children in bind's lookup order after the root, which differs from the field
     * declaration order. Keep the two orders matched when adding a view: three parameters are
     * PGSInputView and three are PGSImageView, so a swapped argument would still compile.
     */
    public CardFormBinding(LinearLayout rootView, PGSExpireDateInputView expireDateInput, PGSInputView cardHolderNameInput, PGSInputView cardNumberInput, PGSCheckBoxViewV2 checkBox3D, PGSInputView cvvInput, PGSImageView imageView3D, PGSImageView cardScanImageView, PGSImageView providerTypeImageView, LinearLayout layout3D) {
        this.rootView = rootView;
        this.expireDateInput = expireDateInput;
        this.cardHolderNameInput = cardHolderNameInput;
        this.cardNumberInput = cardNumberInput;
        this.checkBox3D = checkBox3D;
        this.cvvInput = cvvInput;
        this.imageView3D = imageView3D;
        this.cardScanImageView = cardScanImageView;
        this.providerTypeImageView = providerTypeImageView;
        this.layout3D = layout3D;
    }

    /**
     * The lookups run expire date, holder name, card number, 3D checkbox, CVV, 3D image, card scan
     * image, provider type image, then the 3D layout. Example: if the expire date and holder name
     * inputs are found but the card number input is not, i still holds
     * R.id.layoutCardFormCardNumber at the throw and the message shows that name. The final cast
     * of view to LinearLayout throws ClassCastException for a root of another class.
     */
    public static CardFormBinding bind(View view) {
        int i = R.id.layoutCardFormCardExpireDate;
        PGSExpireDateInputView expireDateInput = (PGSExpireDateInputView) ViewBindings.findChildViewById(view, i);
        if (expireDateInput != null) {
            i = R.id.layoutCardFormCardHolderNameAndSurname;
            PGSInputView cardHolderNameInput = (PGSInputView) ViewBindings.findChildViewById(view, i);
            if (cardHolderNameInput != null) {
                i = R.id.layoutCardFormCardNumber;
                PGSInputView cardNumberInput = (PGSInputView) ViewBindings.findChildViewById(view, i);
                if (cardNumberInput != null) {
                    i = R.id.layoutCardFormCheckBox3D;
                    PGSCheckBoxViewV2 checkBox3D = (PGSCheckBoxViewV2) ViewBindings.findChildViewById(view, i);
                    if (checkBox3D != null) {
                        i = R.id.layoutCardFormCvv;
                        PGSInputView cvvInput = (PGSInputView) ViewBindings.findChildViewById(view, i);
                        if (cvvInput != null) {
                            i = R.id.layoutCardFormImageView3D;
                            PGSImageView imageView3D = (PGSImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3D != null) {
                                i = R.id.layoutCardFormImageViewCardScan;
                                PGSImageView cardScanImageView = (PGSImageView) ViewBindings.findChildViewById(view, i);
                                if (cardScanImageView != null) {
                                    i = R.id.layoutCardFormImageViewProviderType;
                                    PGSImageView providerTypeImageView = (PGSImageView) ViewBindings.findChildViewById(view, i);
                                    if (providerTypeImageView != null) {
                                        i = R.id.layoutCardFormLayout3D;
                                        LinearLayout layout3D = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (layout3D != null) {
                                            return new CardFormBinding((LinearLayout) view, expireDateInput, cardHolderNameInput, cardNumberInput, checkBox3D, cvvInput, imageView3D, cardScanImageView, providerTypeImageView, layout3D);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
