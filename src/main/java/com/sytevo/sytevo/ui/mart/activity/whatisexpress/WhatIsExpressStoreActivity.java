/*
 * Shows a full-screen explanation of one express store built only from intent extras: a banner
 * image, a backdrop colour, the shop name, a closed notice, and a list whose rows take titles and
 * descriptions from string arrays together with the shop's delivery time and fee. The close
 * button, bound through ButterKnife, goes back.
 */
package com.sytevo.sytevo.ui.mart.activity.whatisexpress;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.WhatIsExpressStoreAdapter;

import java.util.Arrays;

/**
 * Explains an express store: its banner on the store's backdrop colour, whether it is closed now,
 * and the express rows (delivery minutes and fee filled in by WhatIsExpressStoreAdapter). Started
 * from the express shop and product listing pages.
 */
public class WhatIsExpressStoreActivity extends BaseActivity {

    @BindView(R.id.layout_what_is_express) public LinearLayout layoutWhatIsExpress;
    @BindView(R.id.image_express_banner) public SimpleDraweeView imageExpressBanner;
    @BindView(R.id.text_express_shop_name) public TextView textExpressShopName;
    @BindView(R.id.text_express_closed) public TextView textExpressClosed;
    @BindView(R.id.recycler_what_is_express) public RecyclerView recyclerWhatIsExpress;

    /**
     * No members of its own to inject: BaseActivity injects the base fields.
     */
    @Override
    public void injectComponent(ActivityComponent activityComponent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_is_express_store);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);

        // Extras are read without a null check, so the starting intent must carry extras; a
        // missing bg_backdrop gives colour 0, which is fully transparent, and a missing
        // express_closed hides the closed notice.
        Bundle extras = getIntent().getExtras();
        imageExpressBanner.setImageURI(extras.getString("bg_express"));
        layoutWhatIsExpress.setBackgroundColor(extras.getInt("bg_backdrop"));
        textExpressShopName.setText(extras.getString("express_shop_name"));
        textExpressClosed.setVisibility(extras.getBoolean("express_closed", false) ? View.VISIBLE : View.GONE);

        recyclerWhatIsExpress.setLayoutManager(new LinearLayoutManager(this));
        // Titles and descriptions come from two parallel resource arrays passed as separate lists;
        // the delivery and fee strings go through unchanged.
        recyclerWhatIsExpress.setAdapter(new WhatIsExpressStoreAdapter(this,
                Arrays.asList(getResources().getStringArray(R.array.what_is_express_titles)),
                Arrays.asList(getResources().getStringArray(R.array.what_is_express_descriptions)),
                extras.getString("express_shop_delivery"),
                extras.getString("express_shop_delivery_fee")));
    }

    @OnClick(R.id.button_close)
    public void onCloseClicked() {
        back();
    }
}
