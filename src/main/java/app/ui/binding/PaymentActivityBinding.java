/*
 * Wraps the payment activity layout and exposes its total amount section as a nested
 * BookingTotalAmountBinding. inflate builds R.layout.activity_payment and hands it to bind, which
 * finds the total amount view and binds it in turn. A missing total amount view ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class PaymentActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final BookingTotalAmountBinding activityPaymentLayoutTotalAmount;

    public PaymentActivityBinding(LinearLayout root, BookingTotalAmountBinding activityPaymentLayoutTotalAmount) {
        this.root = root;
        this.activityPaymentLayoutTotalAmount = activityPaymentLayoutTotalAmount;
    }

    public static PaymentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the layout's root is added to parent below only on
        // request, and a null parent with attachToParent true would throw there.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned inside the call, so it already holds the total amount id if the
            // lookup returns null.
            View totalAmountView = ViewBindings.findChildViewById(rootView, (id = R.id.activityPaymentLayoutTotalAmount));
            if (totalAmountView == null) {
                id = R.id.activityPaymentLayoutTotalAmount;
            }
            else {
                // The found view goes through BookingTotalAmountBinding.bind, so its own children
                // are reachable through the nested binding. The root must be a LinearLayout for
                // the cast.
                return new PaymentActivityBinding((LinearLayout) rootView, BookingTotalAmountBinding.bind(totalAmountView));
            }
            // On this path id is still the total amount id, which names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
