// Stands in for androidx.appcompat.widget.AppCompatRadioButton, which the original build renamed
// to actionbar.ActionBarRadioButton.
package actionbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ActionBarRadioButton extends AppCompatRadioButton {

    public ActionBarRadioButton(Context context) {
        super(context);
    }

    public ActionBarRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
