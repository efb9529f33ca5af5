/*
 * Hosts the add-card form. Once the layout is inflated, the activity finds the first-six,
 * last-four, CVC and identity-number fields, the not-citizen checkbox and the continue button, and
 * hands them to a CardAddFormController, which runs the form. The activity has no logic of its
 * own: activity results and the back key go to that controller, so the controller must exist
 * before either can arrive.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.lantefen.mobil.bexflowsdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.quanelix.ui.CardAddFormController;

import core.BaseActivity;

public class AddCardActivity extends BaseActivity {

    public AppCompatButton continueButton;

    public TextInputLayout firstSixLayout,lastFourLayout,cvcLayout,identityLayout;
    public TextInputEditText firstSixInput,lastFourInput,cvcInput,identityInput;

    public AppCompatCheckBox notCitizenCheckBox;

    public CardAddFormController presenter;

    /**
     * Must run after setContentView, since each lookup reads the inflated bxflow_activity_add_card
     * layout. The controller is built last so that it receives the views that were found rather
     * than nulls.
     */
    private void initViews() {
        firstSixLayout = findViewById(R.id.tinplay_first6);
        firstSixInput = findViewById(R.id.tinpedt_first6);
        lastFourLayout = findViewById(R.id.tinplay_last4);
        lastFourInput = findViewById(R.id.tinpedt_last4);
        cvcLayout = findViewById(R.id.tinplay_cvc);
        cvcInput = findViewById(R.id.tinpedt_cvc);
        identityLayout = findViewById(R.id.tinplay_identity_customer_no);
        identityInput = findViewById(R.id.tinpedt_identity_customer_no);
        notCitizenCheckBox = findViewById(R.id.appcbx_not_citizen_turkish);
        continueButton = findViewById(R.id.appbtn_continue);

        presenter = new CardAddFormController(this,
                firstSixLayout,firstSixInput,
                lastFourLayout,lastFourInput,
                cvcLayout,cvcInput,
                identityLayout,identityInput,
                notCitizenCheckBox,
                continueButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result is passed to the controller, whatever its request
        // code.
        presenter.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        presenter.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_add_card);
        initViews();
    }
}
