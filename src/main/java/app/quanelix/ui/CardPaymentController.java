/*
 * Runs the card payment screen of a PaymentActivity2. initialize reads the stored cards from
 * SessionManager2 and requests installment options for all of them in one call. When the response
 * arrives it builds a card pager whose last page is an "add card" entry. Moving to a card binds it
 * to the labels and buttons and finds its installment list in the stored response by card id. The
 * continue button sends a payment start request with the single or chosen installment and hands
 * the response to OtpActivity2. handleActivityResult maps results from the add-card and OTP
 * screens to this activity's result. bindCard resets the shared choice state (installmentIndex,
 * installmentChosen), which the dialog and payment code later read.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardInfo;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.installment.Installment;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.installment.InstallmentList;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.InstallmentRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.InstallmentResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentStartResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.AddCardActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2;
import com.lantefen.mobil.bexflowsdk.ui.v.CVP;
import com.valranix.appconnect.sdk.AppConnectInternal;

import app.quanelix.adapters.CardPagerAdapter;
import app.quanelix.adapters.InstallmentAdapter;
import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.util2.CardPageTransformer;
import app.util2.DialogUtils;
import app.util2.ImageLoader;
import app.util2.MoneyFormatter;
import app.quanelix.dialog.AlertDialogBuilder;
import androidx.core.view.ViewCompat;
import app.quanelix.enums.OtpType;
import session.SessionManager2;

import java.util.ArrayList;
import java.util.Arrays;

public class CardPaymentController implements CardPagerAdapter.CardSelectListener {

    // Card id of the trailing "add card" page
    private static final String CARD_ADD = "ADD";

    /**
     * Request codes for the add-card and OTP screens; handleActivityResult tells them apart by its
     * first argument.
     */
    private static final int REQ_ADD_CARD = 1002;
    private static final int REQ_PAYMENT_OTP = 1003;

    private static final int FLOW_ERROR = 2001;
    private static final int FLOW_CANCEL = 2005;

    private static final String EXT_ERROR_STR_ID = "errorId";
    private static final String EXT_ERROR_STR = "error";
    /**
     * Keys for extras put on the OTP intent and on this activity's result intent.
     */
    private static final String EXT_PAYMENT_TOTAL_AMOUNT = "amount";
    private static final String EXT_PAYMENT_INSTALLMENT = "installment";
    private static final String EXT_OTP_TYPE = "otpType";
    private static final String EXT_PAYMENT_START_RESPONSE = "pymstrtresp";
    private static final String EXT_PAYMENT_START_REQUEST = "pymstrtreq";

    public PaymentActivity2 activity;

    public Toolbar toolbar;
    public AppCompatTextView hintText;
    public AppCompatTextView warningText;
    public AppCompatTextView amountText;
    public AppCompatImageView logoImage;

    public AppCompatButton actionButton;
    public AppCompatImageButton addCardButton;

    public CVP cardPager;
    public CardPagerAdapter cardAdapter;

    public RelativeLayout installmentLayout;
    public AppCompatTextView installmentText;
    public AppCompatButton installmentButton;

    public CardInfo selectedCard;
    /**
     * Pager position of the bound card; onPageSelected keeps it current and setupCardPager resets
     * it to 0.
     */
    public int cardIndex = 0;
    public InstallmentList installmentList;
    /**
     * Installment options for every card, stored by requestInstallments3; loadInstallmentList
     * picks one card's entry from it.
     */
    public InstallmentResponse installmentResponse;
    /**
     * -1 means no option was picked in the dialog; startPayment then takes option 0's extra.
     */
    public int installmentIndex = -1;
    public boolean installmentChosen;
    /**
     * Set when add card returns 2007, so that initialize with no stored cards builds a pager
     * holding only the add page instead of reopening the add-card screen.
     */
    public boolean needsRefresh = false;

    public CardPaymentController(PaymentActivity2 activity, Toolbar toolbar,
                                 AppCompatTextView warningText, AppCompatTextView hintText,
                                 AppCompatTextView amountText, AppCompatImageView logoImage, AppCompatButton actionButton,
                                 AppCompatImageButton addCardButton, CVP cardPager,
                                 RelativeLayout installmentLayout, AppCompatTextView installmentText,
                                 AppCompatButton installmentButton) {

        this.activity = activity;
        this.toolbar = toolbar;
        this.warningText = warningText;
        this.hintText = hintText;
        this.amountText = amountText;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.addCardButton = addCardButton;
        this.cardPager = cardPager;
        this.installmentLayout = installmentLayout;
        this.installmentText = installmentText;
        this.installmentButton = installmentButton;
        this.installmentChosen = false;

        initialize();
    }

    public final void initialize() {
        // Every branch below hides the loading indicator, either directly or in the installment
        // callback.
        activity.showLoading();

        setupToolbar();
        ImageLoader.getInstance().displayImage(activity, SessionManager2.getInstance().getMerchant().getLogoUrl(), logoImage, null,
                R.drawable.bxflow_isyerleri_logo_emptydata);

        // With cards present, the pager is built only in the installment onSuccess, so
        // installmentResponse is already set when loadInstallmentList first runs.
        CardInfo[] cards = SessionManager2.getInstance().getCards();
        if (cards.length != 0) {
            String[] cardIds = new String[cards.length];
            for (int i = 0; i < cards.length; i++) {
                cardIds[i] = cards[i].getCardId();
            }
            requestInstallments3(cardIds);
        } else if (!needsRefresh) {
            activity.hideLoading();

            final Intent intentAddCard = new Intent(activity, AddCardActivity.class);
            activity.startActivityForResult(intentAddCard, REQ_ADD_CARD);

        } else {
            setupCardPager();
            activity.hideLoading();
        }
    }

    @Override
    public void onCardSelected(CardInfo card) {

        // Acts only when the tapped card is the one currently bound; a tap on any other card does
        // nothing.
        if (!selectedCard.equals(card)) return;

        if (CARD_ADD.equals(card.getCardId())) {
            final Intent intentAddCard = new Intent(activity, AddCardActivity.class);
            activity.startActivityForResult(intentAddCard, REQ_ADD_CARD);
            return;
        }

        if (installmentList != null) {
            // The dialog opens only when there is more than one option to choose from.
            if (installmentList.getInstallments() != null && installmentList.getInstallments().length > 1) {
                showInstallmentDialog();
            }
        }

    }

    public final void setupToolbar() {
        toolbar.setTitle(R.string.bxflow_payment_title);
        // Add-card button clicks are delivered to the activity.
        addCardButton.setOnClickListener(activity);

        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public final void showInstallment(Installment installment) {
        String installmentStr = MoneyFormatter.formatInstallments(activity, installment.getNumberOfInstallment(), "", false);
        double instAmnt = MoneyFormatter.parseAmount(installment.getInstallmentAmount(), true);

        // When the label equals the single-installment text it is shown alone; otherwise a summary
        // with the per-installment amount is built.
        String installmentSummaryStr = installmentStr.equals(activity.getString(R.string.bxflow_installment_1_exp)) ?
                installmentStr :
                activity.getString(R.string.bxflow_selected_installment_summary, installmentStr,
                        MoneyFormatter.formatAmount(activity, instAmnt, true, true));

        installmentText.setText(installmentSummaryStr);

        // Shows the chosen option's total, replacing the option-0 total set by
        // updateInstallmentButton, and marks the choice as made for startPayment.
        double amount = MoneyFormatter.parseAmount(installment.getTotalAmount(), true);
        setAmountText(MoneyFormatter.formatAmount(activity, amount, true, true));

        installmentChosen = true;
    }

    /**
     * Shows the part from the decimal separator onward at 70% size. For example, "1.250,75 TL" gets ",75
     * TL" shrunk (",75" as MoneyFormatter wrote it in the default locale: ".75" in "1,250.75 TL").
     */
    public final void setAmountText(String amount) {

        SpannableString spanStr = new SpannableString(amount);
        int index = amount.lastIndexOf(new java.text.DecimalFormatSymbols().getDecimalSeparator());
        spanStr.setSpan(new RelativeSizeSpan(0.7f), index, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        amountText.setText(spanStr);

    }

    public void handleClick(final View view) {
        if (view.getId() == R.id.appbtn_continue) {
            startPayment();
        } else if (view.getId() == R.id.appbtn_installment) {
            showInstallmentDialog();
        } else if (view.getId() == R.id.toolbar_add_card) {
            openAddCard();
        }

        // After dispatching, the view ignores taps for 300 ms; the delayed runnable on the calling
        // thread's Handler makes it clickable again.
        view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }

    public void confirmCancel() {
        DialogUtils.showAgreementDialog(activity, activity.getString(R.string.bxflow_dialog_info_title),
                activity.getString(R.string.bxflow_dialog_payment_cancel_text),
                new DialogUtils.AgreementCallback() {
                    @Override
                    public void onAgree() {
                        // The activity finishes with FLOW_CANCEL only if the user agrees;
                        // dismissing the dialog keeps the screen open.
                        activity.setResult(FLOW_CANCEL);
                        activity.finish();
                    }
                });
    }

    public final void setupCardPager() {

        CardInfo[] cards = SessionManager2.getInstance().getCards();

        // Appends a card whose id is CARD_ADD to the stored cards. For example, two stored cards
        // give card pages 0 and 1, and page 2 is the add page.
        ArrayList<CardInfo> temp = new ArrayList<>(Arrays.asList(cards));
        CardInfo addCard = new CardInfo();
        addCard.setCardId(CARD_ADD);

        temp.add(addCard);

        cards = temp.toArray(new CardInfo[temp.size()]);

        cardAdapter = new CardPagerAdapter(activity, cards);
        cardAdapter.setCardSelectListener(this);

        cardPager.setAdapter(cardAdapter);
        // The offscreen limit equals the page count, so every page stays created.
        cardPager.setOffscreenPageLimit(cards.length);
        cardPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.bxflow_viewpager_margin_short));
        cardPager.setPageTransformer(false, new CardPageTransformer());

        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                CardInfo card = cardAdapter.getCard(position);
                // bindCard sets selectedCard before loadInstallmentList matches on its id. On the
                // add page the lookup is skipped, so installmentList keeps the previous card's
                // list.
                bindCard(card);

                cardIndex = position;

                if (CARD_ADD.equals(selectedCard.getCardId())) return;

                loadInstallmentList(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is bound and its installments looked up here directly.
        bindCard(cards[0]);
        cardIndex = 0;
        loadInstallmentList(0);
    }

    public final void bindCard(CardInfo card) {

        // The choice is cleared on every card switch so that an option picked for one card is not
        // used for another.
        installmentChosen = false;
        installmentIndex = -1;

        selectedCard = card;
        // The warning shows only for a blocked or inactive real card. The installment row and
        // continue button show only for a usable real card, and the add page hides all three.
        warningText.setVisibility(!card.isBlocked() && card.isActive()
                || CARD_ADD.equals(card.getCardId()) ?
                View.GONE : View.VISIBLE);

        installmentLayout.setVisibility(!card.isBlocked() && card.isActive()
                && !CARD_ADD.equals(card.getCardId()) ?
                View.VISIBLE : View.GONE);

        actionButton.setVisibility(card.isBlocked() || !card.isActive()
                || CARD_ADD.equals(card.getCardId()) ?
                View.GONE : View.VISIBLE);

        hintText.setText(CARD_ADD.equals(card.getCardId()) ?
                R.string.bxflow_purchase_add_card_text : R.string.bxflow_purchase_select_card_text);
    }

    /**
     * Matches by card id, not pager position. If no item matches, installmentList is null.
     */
    public final void loadInstallmentList(int cardIndex) {

        // Without a response, for example when the pager was built through needsRefresh,
        // installmentList and the button are left unchanged.
        if (installmentResponse == null || installmentResponse.getData() == null) return;

        this.installmentList = null;
        for (InstallmentList item : installmentResponse.getData()) {
            if(this.selectedCard.getCardId().equals(item.getCardId()))
            {
                this.installmentList = item;
                break;
            }
        }
        updateInstallmentButton(cardIndex);
    }

    /**
     * A single installment shows a fixed label, no arrows and a button that cannot be clicked.
     * The amount shown is the first option's total, and is updated only when there is one.
     */
    public final void updateInstallmentButton(int cardIndex) {

        // hasSingleInstallment reads installmentList, so loadInstallmentList must set it before
        // this call.
        boolean singleInstallment = hasSingleInstallment(cardIndex);

        installmentText.setText(singleInstallment ? activity.getString(R.string.bxflow_installment_1_exp) : "");

        // A real card with several options gets a left-aligned button with a down arrow; otherwise
        // the button is centered with no arrow.
        installmentButton.setGravity(!CARD_ADD.equals(cardAdapter.getCard(cardIndex).getCardId())
                && !singleInstallment ?
                Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        installmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                !CARD_ADD.equals(cardAdapter.getCard(cardIndex).getCardId())
                        && !singleInstallment ?
                        R.drawable.bxflow_ic_white_arrow_down :
                        0, 0);

        // Clickable only when visible with several options; the alpha below dims it to 0.5
        // otherwise.
        installmentButton.setClickable(installmentButton.getVisibility() == View.VISIBLE && !singleInstallment);

        installmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                singleInstallment ? 0 : R.drawable.bxflow_ic_right_arrow, 0);

        ViewCompat.setAlpha(installmentButton, installmentButton.isClickable() ? 1 : 0.5f);

        if (installmentList != null && installmentList.getInstallments() != null
                && installmentList.getInstallments().length > 0) {
            // Option 0's total stays shown until the user picks another option in the dialog.
            double amountValue = MoneyFormatter.parseAmount(installmentList.getInstallments()[0].getTotalAmount(), true);
            setAmountText(MoneyFormatter.formatAmount(activity, amountValue, true, true));
        }

    }

    public final boolean hasSingleInstallment(int cardIndex) {
        // True only for exactly one option; a null list or an empty array gives false.
        return installmentList != null && installmentList.getInstallments() != null && installmentList.getInstallments().length == 1;
    }

    public final void showInstallmentDialog() {

        if (installmentList == null) return;

        // The adapter gets the current installmentIndex, which is -1 when nothing has been picked.
        final InstallmentAdapter adapter = new InstallmentAdapter(activity, installmentList.getInstallments(), false, installmentIndex);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.bxflow_dialog_installment_options, null);
        final InstallmentOptionsHolder holder = new InstallmentOptionsHolder(dialogView);

        holder.listView.setAdapter(adapter);
        final androidx.appcompat.app.AlertDialog dialog =
                new AlertDialogBuilder(activity, activity.getString(R.string.bxflow_installment_options))
                        .setCancelable(true)
                        .setNegativeButton(R.string.bxflow_dialog_close, null)
                        .setView(dialogView)
                        .create();

        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dialog.dismiss();

                // The clicked position indexes the same getInstallments() array the adapter was
                // built from, and startPayment reads that index later.
                installmentIndex = position;
                showInstallment(adapter.getItem(position));
            }
        });

        dialog.show();
    }

    public final void requestInstallments3(String[] cardIds) {

        QuaneLixApiClient.getRfmService()
                .requestInstallments(new InstallmentRequest(cardIds),
                        SessionManager2.getInstance().getToken(), SessionManager2.getInstance().getTicketId(),
                        activity.getString(R.string.bxflow_ins_p, SessionManager2.getInstance().getMerchantId(),
                                SessionManager2.getInstance().getTicketId()),
                        activity.getString(R.string.bxflow_param_name_installmentsByCard))
                .enqueue(new FlowResponseCallback<InstallmentResponse>(activity) {
                    @Override
                    public void onSuccess(InstallmentResponse response) {

                        installmentResponse = response;
                        setupCardPager();
                        activity.hideLoading();

                    }

                    @Override
                    public void onError(final FlowError error) {
                        // If the request fails, the user's confirmation finishes the activity with
                        // FLOW_ERROR, the error status and the error text.
                        activity.hideLoading();

                        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.bxflow_error_title),
                                error.getError(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        activity.getIntent().putExtra(EXT_ERROR_STR_ID, error.getStatus());
                                        activity.getIntent().putExtra(EXT_ERROR_STR, error.getError());
                                        activity.setResult(FLOW_ERROR, activity.getIntent());
                                        activity.finish();
                                    }
                                });
                    }
                });
    }

    public final void startPayment() {

        // With no installment list for the card, the continue button does nothing.
        if (installmentList == null) return;

        Installment installment;

        // A single option uses index 0, and a picked option uses its own index. If the button is
        // clickable and nothing is picked, the dialog opens and payment waits.
        if (hasSingleInstallment(this.cardIndex)) {
            installment = installmentList.getInstallments()[0];
            installment.getNumberOfInstallment();
        } else if (installmentChosen && installmentIndex != -1) {
            installment = installmentList.getInstallments()[installmentIndex];
            installment.getNumberOfInstallment();
        } else if (installmentButton.isClickable() && !installmentChosen && !hasSingleInstallment(cardIndex)) {
            showInstallmentDialog();
            return;
        }

        activity.showLoading();

        // The chosen option's extra is sent with the card id; with installmentIndex -1 this is
        // option 0's extra.
        String virtualPos = installmentList.getInstallments()
                [installmentIndex == -1 ? 0 : installmentIndex].getExtra();

        final PaymentStartRequest request = new PaymentStartRequest(selectedCard.getCardId(),
                virtualPos, false);

        QuaneLixApiClient.getRfmService()
                .requestPaymentStart(request, SessionManager2.getInstance().getToken(), SessionManager2.getInstance().getTicketId(),
                        activity.getString(R.string.bxflow_pym_p, SessionManager2.getInstance().getMerchantId(),
                                SessionManager2.getInstance().getTicketId()),
                        activity.getString(R.string.bxflow_param_name_start))
                .enqueue(new FlowResponseCallback<PaymentStartResponse>(activity) {
                    @Override
                    public void onSuccess(PaymentStartResponse response) {

                        activity.hideLoading();
                        // The OTP screen receives both the start request and its response.
                        Intent otpIntent = new Intent(activity, OtpActivity2.class);
                        otpIntent.putExtra(EXT_OTP_TYPE, OtpType.PAYMENT);
                        otpIntent.putExtra(EXT_PAYMENT_START_RESPONSE, response);
                        otpIntent.putExtra(EXT_PAYMENT_START_REQUEST, request);

                        activity.startActivityForResult(otpIntent, REQ_PAYMENT_OTP);
                    }

                    @Override
                    public void onError(FlowError error) {

                        activity.hideLoading();
                        DialogUtils.showErrorDialogWithExit(activity, error.getError(), false);

                    }
                });
    }

    public final void openAddCard() {
        final Intent intentAddCard = new Intent(activity, AddCardActivity.class);
        activity.startActivityForResult(intentAddCard, REQ_ADD_CARD);
    }

    /**
     * The first argument is compared with request codes and the second with result codes.
     */
    public void handleActivityResult(int resultCode, int returnCode, Intent data) {

        // Close Flow with an error
        if (returnCode == FLOW_ERROR) {

            activity.getIntent().putExtra(EXT_ERROR_STR_ID, data.getStringExtra(EXT_ERROR_STR_ID));
            activity.getIntent().putExtra(EXT_ERROR_STR, data.getStringExtra(EXT_ERROR_STR));
            activity.setResult(FLOW_ERROR, activity.getIntent());
            activity.finish();

            // Add Card Result
        } else if (REQ_ADD_CARD == resultCode) {

            // Cancel operation
            if (returnCode == FLOW_CANCEL) {

                activity.setResult(FLOW_CANCEL);
                activity.finish();
                return;
            }

            // Show the pager with only the add card page instead of reopening the add card screen
            if (returnCode == 2007) {
                needsRefresh = true;
            }
            // Any other add-card result also reruns initialize; with no cards and no refresh flag,
            // the add-card screen opens again.
            initialize();

            // Payment Result
        } else if (resultCode == REQ_PAYMENT_OTP) {

            // End with success
            if (returnCode == Activity.RESULT_OK) {

                activity.hideLoading();

                // On success, the shown amount and installment texts go back to the caller as
                // extras.
                activity.getIntent().putExtra(EXT_PAYMENT_TOTAL_AMOUNT, amountText.getText().toString());
                activity.getIntent().putExtra(EXT_PAYMENT_INSTALLMENT, installmentText.getText().toString());
                activity.setResult(Activity.RESULT_OK, activity.getIntent());

                // Cancel operation
            } else if (returnCode == FLOW_CANCEL) {

                activity.setResult(FLOW_CANCEL);

            } else if (returnCode == 2009) {

                activity.setResult(2009);

            } else {
                // Any other OTP result leaves the activity open.
                return;
            }

            activity.finish();
        }
    }

    /**
     * Holds the list view of the installment options dialog layout.
     */
    public class InstallmentOptionsHolder {
        public ListView listView;

        public InstallmentOptionsHolder(View view) {
            listView = (ListView) AppConnectInternal.findViewById(view, R.id.lsv_installment_options_dialog);
        }
    }

}
