package app.quanelix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.card.CardInfo;
import com.renbefen.pegasus.R;

import app.util2.ImageLoader;
import app.util2.MoneyFormatter;

/**
 * The payment screen's card pages: each saved card (its picture, masked number and holder); the page
 * whose card id is "ADD" adds a card. A tap on a page hands its card to the listener.
 */
public class CardPagerAdapter extends PagerAdapter {

    private static final String CARD_ADD = "ADD";

    public interface CardSelectListener {
        void onCardSelected(CardInfo card);
    }

    private final Context context;
    private final CardInfo[] cards;
    private CardSelectListener cardSelectListener;

    public CardPagerAdapter(Context context, CardInfo[] cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setCardSelectListener(CardSelectListener cardSelectListener) {
        this.cardSelectListener = cardSelectListener;
    }

    public CardInfo getCard(int position) {
        return cards[position];
    }

    @Override
    public int getCount() {
        return cards.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CardInfo card = cards[position];
        View view = LayoutInflater.from(context).inflate(R.layout.bxflow_card_holder, container, false);
        AppCompatImageView image = view.findViewById(R.id.appimg_card);
        TextView number = view.findViewById(R.id.apptxt_card_number);
        TextView holder = view.findViewById(R.id.apptxt_card_holder);
        if (CARD_ADD.equals(card.getCardId())) {
            image.setImageResource(R.drawable.bxflow_ic_add_card);
            number.setText(R.string.bxflow_add_new_card);
            holder.setText("");
        } else {
            ImageLoader.getInstance().displayImage(context, card.getCardImageUrl(), image, null, R.drawable.bxflow_card_placeholder);
            number.setText(MoneyFormatter.maskCardNumber(card.getCcFirst6Digits(), card.getCcLast4Digits()));
            holder.setText(card.getCardholdername());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelectListener != null) {
                    cardSelectListener.onCardSelected(card);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
