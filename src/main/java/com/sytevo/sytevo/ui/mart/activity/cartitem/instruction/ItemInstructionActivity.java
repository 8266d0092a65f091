/*
 * Edits one cart item's note and replacement preference. onCreate decodes the item from the
 * intent, shows it with bindItem and asks ItemReplacementPresenter for any stored replacement; the
 * presenter's answers arrive through the ItemInstructionActivityView methods. Choosing
 * customer-choice in the preference dialog opens the replacement picker, whose answer is read in
 * onActivityResult. Save sends the note, the preference, the chosen product and its first weight
 * id to the presenter, and the progress dialog ends in updateItem or setError.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.instruction;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import unnamed.ItemReplacementPresenter;

/**
 * Edits the special instruction and the replacement preference of one cart item. Started from the
 * cart with the item (an Item as JSON) under SELECTED_ITEM; a saved change returns RESULT_OK with
 * the updated item under UPDATED_ITEM.
 */
public class ItemInstructionActivity extends BaseActivity implements ItemInstructionActivityView {
    public static final String SELECTED_ITEM = "selected_item";
    public static final String UPDATED_ITEM = "updated_item";
    /**
     * Request code for the replacement picker; onActivityResult accepts an answer only when it
     * carries this code.
     */
    public static final int REQUEST_REPLACEMENT = 10007;

    @BindView(R.id.image_product) public SimpleDraweeView imageProduct;
    @BindView(R.id.layout_product_details) public LinearLayout layoutProductDetails;
    @BindView(R.id.text_product_name) public TextView textProductName;
    @BindView(R.id.text_product_size) public TextView textProductSize;
    @BindView(R.id.text_product_buy_x) public TextView textProductX;
    @BindView(R.id.recycler_take_y_products) public RecyclerView recyclerTakeYProducts;
    @BindView(R.id.text_buy_x_get_y_free_promo_disclaimer) public TextView textBuyXGetYFreePromoDisclaimer;
    @BindView(R.id.text_product_quantity) public TextView textProductQuantity;
    @BindView(R.id.text_product_previous_price) public TextView textProductPreviousPrice;
    @BindView(R.id.text_product_price) public TextView textProductPrice;
    @BindView(R.id.image_replace) public ImageView imageReplace;
    @BindView(R.id.text_replacement_type) public TextView textReplacementType;
    @BindView(R.id.edit_text_special_instruction) public EditText editTextSpecialInstruction;
    @BindView(R.id.layout_product_actions) public LinearLayout layoutProductActions;
    @BindView(R.id.layout_divider) public View layoutDivider;

    @Inject public ApiController apiController;

    public ItemReplacementPresenter presenter;
    public Item item;
    /**
     * Stays null until the presenter or the picker supplies a replacement; it is passed to
     * updateItemNote as it is.
     */
    public Entity replacementItem;
    /** The replacement's weights: a weighed replacement is saved with the first of them. */
    public List<Entity> replacementWeights = new ArrayList<>();
    /**
     * Stays null until setOriginalItemReplacementId runs; updateItemNote receives it with every
     * save.
     */
    public String originalItemReplacementId;
    /**
     * Used whenever the item has no stored preference.
     */
    public String replacementType = "best-match";
    /**
     * Replacement preferences, in the order of R.array.cart_item_replacement_types.
     */
    public final List<String> replacementTypes = Arrays.asList("best-match", "customer-choice", "contact-customer", "ignore");

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_instruction);
        ButterKnife.bind(this);

        toolbarShowWithBack(getString(R.string.cart_item_instruction_toolbar_title));

        // The extra must hold an Item's JSON; Gson returns null for a missing string, and bindItem
        // would then fail on item.product.
        item = new Gson().fromJson(getIntent().getStringExtra(SELECTED_ITEM), Item.class);
        presenter = new ItemReplacementPresenter(this, apiController);

        bindItem();
        // The lookup uses the cart item's id, not the product's id.
        presenter.loadItemReplacement(item.item.id);
    }

    public final void bindItem() {
        textProductName.setText(item.product.attributes.name);
        textProductSize.setText(item.product.attributes.size);
        // The size row is hidden when the size is null or blank.
        textProductSize.setVisibility(StringUtil.isNullOrBlank(item.product.attributes.size) ? View.GONE : View.VISIBLE);
        imageProduct.setImageURI(item.product.attributes.image_160_160);
        textProductQuantity.setText(String.valueOf(item.item.attributes.count));
        // The count is widened to long before the multiplication, so a large quantity cannot
        // overflow int; for example, 3 × 12550 gives 37650.
        textProductPrice.setText(StringUtil.getDisplayedBill((long) item.item.attributes.count * item.product.attributes.amount_in_cents));
        // The price-history and promo rows are always hidden here; this screen shows only the
        // plain item line.
        textProductPreviousPrice.setVisibility(View.GONE);
        textProductX.setVisibility(View.GONE);
        textBuyXGetYFreePromoDisclaimer.setVisibility(View.GONE);
        recyclerTakeYProducts.setVisibility(View.GONE);
        editTextSpecialInstruction.setText(item.item.attributes.note_from_customer);
        // A null or blank stored preference keeps the current value, which is "best-match" the
        // first time.
        if (!StringUtil.isNullOrBlank(item.item.attributes.replacement_preference)) {
            replacementType = item.item.attributes.replacement_preference;
        }
        showReplacementType();
    }

    public final void showReplacementType() {
        // indexOf gives -1 for an unknown code and max turns that into 0, so the label falls back
        // to the array's first entry.
        int index = Math.max(0, replacementTypes.indexOf(replacementType));
        textReplacementType.setText(getResources().getStringArray(R.array.cart_item_replacement_types)[index]);
    }

    @OnClick(R.id.layout_replacement_details)
    public void onReplacementTypeClicked() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.cart_item_replacement_type_title)
                .setItems(R.array.cart_item_replacement_types, (dialog, which) -> {
                    // which is the tapped position in the resource array, and it is mapped to a
                    // code by position, so the two lists must keep the same order and length.
                    replacementType = replacementTypes.get(which);
                    showReplacementType();
                    // The shopper's own pick comes from the replacement screen.
                    if (replacementType.equals("customer-choice")) {
                        Bundle extras = new Bundle();
                        extras.putString(ItemReplacementActivity.SELECTED_ITEM, item.toString());
                        launchNextPage(this, ItemReplacementActivity.class, false, extras, REQUEST_REPLACEMENT);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result fails one of these checks and leaves the previous
        // replacement and label as they were.
        if (requestCode == REQUEST_REPLACEMENT && resultCode == RESULT_OK && data != null && data.hasExtra("selected_replacement_product")) {
            replacementItem = new Gson().fromJson(data.getStringExtra("selected_replacement_product"), Entity.class);
            // Replaces the weights from the first bind with those the picker returned.
            replacementWeights = Arrays.asList(new Gson().fromJson(data.getStringExtra("selected_replacement_weights"), Entity[].class));
            // Once a product is picked, the label shows that product's name instead of the
            // preference's name.
            textReplacementType.setText(replacementItem.attributes.name);
        }
    }

    @OnClick(R.id.button_save)
    public void onSaveClicked() {
        showProgressDialog(getString(R.string.cart_item_instruction_saving));
        String note = editTextSpecialInstruction.getText().toString();
        // Only the first weight's id is sent, or null when there are no weights; for example,
        // weights [w1, w2] send w1.id.
        presenter.updateItemNote(note, originalItemReplacementId, replacementType, item, replacementItem, replacementWeights.isEmpty() ? null : replacementWeights.get(0).id);
    }

    //region ItemInstructionActivityView
    @Override
    public void setError(Object error) {
        // Hiding the dialog on failure lets the user correct the entry and press Save again.
        hideProgressDialog();
        AppUtil.showError(this, error);
    }

    @Override
    public void setOriginalItemReplacementId(String itemReplacementId) {
        originalItemReplacementId = itemReplacementId;
    }

    @Override
    public void setReplacementItem(Entity replacementItem, List<Entity> weights, String replacementType) {
        this.replacementItem = replacementItem;
        // Must not be null, because onSaveClicked calls isEmpty on this list.
        this.replacementWeights = weights;
        this.replacementType = replacementType;
        showReplacementType();
    }

    @Override
    public void updateItem(Entity updatedItem) {
        hideProgressDialog();
        Intent data = new Intent();
        // Returns RESULT_OK with the updated entity as text under UPDATED_ITEM, then leaves the
        // screen.
        data.putExtra(UPDATED_ITEM, updatedItem.toString());
        setResult(RESULT_OK, data);
        back();
    }
    //endregion
}
