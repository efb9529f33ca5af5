/*
 * Full-screen dialog that lists what the BLE device needs and offers buttons to enable Bluetooth,
 * to grant the scan or location permission, and to enable location services. updatedUI hides each
 * button whose condition is already met, and BTDeviceActivity calls it again after prompts return.
 * All texts come from DocumentReader.getRegString with an optional localization callback obtained
 * in onAttach. Dismissal is forwarded to the host activity when it implements OnDismissListener.
 * Every click handler is wrapped in Dynatrace Callback.onClick_enter/onClick_exit, with the exit
 * in a finally block.
 */
package com.ralnevio.documentreader.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnevio.common.LocalizationCallbacks;
import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.documentreader.api.internal.permission.BluetoothPermissionHelper;
import com.ralnevio.documentreader.api.internal.permission.BluetoothSettingsHelper;

import java.lang.ref.Reference;

public class BTDeviceHelpFragment extends DialogFragment {
    /**
     * Set in onAttach only when the host activity implements the listener; cleared in onDetach.
     */
    private DialogInterface.OnDismissListener callback;
    private Button enableBtBtn;
    private Button enableLocationBtn;
    private Button permissionBtn;

    /**
     * Null when DocumentReader has no localization reference or its referent has been cleared;
     * getRegString then receives null.
     */
    private LocalizationCallbacks localizationCallback;

    public BTDeviceHelpFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            this.callback = (DialogInterface.OnDismissListener) activity;
        }
        // The reference itself or its get() result may be null; both leave localizationCallback
        // null.
        Reference localizationCallbackLink = DocumentReader.Instance().getLocalizationCallback();
        if (localizationCallbackLink != null) {
            this.localizationCallback = (LocalizationCallbacks) localizationCallbackLink.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a full-screen dialog theme; onStart also stretches the window to MATCH_PARENT.
        setStyle(DialogFragment.STYLE_NORMAL, com.ralnevio.common.R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this two-argument inflate, the view is attached to container only when container is
        // non-null.
        View rootView = inflater.inflate(R.layout.help_bt_device_fragment, container);

        TextView instructionTxt = (TextView) AppConnectInternal.findViewById(rootView, R.id.instructionTxt);
        TextView bleEnableTxt = (TextView) AppConnectInternal.findViewById(rootView, R.id.bleEnableTxt);
        TextView torchOnPhoneTxtTxt = (TextView) AppConnectInternal.findViewById(rootView, R.id.torchOnPhoneTxt);
        TextView torchOnTxt = (TextView) AppConnectInternal.findViewById(rootView, R.id.torchOnTxt);

        enableBtBtn = (Button) AppConnectInternal.findViewById(rootView, R.id.enableBtBtn);

        enableBtBtn.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strEnableBluetooth));
        enableBtBtn.setOnClickListener(view -> requestBluetoothEnable(view));

        permissionBtn = (Button) AppConnectInternal.findViewById(rootView, R.id.permissionBtn);
        String btnTitle = DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strAllowUsingBluetooth);
        permissionBtn.setText(btnTitle);
        permissionBtn.setOnClickListener(this::requestPermission);

        enableLocationBtn = (Button) AppConnectInternal.findViewById(rootView, R.id.enableLocationBtn);

        enableLocationBtn.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strEnableLocation));
        enableLocationBtn.setOnClickListener(view -> requestLocationEnable(view));

        // Must run after all three buttons are assigned above; updatedUI dereferences each of
        // them.
        updatedUI();

        ImageButton skipBtn = (ImageButton) AppConnectInternal.findViewById(rootView, R.id.skipHelpBtn);
        skipBtn.setOnClickListener(this::dismissHelp);

        instructionTxt.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strMakeSure));
        bleEnableTxt.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strBluetoothEnabled));
        // showBullet wraps whatever text the view holds, so it has to follow setText.
        showBullet(bleEnableTxt);
        torchOnPhoneTxtTxt.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strAuthenticatorAttached));
        showBullet(torchOnPhoneTxtTxt);
        torchOnTxt.setText(DocumentReader.Instance().getRegString(rootView.getContext(), localizationCallback, R.string.strAuthenticatorTurnedOn));
        showBullet(torchOnTxt);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both references keeps the fragment from holding the activity or callback after
        // detach.
        this.callback = null;
        localizationCallback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.callback != null) {
            // Lets the host react to dismissal; BTDeviceActivity uses it to hide the navigation
            // and status bars again.
            this.callback.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        View view = getView();
        if (view == null) {
            return;
        }
        // Reapplied on every resume so the dialog stays immersive after returning from a system
        // prompt.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then no window is
        // resized.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void requestBluetoothEnable(View view) {
        Callback.onClick_enter(view);
        try {
            // getActivity() is passed as is and may be null if the fragment has detached.
            BluetoothSettingsHelper.requestEnableBluetooth(getActivity());
        } finally {
            Callback.onClick_exit();
        }
    }

    private void requestPermission(View view) {
        Callback.onClick_enter(view);
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                // Returning inside try still runs the finally block, so onClick_exit pairs with
                // onClick_enter.
                return;
            }
            // On API 31 and later the scan permission is requested, on older releases fine
            // location. updatedUI uses the same split, so the button hides once the matching
            // permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BluetoothPermissionHelper.requestPermission(activity, "android.permission.BLUETOOTH_SCAN");
            } else {
                BluetoothPermissionHelper.requestPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    private void requestLocationEnable(View view) {
        Callback.onClick_enter(view);
        try {
            BluetoothSettingsHelper.requestEnableLocationService(getActivity());
        } finally {
            Callback.onClick_exit();
        }
    }

    private void dismissHelp(View view) {
        Callback.onClick_enter(view);
        try {
            dismiss();
        } finally {
            Callback.onClick_exit();
        }
    }

    public void showBullet(TextView textView) {
        // Needs an attached fragment, because getContext() supplies the resources for the bullet
        // color.
        BulletSpanWithRadius bulletSpan = new BulletSpanWithRadius(10, 20, getContext().getResources().getColor(com.ralnevio.common.R.color.reg_purple));

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textView.getText());
        // The span covers only the first character, so the text must be non-empty or setSpan
        // throws.
        spannableBuilder.setSpan(bulletSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableBuilder);
    }

    public void updatedUI() {
        // Skipped when detached. When attached, the buttons must already exist, which holds once
        // onCreateView has run.
        if (getActivity() == null) {
            return;
        }

        // Each button is shown only while its condition is unmet; with Bluetooth on, for example,
        // enableBtBtn becomes GONE.
        enableBtBtn.setVisibility(BluetoothSettingsHelper.isBluetoothEnabled(getActivity()) ? View.GONE : View.VISIBLE);

        enableLocationBtn.setVisibility(BluetoothSettingsHelper.isLocationServiceEnabled(getActivity()) ? View.GONE : View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionBtn.setVisibility(PermissionUtil.isPermissionGranted(getActivity(), "android.permission.BLUETOOTH_SCAN") ? View.GONE : View.VISIBLE);
        } else {
            permissionBtn.setVisibility(PermissionUtil.isPermissionGranted(getActivity(), "android.permission.ACCESS_FINE_LOCATION") ? View.GONE : View.VISIBLE);
        }
    }
}
