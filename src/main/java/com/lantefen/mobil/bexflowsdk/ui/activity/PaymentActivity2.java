/*
 * Shows the payment screen (toolbar, card pager, amount, merchant image and installment controls)
 * and builds a CardPaymentController over those views once they are found. The activity is the
 * click listener for the continue and installment buttons. It passes those clicks, activity
 * results and the back key to the controller, which holds the payment handling. The add-card
 * button and the other views are handed over with no listener set here.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.R;
import com.lantefen.mobil.bexflowsdk.ui.v.CVP;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.ui.CardPaymentController;

import core.BaseActivity;

public class PaymentActivity2 extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public AppCompatTextView unusableCardMessage;
    public AppCompatTextView paymentTitle;
    public AppCompatTextView amountText;
    public AppCompatImageView merchantImage;
    public AppCompatButton continueButton;
    public AppCompatImageButton addCardButton;
    public CVP cardPager;

    public RelativeLayout installmentContainer;
    public AppCompatTextView installmentText;
    public AppCompatButton installmentButton;

    public CardPaymentController presenter;

    /**
     * Must follow setContentView. The pager is cast to CVP, so the pager_cards view has to be of
     * that type.
     */
    public void initViews() {
        toolbar = findViewById(R.id.tlbr_green_payment);

        addCardButton = findViewById(R.id.toolbar_add_card);
        installmentContainer = findViewById(R.id.installment_container_rl);
        unusableCardMessage = findViewById(R.id.apptxt_unusable_card_message);
        installmentText = findViewById(R.id.installment_text);
        paymentTitle = findViewById(R.id.apptxt_payment_info_title);
        amountText = findViewById(R.id.aftxt_amount);
        merchantImage = findViewById(R.id.appimg_merchant);
        cardPager = (CVP) findViewById(R.id.pager_cards);
        installmentButton = findViewById(R.id.appbtn_installment);
        continueButton = findViewById(R.id.appbtn_continue);

        // Only these two buttons go through this activity's onClick. presenter is assigned right
        // after initViews in onCreate, before any click can be delivered.
        continueButton.setOnClickListener(this);
        installmentButton.setOnClickListener(this);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        // super is not called, so every result is handled only by the controller.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back asks the controller to confirm cancelling rather than closing the screen.
        presenter.confirmCancel();
    }

    @Override
    public void onClick(View view) {
        // The click is first recorded by AppConnectInternal. Then the Callback enter/exit pair
        // brackets the controller call, and exit also runs before a thrown error is rethrown.
        AppConnectInternal.collectButtonClickEvent(view);
        Callback.onClick_enter(view);
        try {
            // Both buttons reach the same handleClick, with the clicked view as the argument.
            presenter.handleClick(view);
            Callback.onClick_exit();
        } catch (Throwable e) {
            Callback.onClick_exit();
            throw e;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_payment);
        initViews();

        presenter = new CardPaymentController(this,
                toolbar,
                unusableCardMessage,
                paymentTitle,
                amountText,
                merchantImage,
                continueButton,
                addCardButton,
                cardPager,
                installmentContainer,
                installmentText,
                installmentButton);

    }

}
