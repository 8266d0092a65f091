/*
 * Runs a mobile load purchase screen: the user types or picks a phone number, chooses a telco and
 * one of its plans, adds a card and confirms. Telcos and plans load through two independent
 * requests, and plans are filtered by the selected telco only after both have arrived, with
 * whichever request finishes last doing the filtering. A valid number parsed against region PH
 * selects the telco whose name matches its carrier. Confirm creates a top-up from the args bundle,
 * then authorizes it with the stored Adyen card's encrypted payment data and moves on to a web
 * verification page or the order list.
 */
package com.sytevo.sytevo.ui.load.activity;

import adyen.com.adyenpaysdk.Adyen;
import adyen.com.adyenpaysdk.exceptions.EncrypterException;
import adyen.com.adyenpaysdk.exceptions.NoPublicKeyExeption;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.AdyenCard;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.load.adapter.TelcoAdapter;
import com.sytevo.sytevo.ui.load.adapter.TelcoPlanAdapter;
import com.sytevo.sytevo.ui.load.customview.PhoneNumberEditText;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.customview.CardDetail;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LoadActivity extends BaseActivity {

    @BindView(R.id.editText) public PhoneNumberEditText editText;
    @BindView(R.id.recyclerViewTelco) public RecyclerView recyclerViewTelco;
    @BindView(R.id.recyclerViewTelcoPlans) public RecyclerView recyclerViewTelcoPlans;
    @BindView(R.id.btnAddPaymentMethod) public TextView btnAddPaymentMethod;
    @BindView(R.id.layoutPayment) public LinearLayout layoutPayment;
    @BindView(R.id.buttonShowContact) public ImageView buttonShowContact;
    @BindView(R.id.btnConfirm) public Button btnConfirm;

    @Inject public ApiController apiController;

    /**
     * Null until onCreate fetches the shared PhoneNumberUtil instance; onNumberChanged depends on
     * it.
     */
    public PhoneNumberUtil phoneUtil = null;
    /**
     * Last parse result from onNumberChanged, or null after a parse failure; formatNumberField
     * formats only a non-null value.
     */
    public Phonenumber.PhoneNumber parsedNumber = null;

    public List<Entity> telcos = new ArrayList<>();
    /**
     * Set by the telco load callback; together with telcoPlansLoaded it decides which of the two
     * responses runs the first filterPlans.
     */
    public boolean telcosLoaded;
    public TelcoAdapter telcoAdapter;

    public List<Entity> telcoPlans = new ArrayList<>();
    /**
     * Plans of the selected telco, kept in the order of telcoPlans; plan taps index into this
     * list, so it has to match what the plan adapter shows.
     */
    public List<Entity> filteredPlans = new ArrayList<>();
    public boolean telcoPlansLoaded;
    public TelcoPlanAdapter telcoPlanAdapter;

    /**
     * Position in telcos of the chosen telco; it starts at the first telco and is changed by taps
     * and by carrier matching.
     */
    public int selectedIndex = 0;

    /**
     * Set in onResume from the stored card only when that card is valid; confirm sends the user to
     * the card form while this is null.
     */
    public AdyenCard adyenCard = null;
    /**
     * The card summary view currently added to layoutPayment, kept so onResume can remove it
     * before adding a fresh one.
     */
    public CardDetail cardDetail = null;
    /**
     * Collects the plan id, amount and number across taps. Earlier values stay until overwritten,
     * except that the plan is dropped once it leaves the filtered list, and the whole bundle is
     * sent to createTopUp.
     */
    public Bundle args = new Bundle();

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        ButterKnife.bind(this);
        toolbarShowWithBack("QuickLoad");

        // Usable width is the screen width minus 18dp of padding on each side. For example, 1080px
        // at density 3 gives 1080 - 2*54 = 972px, and each telco cell gets a third of that, 324px.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int paddingDp = 18;
        int paddingPixel = (int)(paddingDp * metrics.density);
        int horizontalPadding = paddingPixel * 2;
        width -= horizontalPadding;

        recyclerViewTelco.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false));
        this.telcoAdapter = new TelcoAdapter(this, this.telcos, width/3);
        this.telcoAdapter.setOnTapListener(this::onTelcoSelected);
        recyclerViewTelco.setAdapter(this.telcoAdapter);
        recyclerViewTelco.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));

        // Plans show in two columns; auto-measure lets the grid size itself to its content.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewTelcoPlans.setLayoutManager(layoutManager);
        this.telcoPlanAdapter = new TelcoPlanAdapter(this, this.telcoPlans);
        this.telcoPlanAdapter.setOnTapListener(this::onPlanSelected);
        recyclerViewTelcoPlans.setAdapter(this.telcoPlanAdapter);

        // The two requests may finish in either order. Each sets its flag and filters only if the
        // other has already arrived, so filtering runs once both lists exist. Failures are ignored
        // and leave their flag false.
        apiController.getTelcos(new CallbackListener.MultiEntityListener(){
            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                telcos = AppUtil.cast(objects);
                telcosLoaded = true;
                telcoAdapter.updateAdapter(telcos);

                if(telcoPlansLoaded){
                    filterPlans();
                }
            }

            @Override
            public void onFailed(Object object) {
            }
        });

        apiController.getTelcoPlans(new CallbackListener.MultiEntityListener(){

            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                // Reassigns the field, so the plan adapter keeps the original empty list until
                // filterPlans hands it filteredPlans.
                telcoPlans = AppUtil.cast(objects);
                telcoPlansLoaded = true;
                if(telcosLoaded){
                    filterPlans();
                }
            }

            @Override
            public void onFailed(Object object) {
            }
        });

        this.phoneUtil = PhoneNumberUtil.getInstance();
        this.buttonShowContact.setOnClickListener(this::onContactsClick);
        // Every text change reparses the number and may reselect the telco.
        this.editText.setTextChangeListener(this::onNumberChanged);
        this.btnAddPaymentMethod.setOnClickListener(this::onCardClick);
        this.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onTelcoSelected(int index){
        // Choosing a telco refilters the plans if they are loaded; filterPlans also drops a picked
        // plan that does not belong to the new telco.
        this.selectedIndex = index;
        if(telcoPlansLoaded){
            filterPlans();
        }
    }

    private void onPlanSelected(int index){
        // The index is a position in filteredPlans; the plan id and amount go into args for
        // createTopUp and overwrite any earlier pick.
        Entity entity = filteredPlans.get(index);
        this.args.putString("telco-plan-id", entity.id);
        this.args.putInt("amount-in-cents", entity.attributes.amount_in_cents);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Request code for the contacts permission; it is kept apart from request code 1, which
     * carries the ContactsActivity result.
     */
    private static final int REQUEST_CODE_CONTACT_PERMISSION = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CONTACT_PERMISSION) {
            // Only the first result is checked because a single permission is requested. When it
            // is granted, the contacts screen opens with request code 1, which onActivityResult
            // handles.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchNextPage(this, ContactsActivity.class, false, 1, AnimationType.SLIDE_DOWN);
            }
        }
    }

    private void requestContactsPermission(DialogInterface dialog, int which) {
        // The dialog and button arguments are not used; the positive button simply shows the
        // system permission request again.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACT_PERMISSION);
    }

    private void onContactsClick(View view) {
        CrashLogger.logUserAction(CrashLogger.getId(view));
        // Check the SDK version and whether the permission is already granted or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_CONTACTS)) {
                    //This is called if user has denied the permission before
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Shown when the system reports the permission was denied before; the positive
                    // button calls requestContactsPermission to ask again.
                    builder.setTitle("Permission required")
                            .setMessage("Allow ShopNow to access your contacts by tapping Settings > Permissions > Contacts.")
                            .setPositiveButton("SETTINGS", (dialog, which) -> requestContactsPermission(dialog, which));

                    builder.show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            REQUEST_CODE_CONTACT_PERMISSION);
                }
            } else {
                launchNextPage(this, ContactsActivity.class, false, 1, AnimationType.SLIDE_DOWN);
            }
        }
        else {
            // Before Android 6.0 there are no runtime permission checks, so the contacts screen
            // opens directly.
            launchNextPage(this, ContactsActivity.class, false, 1, AnimationType.SLIDE_DOWN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launchNextPage calls for ContactsActivity; the picked number
        // comes back in the "number" extra.
        if(requestCode == 1 && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            String number = bundle.getString("number");
            // Parses the number and selects its carrier first, then rewrites the field in national
            // format from the parsed result; after a parse failure parsedNumber is null and the
            // field stays as it was.
            onNumberChanged(number);
            formatNumberField();
        }
    }

    private void onCardClick(View view) {
        CrashLogger.logUserAction(CrashLogger.getId(view));
        launchNextPage(this, AdyenFormActivity.class, false);
    }

    private void onConfirmClick(View view){
        CrashLogger.logUserAction(CrashLogger.getId(view));
        // Without a valid stored card the user is sent to the card form and nothing is submitted.
        if (this.adyenCard == null) {
            launchNextPage(this, AdyenFormActivity.class, false);
            return;
        }
        // The Adyen SDK needs a public key before the card data can be encrypted by serialize
        // below; its missing-key exception is caught at the end of the outer callback.
        Adyen.getInstance().setPublicKey("ADYEN_PUBLIC_KEY_PLACEHOLDER");

        // The value from getRawText is sent as the number, together with whatever plan id and
        // amount args already holds.
        String number = this.editText.getRawText();
        this.args.putString("number", number);

        // Two steps: createTopUp returns the new load entity, and its id and the encrypted card
        // data are then passed to checkoutAuthorizeLoad.
        apiController.createTopUp(this.args, new CallbackListener.SingleEntityListener(){

            @Override
            public void onSuccess(Object object, List<Object> included) {
                String message = "Create Load onSuccess: " + object.toString();
                Entity data = (Entity) object;
                try
                {
                    apiController.checkoutAuthorizeLoad(new CallbackListener.SingleEntityListener() {
                        @Override
                        public void onSuccess(Object object, List<Object> included) {
                            String message = "Authorize onSuccess: " + object.toString();
                            // The profile is refreshed after every successful authorization,
                            // before choosing the next screen.
                            apiController.get_user_profile(Request.PROFILE);
                            Entity entity = (Entity) object;

                            // A card that needs extra verification has its issuer URL, return URL,
                            // authorization request and merchant data passed to the web page
                            // activity; every other outcome opens the order list and finishes this
                            // screen.
                            if (entity.attributes.secure_card) {
                                Bundle transferBundle = new Bundle();

                                transferBundle.putString("issue_url", entity.attributes.issue_url);
                                transferBundle.putString("term_url", "https://android.shop.example/api/v1/transactions/confirm");
                                transferBundle.putString("authorization_request", entity.attributes.authorization_request);
                                transferBundle.putString("merchant_data", entity.attributes.merchant_data);

                                launchNextPage(LoadActivity.this, Web3dSecurePageActivity.class, false, transferBundle);
                            } else if (entity.attributes.status.equalsIgnoreCase("authorize-success")) {
                                launchNextPage(LoadActivity.this, TrackOrderListActivity.class, true);
                            } else {
                                launchNextPage(LoadActivity.this, TrackOrderListActivity.class, true);
                            }

                        }

                        @Override
                        public void onFailed(Object object) {
                            AppUtil.showError(LoadActivity.this, object);
                        }
                    }, data.id, adyenCard.getCardPaymentData().serialize());
                }
                catch (EncrypterException | NoPublicKeyExeption e)
                {
                    // Encryption failures are only printed: the user sees no error and no
                    // authorization request is sent.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object object) {
                AppUtil.showError(LoadActivity.this, object);
            }
        });
    }

    public final void filterPlans(){
        // Rebuilds filteredPlans in place from telcoPlans, keeping the plans whose telco
        // relationship id matches the selected telco's id, ignoring case.
        this.filteredPlans.clear();
        String planId = this.args.getString("telco-plan-id");
        // Tracks whether the plan already picked is still listed. For example, picking a plan and
        // then switching telco removes its id and amount from args, so confirm does not send a
        // plan of another telco.
        boolean planKept = false;
        for(Entity plan : telcoPlans){
            if(plan.relationships.telco.data.id.equalsIgnoreCase(telcos.get(selectedIndex).id)){
                filteredPlans.add(plan);
                if(planId != null && planId.equals(plan.id)){
                    planKept = true;
                }
            }
        }
        if(!planKept){
            this.args.remove("telco-plan-id");
            this.args.remove("amount-in-cents");
        }
        telcoPlanAdapter.updateAdapter(filteredPlans);
    }

    public final void onNumberChanged(String number) {
        try {
            // Numbers without an international prefix are parsed against region PH.
            this.parsedNumber = this.phoneUtil.parse(number, "PH");
            // A number can parse and still be invalid; only a valid number gets the normal text
            // color and a carrier lookup, and an invalid one still stays in parsedNumber.
            if(this.phoneUtil.isValidNumber(this.parsedNumber)){
                editText.setTextColor(AppUtil.parseColor("#80000000"));

                PhoneNumberToCarrierMapper carrierMapper = PhoneNumberToCarrierMapper.getInstance();
                // The carrier name in English is compared with telco names, ignoring case, in
                // selectCarrier.
                String carrierName = carrierMapper.getNameForNumber(this.parsedNumber, Locale.ENGLISH);
                selectCarrier(carrierName);
            } else{
                editText.setTextColor(getResources().getColor(R.color.warningRed));
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
            this.parsedNumber = null;
            editText.setTextColor(getResources().getColor(R.color.warningRed));
        }
    }

    public final void formatNumberField(){
        // A parse failure leaves parsedNumber null, so the field is not reformatted.
        if(parsedNumber != null){
            try{
                String formattedNumber = phoneUtil
                        .format(this.parsedNumber,
                                PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                editText.setText(formattedNumber);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public final void selectCarrier(String carrierName){
        // Checks every telco and selects each one whose name matches, ignoring case, so if several
        // match the last one wins. The index counts every telco, so it stays equal to the adapter
        // position.
        int index = 0;
        for(Entity c : telcos){
            if(c.attributes.name.equalsIgnoreCase(carrierName)){
                telcoAdapter.updateSelected(index);
                selectedIndex = index;
                filterPlans();
            }
            index++;
        }
    }

    /**
     * Runs on every return to the screen, including after the card form, so the card area reflects
     * whatever card is now stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        Prefkey prefkey = Prefkey.adyen_card;
        // With no stored card nothing changes, so any card view from before stays.
        if (Preferences.contains(prefkey)) {
            String jsonAdyenCard = Preferences.getString(prefkey);
            AdyenCard adyenCard = new Gson().fromJson(jsonAdyenCard, AdyenCard.class);

            // An invalid stored card clears the card, removes its view and shows the add button
            // again.
            if (!adyenCard.isValid()) {
                this.adyenCard = null;
                this.btnAddPaymentMethod.setVisibility(View.VISIBLE);
                if (this.cardDetail != null){
                    layoutPayment.removeView(this.cardDetail);
                }
                this.cardDetail = null;
            } else {
                this.adyenCard = adyenCard;
                this.btnAddPaymentMethod.setVisibility(View.GONE);
                if (this.cardDetail != null){
                    layoutPayment.removeView(this.cardDetail);
                }
                // A fresh card view replaces the old one each time, so the layout never holds two.
                this.cardDetail = (CardDetail) LayoutInflater.from(this).inflate(R.layout.card_detail, null, false);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp.
                lp.setMarginStart(48);
                lp.setMarginEnd(48);
                this.cardDetail.setLayoutParams(lp);
                this.cardDetail.populateData(this.adyenCard);
                layoutPayment.addView(this.cardDetail);
            }
        }
    }
}
