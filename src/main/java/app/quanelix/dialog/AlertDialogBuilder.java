package app.quanelix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbefen.pegasus.R;

/**
 * The payment flow's dialogs: an AlertDialog builder that can take its title as the flow's own title
 * view (bxflow_dialog_title).
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, String title) {
        super(context);
        TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.bxflow_dialog_title, null);
        titleView.setText(title);
        setCustomTitle(titleView);
    }
}
