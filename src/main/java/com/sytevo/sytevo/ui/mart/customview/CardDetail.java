package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.AdyenCard;

/**
 * The saved card on the load screen (root of R.layout.card_detail): holder name, the card number
 * masked but for its last four digits, and the expiry date. It fills itself with its own rows
 * when the layout gives it none.
 */
public class CardDetail extends LinearLayout {

    private TextView textName;
    private TextView textNumber;
    private TextView textExpiry;

    public CardDetail(Context context) {
        super(context);
    }

    public CardDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (findViewById(R.id.text_card_detail_number) == null) {
            setOrientation(VERTICAL);
            inflate(getContext(), R.layout.view_card_detail, this);
        }
        textName = findViewById(R.id.text_card_detail_name);
        textNumber = findViewById(R.id.text_card_detail_number);
        textExpiry = findViewById(R.id.text_card_detail_expiry);
    }

    public void populateData(AdyenCard card) {
        String number = card.card_number == null ? "" : card.card_number.replaceAll("\\s", "");
        String lastFour = number.length() > 4 ? number.substring(number.length() - 4) : number;
        textName.setText(card.name);
        textNumber.setText(getContext().getString(R.string.card_detail_masked_number, lastFour));
        textExpiry.setText(card.expiry_date);
    }
}
