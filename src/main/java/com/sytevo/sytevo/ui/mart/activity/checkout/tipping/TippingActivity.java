/*
 * Lets the user set a tip for each shop during checkout. Each time the screen resumes or is swiped
 * to refresh, setupShopAdapter parses the checkout's headers JSON into Header objects and shows
 * them in a list. Picking a preset amount, or saving a typed one in the other-amount dialog,
 * writes tipInCents and tipIsSet onto every header with that shop id, then stores the list back
 * with getCheckout().setHeaders. A bottom sheet follows, but only for tips below 5000. A
 * how-it-works dialog opens on the first visit and from the help button.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.tipping;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.adapter.TipShopAdapter;
import com.sytevo.sytevo.ui.mart.customview.TipBottomSheetDialog;
import com.sytevo.sytevo.utils.CurrencyTextWatcher;
import com.sytevo.sytevo.utils.NumberTextWatcherForThousand;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TippingActivity extends BaseActivity {

    @Inject
    public ApiController controller;

    @BindView(R.id.swipeLayout)public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_tip_shop)public RecyclerView recyclerView;
    @BindView(R.id.image_back)public AppCompatImageButton imageBack;
    @BindView(R.id.image_help)public AppCompatImageButton imageHelp;

    /**
     * Headers shown in the list. Each setupShopAdapter call replaces this list when the checkout
     * has headers; otherwise it keeps and shows the previous list, which is empty at start.
     */
    public List<Header> shopHeaders = new ArrayList<>();

    public TipShopAdapter shopAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipping);
        ButterKnife.bind(this);

        toolbarHide();
        imageBack.setOnClickListener(v -> onBackClicked(v));
        imageHelp.setOnClickListener(v -> onHelpClicked(v));

        //show how it works tip guide dialog
        if(!Preferences.getBoolean("tip_first_visit", false)){
            // The flag is saved before the dialog opens, so the guide opens by itself only while
            // the stored flag is still false.
            Preferences.setBoolean("tip_first_visit", true);
            showHowItWorksDialog();
        }
        // A swipe rebuilds the adapter, and setupShopAdapter turns the spinner off again at its
        // end.
        swipeLayout.setOnRefreshListener(() -> setupShopAdapter());

    }

    private void onBackClicked(View v){
        finish();
    }

    private void onHelpClicked(View v) {
        showHowItWorksDialog();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner set here is cleared on the last line of setupShopAdapter.
        swipeLayout.setRefreshing(true);
        setupShopAdapter();
    }

    public final void setupShopAdapter() {
        // When headers is null the current shopHeaders is reused rather than cleared.
        if(getCheckout().headers!=null) {
            // Arrays.asList gives a fixed-size view of the parsed array, and copying it into an
            // ArrayList yields the list that the callbacks below change.
            shopHeaders = new ArrayList<>(Arrays.asList(new Gson().fromJson(getCheckout().headers, Header[].class)));
        }
        // A new adapter and a new callback are built on every refresh, so each callback works on
        // the list built in that same call.
        shopAdapter = new TipShopAdapter(this, shopHeaders);
        recyclerView.setAdapter(shopAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        shopAdapter.setCallback(new TipShopAdapter.Callback() {
            @Override
            public void onClickedAmount(Header header, long amount) {
                //refresh shop headers once amount is set, for saving last set amount
                for (Header h : shopHeaders){
                    // Every header that shares the clicked shop's id gets the amount, not only the
                    // clicked object.
                    if(h.shop.id.equals(header.shop.id)){
                        h.tipInCents = amount;
                        h.tipIsSet = true;
                    }
                }
                getCheckout().setHeaders(shopHeaders);
                // Passes showEdit as false, so the sheet's Edit button only closes the sheet on
                // this path.
                showTipSheetForAmount(TippingActivity.this, amount, header, false);
            }

            @Override
            public void onClickedOther(Header header) {
                openOtherAmountDialog(TippingActivity.this, header);
            }
        });
        swipeLayout.setRefreshing(false);
    }

    //amount dialog
    public final void openOtherAmountDialog(Header header){
        Dialog otherAmountDialog = new Dialog(this);
        otherAmountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otherAmountDialog.setContentView(R.layout.dialog_tip_other_amount);
        otherAmountDialog.setCanceledOnTouchOutside(false);
        if (otherAmountDialog.getWindow() != null) {
            otherAmountDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
        }
        TextView save = otherAmountDialog.findViewById(R.id.btnTipSaveAmount);
        EditText etOther = otherAmountDialog.findViewById(R.id.etTipOtherAmount);

        //set currency string to ETs
        etOther.addTextChangedListener(new CurrencyTextWatcher());
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Asks for a numeric keyboard that allows a decimal point.
        etOther.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // With no stored tip, the field is filled from 500*10 in either branch; otherwise it shows
        // the stored tipInCents.
        if(header.tipInCents==0){
            if(header.itemCount>=23){
                etOther.setText(StringUtil.getDisplayedWithoutCurrencyBill(500*10));
            }else{
                etOther.setText(StringUtil.getDisplayedWithoutCurrencyBill(500*10));
            }
        }else{
            etOther.setText(StringUtil.getDisplayedWithoutCurrencyBill(header.tipInCents));
        }

        save.setOnClickListener(v -> {
            long amount;
            // Blank text saves a tip of 0 and still marks the shop as set.
            if(StringUtil.isNullOrBlank(String.valueOf(etOther.getText()))){
                amount = 0;
            }else{
                // Commas are trimmed, the text is parsed as a decimal, then scaled to cents and
                // rounded, e.g. "1,250.5" gives 125050. Text that does not parse is not
                // saved and the dialog stays open.
                try {
                    amount = Math.round(Double.parseDouble(NumberTextWatcherForThousand.trimCommaOfString(String.valueOf(etOther.getText())))*100);
                } catch (NumberFormatException e) {
                    return;
                }
            }
            // The dialog's own header is updated directly, as well as any matching entries in
            // shopHeaders.
            header.tipInCents = amount;
            //refresh shop headers once amount is set, for saving last set amount
            for (Header h : shopHeaders){
                if(h.shop.id.equals(header.shop.id)){
                    h.tipInCents = amount;
                    h.tipIsSet = true;
                }
            }
            getCheckout().setHeaders(shopHeaders);
            otherAmountDialog.dismiss();
            // Opened with showEdit as true, so Edit in the sheet reopens this dialog for the same
            // header.
            showTipBottomSheet(amount, header, true);
            // Rebuilds the list from the checkout headers just stored with setHeaders, so the row
            // shows the new amount.
            setupShopAdapter();
        });

        //the listener so as soon as the dialog shows up it will show the keyboard
        otherAmountDialog.setOnShowListener(dialog -> {
            showSoftKeyboard(etOther);
        });

        // 85% of the screen width: for example, 1080 px gives 918 px.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.85);
        otherAmountDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        otherAmountDialog.show();

    }

    public final void showHowItWorksDialog(){
        Dialog diaglogCart = new Dialog(TippingActivity.this);
        diaglogCart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diaglogCart.setContentView(R.layout.dialog_tip_how_it_works);
        diaglogCart.setCanceledOnTouchOutside(false);
        if (diaglogCart.getWindow() != null) {
            diaglogCart.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
        }

        TextView ok = diaglogCart.findViewById(R.id.btnTipOkay);
        ok.setOnClickListener(view -> diaglogCart.dismiss());

        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.85);
        diaglogCart.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        diaglogCart.show();
    }

    public final void showTipBottomSheet(long tip, Header header, boolean showEdit){
        // Tips of 5000 or more show no sheet, so for them there is also no Edit path back to the
        // dialog.
        if(tip<5000){
            // The third argument is true when the shop has 23 or more items.
            TipBottomSheetDialog tipBottomSheetDialog = TipBottomSheetDialog.newInstance(tip, header.shop.attributes.grocery, header.itemCount>=23);
            tipBottomSheetDialog.setOnButtonClickListener(new TipBottomSheetDialog.OnButtonClickListener() {
                @Override
                public void onClickContinue() {
                    tipBottomSheetDialog.dismiss();
                }

                @Override
                public void onClickEdit() {
                    tipBottomSheetDialog.dismiss();
                    if(showEdit)
                        openOtherAmountDialog(TippingActivity.this, header);
                }
            });
            tipBottomSheetDialog.show(getSupportFragmentManager(), "TipBottomSheetDialog");
        }
    }

    /**
     * Static entry that the adapter callback above uses; it forwards to the instance method on the
     * given activity.
     */
    public static void showTipSheetForAmount(TippingActivity context, long tip, Header header, boolean showEdit){
        context.showTipBottomSheet(tip, header, showEdit);

    }

    /**
     * Static form used by the adapter callback and by the sheet's Edit handler, delegating to the
     * instance dialog method.
     */
    public static void openOtherAmountDialog(TippingActivity context, Header header){
        context.openOtherAmountDialog(header);
    }

    public void setShops() {
    }
}
