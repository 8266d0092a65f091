/*
 * Shows the receipt for the job orders of one checkout. The presenter is given the launch extras,
 * and setCheckout stores the checkout id and job orders. On each resume or swipe-to-refresh that
 * pair is sent back to the presenter. Its results arrive in setJobOrders, which fills the list
 * adapter and then rebuilds every summary figure in updateReceiptViews, summing cents across
 * orders, adding one adjustment row per order whose charge changed, and choosing labels and icons
 * from the payment mode. getProducts and its helpers turn an order's deliverables into Product
 * objects, and redirectToReplacementPage opens the replacement screen for one of them.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AdjustmentItem;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.WeightCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ReceiptActivity extends BaseActivity implements ReceiptContract.ReceiptView{

    /**
     * Built in onCreate from this view and the injected apiController, so it exists only after
     * injection and view binding.
     */
    public ReceiptPresenter presenter;
    public ReceiptAdapter adapter;

    /**
     * Stays null until setCheckout runs, which keeps onResume from fetching before a checkout is
     * known.
     */
    public String checkoutId;
    /**
     * Starts as an empty list, but setCheckout can replace it with whatever list the presenter
     * passes.
     */
    public List<Entity> checkoutJobOrders = new ArrayList<>();

    @BindView(R.id.rv_receipt_items)
    public RecyclerView rvReceiptItems;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_adjustments)
    public TextView txtAdjustments;
    @BindView(R.id.layout_adjustments) public ConstraintLayout layoutAdjustments;
    @BindView(R.id.img_original_charge)
    public ImageView imgOriginalCharge;
    @BindView(R.id.txt_original_charge)
    public TextView txtOriginalCharge;
    @BindView(R.id.layout_total_payment)
    public ConstraintLayout layoutTotalPayment;
    @BindView(R.id.txt_label_order_total)
    public TextView txtLabelOrderTotal;
    @BindView(R.id.txt_order_total)
    public TextView txtOrderTotal;
    @BindView(R.id.img_payment_method)
    public ImageView imgPaymentMethod;
    @BindView(R.id.txt_payment_method)
    public TextView txtPaymentMethod;
    //toolbar
    @BindView(R.id.toolbar_back_image)
    public ImageView toolbar_back;
    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;
    //Receipt details
    @BindView(R.id.layout_adjustment_dynamic)
    public LinearLayout layoutAdjustmentsDynamic;
    @BindView(R.id.txt_sub_total_label)
    public TextView txtSubtotalLabel;
    @BindView(R.id.txt_sub_total)
    public TextView txtSubtotal;
    @BindView(R.id.txt_snr_privilege_fee_label)
    public TextView txtSnrPrivilegeFeeLabel;
    @BindView(R.id.txt_snr_privilege_fee)
    public TextView txtSnrPrivilegeFee;
    @BindView(R.id.txt_delivery_fee_label)
    public TextView txtDeliveryFeeLabel;
    @BindView(R.id.txt_delivery_fee)
    public TextView txtDeliveryFee;
    @BindView(R.id.txt_shopping_fee_label)
    public TextView txtShoppingFeeLabel;
    @BindView(R.id.txt_shopping_fee)
    public TextView txtShoppingFee;
    @BindView(R.id.txt_promo_code_label)
    public TextView txtPromoCodeLabel;
    @BindView(R.id.txt_promo_code)
    public TextView txtPromoCode;
    @BindView(R.id.txt_credits_label)
    public TextView txtCreditsLabel;
    @BindView(R.id.txt_credits)
    public TextView txtCredits;
    @BindView(R.id.txt_tip)
    public TextView txtTip;
    @BindView(R.id.txt_tip_label)
    public TextView txtTipLabel;
    @BindView(R.id.txt_total_payment_label)
    public TextView txtTotalPaymentLabel;
    @BindView(R.id.txt_total_payment)
    public TextView txtTotalPayment;
    @BindView(R.id.txt_original_charge_label)
    public TextView txtOriginalChargeLabel;

    @Inject
    public ApiController apiController;

    public static final String BUNDLE_JOB_ORDERS = "JOB_ORDERS";
    public static final String BUNDLE_JOB_ORDER_IDS = "JOB_ORDERS_IDS";
    public static final String BUNDLE_CHECKOUT_ID = "CHECKOUT_ID";

    @Override
    public void injectComponent(ActivityComponent component) {
        // Fills apiController and the inherited BaseActivity fields; onCreate hands apiController
        // to the presenter, so injection must come first.
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receipt);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);

        presenter = new ReceiptPresenter(this, apiController);
        setupRecyclerView();
        // requireNonNull makes a launch without extras fail at this point with a
        // NullPointerException, rather than later inside the presenter.
        presenter.getExtraBundle(this, Objects.requireNonNull(getIntent().getExtras()));
        setupToolbar();

        swipeRefreshLayout.setOnRefreshListener(this::refreshJobOrders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the orders again on every return to the screen, so the receipt reflects changes
        // made elsewhere, such as on the replacement page.
        if (checkoutId != null && checkoutJobOrders != null) {
            presenter.getJobOrdersByCheckout(this, checkoutId, checkoutJobOrders);
        }
    }

    public void setupToolbar() {
        Window window = this.getWindow();
        // Clearing the translucent flag and letting the window draw the system bar background are
        // both needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.store_page_toolbar_background));
        toolbar_back.setOnClickListener(this::onBackClicked);
        toolbar_back_label.setText(getString(R.string.button_receipt));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Swipe-to-refresh reuses the checkout id and job orders stored by setCheckout.
     */
    private void refreshJobOrders() {
        presenter.getJobOrdersByCheckout(this, checkoutId, checkoutJobOrders);
    }

    @Override
    public void onError(Object error) {
        AppUtil.showError(this, error);
    }

    public void setJobOrder(Entity entity) {

    }

    @Override
    public void setCheckout(String checkout, List<Entity> jobOrders) {
        checkoutId = checkout;
        checkoutJobOrders = jobOrders;
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The swipe layout's spinner doubles as the loading indicator for every fetch.
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void setJobOrders(List<OrderItem> items) {
        // Rows are updated before the summary, and the summary is rebuilt from scratch on each
        // delivery.
        adapter.updateReceiptAdapter(items);
        updateReceiptViews(items);
    }

    /**
     * Sums all money values as long cents across orders. Labels, visibility and icons that depend
     * on the payment mode are set inside the loop, so with several orders the last order's mode
     * decides them.
     */
    public final void updateReceiptViews(List<OrderItem> items) {
        txtSubtotalLabel.setText(getString(R.string.item_subtotal));
        txtSnrPrivilegeFeeLabel.setText(getString(R.string.snr_privilege_fee));
        txtDeliveryFeeLabel.setText(getString(R.string.delivery_fee));
        txtShoppingFeeLabel.setText(getString(R.string.shopping_fee));
        txtTipLabel.setText(getString(R.string.order_tip));
        txtPromoCodeLabel.setText(getString(R.string.checkout_promo_code));
        txtCreditsLabel.setText(getString(R.string.checkout_referral_credits));
        txtAdjustments.setText(getString(R.string.summary_of_adjustments));

        // Icon for original amount
        imgOriginalCharge.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_deliverable_shopped));
        // Order total
        txtLabelOrderTotal.setText(getString(R.string.order_total));
        // Total payment
        txtTotalPaymentLabel.setText(getString(R.string.order_total));
        // The fee totals below come from OrderItem getters, while the "WithDeductions" totals come
        // from the raw job-order attributes; only the raw ones feed the original-charge line at
        // the end.
        long totalSubtotal = 0;
        long totalPromoAmount = 0;
        long totalCredits = 0;
        long totalSnrPrivilegeFee = 0;
        long totalOrderBill = 0;
        long totalShoppingFee = 0;
        long totalDeliveryFee = 0;

        long totalOriginalAmount = 0;
        long totalDeliveryFeeWithDeductions = 0;
        long totalShoppingFeeWithDeductions = 0;
        long totalTip = 0;
        List<AdjustmentItem> adjustmentItems = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup listAdjustments = findViewById(R.id.layout_adjustment_dynamic);
        // Clearing first keeps repeated refreshes from stacking duplicate adjustment rows.
        listAdjustments.removeAllViews();
        for (OrderItem jobOrderItem : items) {

            // Parsed per order because each order carries its own checkout.
            PaymentMode paymentMode = PaymentMode.fromString(jobOrderItem.checkout.attributes.payment_mode);

            // Subtotal
            totalSubtotal = totalSubtotal + jobOrderItem.getPurchasedDeliverableTotal();

            // Promo Code
            totalPromoAmount += jobOrderItem.getJobOrderPromoAmount();

            // Credits
            totalCredits += jobOrderItem.getJobOrderCredits();

            // Snr Privilege Fee
            totalSnrPrivilegeFee += jobOrderItem.getJobOrderMembershipFee();

            // Shopping Fee
            totalShoppingFee += jobOrderItem.getJobOrderShoppingFee();

            // Delivery Fee
            totalDeliveryFee += jobOrderItem.getJobOrderDeliveryFee();

            // Order Total
            totalOrderBill += jobOrderItem.getCheckoutTotal(false, false);

            // Original deliverables price
            AttributesBase jobOrderAttributes = jobOrderItem.jobOrder.attributes;
            // Adds the deliverables' original price before any shopper changes, as opposed to the
            // purchased subtotal above.
            totalOriginalAmount = totalOriginalAmount + jobOrderAttributes.original_deliverables_amount_in_cents;

            int deliverableTotal = jobOrderAttributes.purchased_deliverables_amount_in_cents;

            // Job order delivery fee
            totalDeliveryFeeWithDeductions = totalDeliveryFeeWithDeductions + jobOrderAttributes.delivery_fee_in_cents;

            // Job order shopping fee
            totalShoppingFeeWithDeductions = totalShoppingFeeWithDeductions + jobOrderAttributes.shopping_fee_in_cents;

            // Tip
            totalTip = totalTip + jobOrderItem.getJobOrderTipAmountLong();

            // Summary of Adjustments
            AdjustmentItem adjustmentItem = new AdjustmentItem();

            // JobOrderId
            adjustmentItem.jobOrderId = jobOrderItem.jobOrder.id;

            // OriginalAmount
            if (adjustmentItem.originalAmount == 0) {
                // Original charge of one order: for example, 50000 + 4900 + 2000 + 1000 = 57900
                // cents for deliverables, delivery fee, shopping fee and tip.
                adjustmentItem.originalAmount = jobOrderAttributes.original_deliverables_amount_in_cents + jobOrderAttributes.delivery_fee_in_cents + jobOrderAttributes.shopping_fee_in_cents
                        + jobOrderItem.getJobOrderTipAmountLong();
            }

            // Adjustment Amount
            if (adjustmentItem.adjustmentAmount == 0) {
                // Compared against the original amount below to decide whether the order was
                // refunded or charged extra.
                adjustmentItem.adjustmentAmount = jobOrderItem.getCheckoutTotal(false, false);
            }

            adjustmentItems.add(adjustmentItem);

            // Inflated without attaching; it is added to the list only if the amounts differ.
            View viewAdjustmentItem = inflater.inflate(R.layout.view_adjustment_item, listAdjustments, false);
            TextView txtShopAdjustment = viewAdjustmentItem.findViewById(R.id.txt_shop_adjustment);
            TextView txtShopAdjustmentDescription = viewAdjustmentItem.findViewById(R.id.txt_adjustment_description);
            TextView txtShopAdjustmentAmount = viewAdjustmentItem.findViewById(R.id.txt_adjustment_amount);
            TextView txtShopAdjustmentCenter = viewAdjustmentItem.findViewById(R.id.txt_shop_adjustment_center);
            txtShopAdjustment.setText(getString(R.string.shop_adjustments, jobOrderItem.shop.attributes.name));
            txtShopAdjustmentCenter.setText(getString(R.string.shop_adjustments, jobOrderItem.shop.attributes.name));

            // Cash orders show only the centred shop heading and no refund description.
            if (paymentMode == PaymentMode.CASH_ON_DELIVERY) {
                txtOriginalChargeLabel.setText(getString(R.string.original_charge));
                txtShopAdjustmentCenter.setVisibility(View.VISIBLE);
                txtShopAdjustment.setVisibility(View.GONE);
                txtShopAdjustmentDescription.setVisibility(View.GONE);
            } else {
                // Any mode other than cash, card or direct debit gets the e-wallet label.
                if (paymentMode == PaymentMode.PAYMENT_CARD) {
                    txtOriginalChargeLabel.setText(getString(R.string.original_charge_to_card));
                } else if (paymentMode == PaymentMode.DIRECT_DEBIT) {
                txtOriginalChargeLabel.setText(getString(R.string.original_charge_to_bank_account));
                } else {
                    txtOriginalChargeLabel.setText(getString(R.string.original_charge_to_gcash));
                }
                txtShopAdjustmentCenter.setVisibility(View.GONE);
                txtShopAdjustment.setVisibility(View.VISIBLE);
                txtShopAdjustmentDescription.setVisibility(View.VISIBLE);
            }

            // Charged less than original: shows the refund as a minus, for example 57900 - 52900
            // gives "- " plus 5000 cents formatted. Cash orders get no description here, but
            // theirs is hidden anyway.
            if (adjustmentItem.originalAmount > adjustmentItem.adjustmentAmount) {
                layoutAdjustments.setVisibility(View.VISIBLE);
                layoutTotalPayment.setVisibility(View.VISIBLE);
                txtShopAdjustmentAmount.setText( "- " + StringUtil.getDisplayedBill(adjustmentItem.originalAmount - adjustmentItem.adjustmentAmount));
                if (paymentMode == PaymentMode.PAYMENT_CARD) {
                    txtShopAdjustmentDescription.setText(getString(R.string.refunded_to_your_card));
                } else if (paymentMode == PaymentMode.DIRECT_DEBIT) {
                    txtShopAdjustmentDescription.setText(getString(R.string.refunded_to_your_bank_account));
                } else if (paymentMode == PaymentMode.EWALLET) {
                    txtShopAdjustmentDescription.setText(getString(R.string.refunded_to_your_gcash));
                }
            } else if (adjustmentItem.originalAmount < adjustmentItem.adjustmentAmount) {
                layoutAdjustments.setVisibility(View.VISIBLE);
                layoutTotalPayment.setVisibility(View.VISIBLE);
                txtShopAdjustmentAmount.setText( "+ " + StringUtil.getDisplayedBill(adjustmentItem.adjustmentAmount - adjustmentItem.originalAmount));
                txtShopAdjustmentDescription.setText("Paid in cash upon delivery");
            } else if (adjustmentItem.originalAmount == totalOrderBill) {
                layoutAdjustments.setVisibility(View.GONE);
                layoutTotalPayment.setVisibility(View.GONE);
            }

            // Orders with no change get no row.
            if (adjustmentItem.originalAmount != adjustmentItem.adjustmentAmount) {
                listAdjustments.addView(viewAdjustmentItem);
            }
            // Called each time through the loop, so the icon of the last order is the one that
            // remains.
            setPaymentMethodIcon(paymentMode);

        }

        // Promo and credits are deductions, so they are shown with a leading minus.
        txtPromoCode.setText(String.format("-%s", StringUtil.getDisplayedBill(totalPromoAmount)));
        txtCredits.setText(String.format("-%s", StringUtil.getDisplayedBill(totalCredits)));
        txtSnrPrivilegeFee.setText(StringUtil.getDisplayedBill(totalSnrPrivilegeFee));
        txtSubtotal.setText(StringUtil.getDisplayedBill(totalSubtotal));
        // A negative sum is shown as "0.00" rather than as a negative bill.
        txtOrderTotal.setText(totalOrderBill < 0 ? "0.00" : StringUtil.getDisplayedBill(totalOrderBill));
        // Under 1 cent means zero or negative, and both hide the row.
        txtSnrPrivilegeFeeLabel.setVisibility(totalSnrPrivilegeFee < 1 ? View.GONE : View.VISIBLE);
        txtSnrPrivilegeFee.setVisibility(totalSnrPrivilegeFee < 1 ? View.GONE : View.VISIBLE);
        txtPromoCodeLabel.setVisibility(totalPromoAmount < 1 ? View.GONE : View.VISIBLE);
        txtPromoCode.setVisibility(totalPromoAmount < 1 ? View.GONE : View.VISIBLE);
        txtCreditsLabel.setVisibility(totalCredits < 1 ? View.GONE : View.VISIBLE);
        txtCredits.setVisibility(totalCredits < 1 ? View.GONE : View.VISIBLE);
        // Copies the displayed text, including the "0.00" clamp, so both totals always match.
        txtTotalPayment.setText(txtOrderTotal.getText());
        // Reads the payment method from the first order, so items must hold at least one order
        // here.
        txtPaymentMethod.setText(items.get(0).getReceiptDetailsPaymentMethod(this));

        if (totalShoppingFee == 0) {
            // A zero fee is shown as the upper-cased "free" text instead of an amount.
            txtShoppingFee.setText(getString(R.string.free).toUpperCase());
        } else {
            txtShoppingFee.setText(StringUtil.getDisplayedBill(totalShoppingFee));
        }

        if (totalDeliveryFee == 0) {
            txtDeliveryFee.setText(getString(R.string.free).toUpperCase());
        } else {
            txtDeliveryFee.setText(StringUtil.getDisplayedBill(totalDeliveryFee));
        }

        // A zero tip hides both the tip label and the tip amount.
        if (totalTip == 0) {
            txtTip.setText(getString(R.string.zero));
            txtTip.setVisibility(View.GONE);
            txtTipLabel.setVisibility(View.GONE);
        } else {
            txtTip.setText(StringUtil.getDisplayedBill(totalTip));
            txtTip.setVisibility(View.VISIBLE);
            txtTipLabel.setVisibility(View.VISIBLE);
        }

        // Original Charge (Original deliverables price + delivery fee + shopping fee + tip)
        long originalChargeTotal = totalOriginalAmount + totalDeliveryFeeWithDeductions + totalShoppingFeeWithDeductions + totalTip;
        // Adds the raw sums, so it equals the sum of the per-order original amounts used for the
        // adjustment rows.
        txtOriginalCharge.setText(StringUtil.getDisplayedBill(originalChargeTotal));
    }

    public final void setPaymentMethodIcon(PaymentMode paymentMode) {
        // Card and direct debit share an icon, and every other mode, including cash on delivery,
        // falls to the cash icon.
        switch (paymentMode) {
            case PAYMENT_CARD:
            case DIRECT_DEBIT:
                imgPaymentMethod.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payment_card));
                break;
            case EWALLET:
                imgPaymentMethod.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_logo_gcash_mini));
                break;
            default:
                imgPaymentMethod.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_payment_cash));
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager productLinearLayoutManager = new LinearLayoutManager(this);
        rvReceiptItems.setLayoutManager(productLinearLayoutManager);
        // Turning off nested scrolling lets the list move with its scrolling parent instead of
        // scrolling on its own.
        rvReceiptItems.setNestedScrollingEnabled(false);
        adapter = new ReceiptAdapter(this);
        // Stable ids must be switched on before setAdapter, because RecyclerView rejects the
        // change once the adapter has observers.
        adapter.setHasStableIds(true);
        rvReceiptItems.setAdapter(adapter);
    }

    /**
     * Builds one Product per deliverable. Each links the catalogue product, any deliverable it
     * replaced, the related take-Y deliverables and the sorted weights. A deliverable that
     * replaced another is left out unless that replacement is approved.
     */
    public List<Product> getProducts(OrderItem item, List<Entity> deliverables) {
        List<Product> products = new ArrayList<>();
        for (Entity deliverable : deliverables) {
            Product product = new Product();
            // The entity can be null, and the weight steps below check for that before using it.
            product.entity = AppUtil.getEntity(deliverable.relationships.product.data.id, item.products);
            product.deliverable = deliverable;
            product.shop = item.shop;
            product.replacementFromDeliverable = getReplacementFromDeliverable(deliverable, item.groupedDeliverables);
            // The replaced deliverable is found in groupedDeliverables for display, but in
            // deliverables here, so that its take-Y extras can be looked up.
            Entity groupedDeliverable = getGroupedReplacementDeliverable(product.deliverable, item.deliverables);
            product.replacementFromTakeYDeliverables = groupedDeliverable != null
                    ? getTakeYDeliverables(groupedDeliverable, item.buyXTakeYDeliverables) : new ArrayList<>();
            product.replaceWithDeliverable = deliverable;
            product.replaceWithTakeYDeliverables = getTakeYDeliverables(deliverable, item.buyXTakeYDeliverables);
            // Approval is checked only when there is a deliverable being replaced; otherwise it
            // stays false, and the product is kept regardless.
            product.isReplacementApproved = product.replacementFromDeliverable != null
                    && isReplacementApproved(product.replacementFromDeliverable, item.replacements);

            if (deliverable.relationships.buy_x_take_y_deliverable != null
                    && deliverable.relationships.buy_x_take_y_deliverable.data != null) {
                product.take_y_products = AppUtil.getEntities(
                        deliverable.relationships.buy_x_take_y_deliverable.data.id, item.buyXTakeYDeliverables);
                Entity takeYEntity = AppUtil.getEntity(
                        deliverable.relationships.buy_x_take_y_deliverable.data.id, item.buyXTakeYDeliverables);
                // Falls back to the deliverable's own weight metric when the take-Y entity is not
                // found.
                AttributesBase takeYMetricAttributes = takeYEntity != null
                        ? takeYEntity.attributes : deliverable.attributes;
                product.take_y_metric = takeYMetricAttributes.weight_metric;
            }
            if (product.entity != null && product.entity.relationships.weights != null
                    && product.entity.relationships.weights.data != null) {
                List<String> weightId = new ArrayList<>();
                for (Entity e : product.entity.relationships.weights.data) {
                    weightId.add(e.id);
                }
                product.weights = AppUtil.getEntities(weightId, item.weights);
                // WeightCompare fixes the order in which the weights are shown.
                Collections.sort(product.weights, new WeightCompare());
            }

            /*
             * Set take y weight
             */
            if (product.entity != null && product.entity.relationships.take_y_weight != null
                    && product.entity.relationships.take_y_weight.data != null) {
                product.take_y_weights = AppUtil.getEntities(
                        product.entity.relationships.take_y_weight.data.id, item.weights);
            }
            // Drops pending or rejected replacements, so only approved substitutions appear on the
            // receipt.
            if (product.replacementFromDeliverable != null && !product.isReplacementApproved) {
                continue;
            }
            products.add(product);
        }
        return products;
    }

    /**
     * Returns the deliverable that this one replaced, using only the first replaced_froms id. It
     * returns null when the status is missing or the relationship is absent or empty.
     */
    public final Entity getReplacementFromDeliverable(Entity deliverable, List<Entity> replacedFromDeliverables) {
        if (deliverable.attributes.status != null && deliverable.relationships.replaced_froms != null
                && deliverable.relationships.replaced_froms.data != null && deliverable.relationships.replaced_froms.data.length > 0) {
            return AppUtil.getEntity(deliverable.relationships.replaced_froms.data[0].id, replacedFromDeliverables);
        }
        return null;
    }

    /**
     * Same test as getReplacementFromDeliverable, but the id is resolved in the ungrouped
     * deliverables list through getGroupedEntity.
     */
    public final Entity getGroupedReplacementDeliverable(Entity groupedReplacementFromDeliverable, List<Entity> deliverables) {
        if (groupedReplacementFromDeliverable.attributes.status != null && groupedReplacementFromDeliverable.relationships.replaced_froms != null
                && groupedReplacementFromDeliverable.relationships.replaced_froms.data != null
                && groupedReplacementFromDeliverable.relationships.replaced_froms.data.length > 0) {
            return AppUtil.getGroupedEntity(groupedReplacementFromDeliverable.relationships.replaced_froms.data[0].id, deliverables);
        }
        return null;
    }

    /**
     * Returns a list of zero or one element, never null, which lets callers call toString on it
     * safely.
     */
    public final List<Entity> getTakeYDeliverables(Entity replacedDeliverable, List<Entity> buyXTakeYDeliverables) {
        List<Entity> takeYProducts = new ArrayList<>();
        if (replacedDeliverable.relationships.buy_x_take_y_deliverable != null
                && replacedDeliverable.relationships.buy_x_take_y_deliverable.data != null) {
            Entity takeYEntity = AppUtil.getEntity(
                    replacedDeliverable.relationships.buy_x_take_y_deliverable.data.id, buyXTakeYDeliverables);
            if (takeYEntity != null) {
                takeYProducts.add(takeYEntity);
            }
        }
        return takeYProducts;
    }

    /**
     * Looks up only the first replacement id and treats the status "approved" in any letter case
     * as approved.
     */
    public final boolean isReplacementApproved(Entity deliverable, List<Entity> replacements) {
        Entity replacement = deliverable.relationships.replacements != null
                && deliverable.relationships.replacements.data != null
                && deliverable.relationships.replacements.data.length > 0 ?
                AppUtil.getEntity(deliverable.relationships.replacements.data[0].id, replacements) : null;
        return replacement != null && replacement.attributes.status.equalsIgnoreCase("approved");
    }

    public void redirectToReplacementPage(Product product, Entity checkout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_order_history", false);
        bundle.putString("job_order_id", checkout.id);
        // Deliverables are passed as strings from Entity.toString, with null when there is none.
        bundle.putString("selected_replacement_deliverable", product.replacementFromDeliverable != null
                ? product.replacementFromDeliverable.toString() : null);
        bundle.putString("selected_replace_with_deliverable", product.replaceWithDeliverable != null
                ? product.replaceWithDeliverable.toString() : null);
        // For products built by getProducts both take-Y lists are always assigned, so these
        // toString calls have a list to work on.
        bundle.putString("selected_replacement_take_y_deliverables", product.replacementFromTakeYDeliverables.toString());
        bundle.putString("selected_replace_with_take_y_deliverables", product.replaceWithTakeYDeliverables.toString());
        /*
         *  Checks if it is express and the express status is closed
         */
        boolean expressClosed = product.shop != null && product.shop.attributes.express &&
                product.shop.attributes.status.equals("closed");
        bundle.putBoolean("express_closed", expressClosed);
        launchNextPage(this, DeliverableReplacementActivity.class, false, bundle);
    }
}
