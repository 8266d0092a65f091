package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;

/**
 * Header of a tracked order: the shop's logo and name and the delivery schedule.
 */
public class ShopView extends LinearLayout {

    public final ImageView imageLogo;
    public final TextView textName;
    public final TextView textDetail;

    public ShopView(Context context) {
        this(context, null);
    }

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_shop, this);
        imageLogo = findViewById(R.id.image_shop_view_logo);
        textName = findViewById(R.id.text_shop_view_name);
        textDetail = findViewById(R.id.text_shop_view_detail);
    }

    public void populate(OrderItem orderItem) {
        if (orderItem.shop != null) {
            textName.setText(orderItem.shop.attributes.name);
            Glide.with(getContext()).load(orderItem.shop.attributes.logo_path).into(imageLogo);
        }
        textDetail.setText(orderItem.getJobOrderSchedule());
    }
}
