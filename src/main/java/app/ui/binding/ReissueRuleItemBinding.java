/*
 * Binds a reissue rule list item, whose root is a LinearLayout, to its single text view. inflate
 * and inflateInto build the view from list_item_reissue_rule and pass it to bind. bind throws when
 * the text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReissueRuleItemBinding implements ViewBinding {
    public final PGSTextView reissueRuleText;
    public final LinearLayout rootLayout;

    public ReissueRuleItemBinding(LinearLayout rootLayout, PGSTextView reissueRuleText) {
        this.rootLayout = rootLayout;
        this.reissueRuleText = reissueRuleText;
    }

    /**
     * Looks up one required child, so the id in the exception can only be
     * list_item_textview_reissue_rule.
     */
    public static ReissueRuleItemBinding bind(View view) {
        PGSTextView reissueRuleText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_textview_reissue_rule);
        if (reissueRuleText != null) {
            return new ReissueRuleItemBinding((LinearLayout) view, reissueRuleText);
        }
        // Raised as a NullPointerException whose message carries the resource name of the missing
        // text view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_item_textview_reissue_rule)));
    }

    /**
     * Uses no parent and never attaches, so the root gets no layout params from a parent.
     */
    public static ReissueRuleItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because the view is added to it
     * after inflation.
     */
    public static ReissueRuleItemBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.list_item_reissue_rule, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
