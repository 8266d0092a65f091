/*
 * Shows one checkout's job orders in a dialog: a horizontal strip of shop logos, the selected job
 * order's deliverables, out-of-stock items, campaign discounts, fees, credits, promos and totals.
 * onCreate parses the JSON string arguments into the list fields. onViewCreated binds those lists,
 * then refetches either the whole checkout or a single job order, overwrites the fields and binds
 * again. bindEntityDetails fills the per-job-order rows, bindTotals the promo and total rows, and
 * calculateTotal sums every non-cancelled job order.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.bills.ItemOutOfStock;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseDialogFragment;
import com.sytevo.sytevo.ui.mart.adapter.CampaignOrderDetailsAdapter;
import com.sytevo.sytevo.ui.mart.adapter.OutOfStockItemListAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.RecyclerItemClickListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.ProductEntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailsFragmentRevised extends BaseDialogFragment {

    /**
     * Sends the checkout and job-order requests; filled through injectComponent.
     */
    @Inject
    public ApiController api;

    /**
     * Registered in onResume and unregistered in onPause, so this fragment receives events only
     * while resumed.
     */
    @Inject
    public EventBus eventBus;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.container)
    public CardView cardView;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvTotalLabel)
    public TextView tvTotalLabel;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.recyclerViewItems)
    public RecyclerView recyclerViewItems;

    @BindView(R.id.tvStoreSubTotal)
    public TextView tvStoreSubTotal;

    @BindView(R.id.tvPaymentMethod)
    public TextView tvPaymentMethod;

    @BindView(R.id.tvPaymentLabel)
    public TextView tvPaymentLabel;

    @BindView(R.id.tvDeliveryFee)
    public TextView tvDeliveryFee;

    @BindView(R.id.tvShowCancelled)
    public TextView tvShowCancelled;

    @BindView(R.id.tvServiceFee)
    public TextView tvServiceFee;

    @BindView(R.id.tvCheckoutSubTotal)
    public TextView tvCheckoutSubTotal;

    @BindView(R.id.tvCheckoutCredits)
    public TextView tvCheckoutCredits;

    @BindView(R.id.tvCheckoutSubTotalLabel)
    public TextView tvCheckoutSubTotalLabel;

    @BindView(R.id.tvStoreTotal)
    public TextView tvStoreTotal;

    @BindView(R.id.tvTotal)
    public TextView tvTotal;

    @BindView(R.id.rlCredits)
    public RelativeLayout rlCredits;

    @BindView(R.id.rlCheckoutCredits)
    public RelativeLayout rlCheckoutCredits;

    @BindView(R.id.tvCredits)
    public TextView tvCredits;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.rlPromo)
    public RelativeLayout rlPromo;

    @BindView(R.id.tvPromo)
    public TextView tvPromo;

    @BindView(R.id.tvSchedule)
    public TextView tvSchedule;

    @BindView(R.id.llOutofStockItem)
    public LinearLayout llOutofStockItem;

    @BindView(R.id.llItemsOrdered)
    public LinearLayout llItemsOrdered;

    @BindView(R.id.recyclerViewItemsOutOfStack)
    public RecyclerView recyclerViewItemsOutOfStack;

    @BindView(R.id.rvCampaignDiscount)
    public RecyclerView rvCampaignDiscount;

    @BindView(R.id.tvSNRPrivilegeFee)
    public TextView tvSNRPrivilegeFee;

    @BindView(R.id.layoutPrivilegeFee)
    public RelativeLayout layoutPrivilegeFee;

    @BindView(R.id.llExtraFooter)
    public LinearLayout llExtraFooter;


    /**
     * Built in setupRecyclerView over the argument lists; the fetch callbacks later point it at
     * the new lists through updateOrderDetailsPage.
     */
    public TrackDeliveryAdapter trackAdapter;
    public OutOfStockItemListAdapter outOfStockAdapter;

    /**
     * The checkout shown; its id titles the dialog in history mode and drives the history-mode
     * fetch.
     */
    public Entity checkout;
    /**
     * These lists are first parsed from arguments, then replaced wholesale by the fetch callbacks.
     * Each job order's children are picked from them by the id lists the job order carries.
     */
    public List<Entity> jobOrders = new ArrayList<>();
    public List<Entity> deliverables = new ArrayList<>();
    public List<Entity> discounts = new ArrayList<>();
    /**
     * Only read by setupRecyclerView, which looks for the entry whose id matches checkout to show
     * its payment mode.
     */
    public List<Entity> checkouts = new ArrayList<>();
    public List<Entity> campaignVouchers = new ArrayList<>();
    /**
     * Set only by the fetch callbacks, so it is null until one answers; each entry links a
     * from-deliverable and a with-deliverable.
     */
    public List<Entity> replacements;

    public List<Entity> shops = new ArrayList<>();

    /**
     * Mode codes for type. HISTORY titles the dialog by checkout, shows the other credit row and
     * also takes credits off the store total; DETAIL titles it by job order.
     */
    public static int DETAIL = 0;
    public static int HISTORY = 1;

    /**
     * Static, so the mode read by the latest onCreate is shared by every instance of this
     * fragment.
     */
    public static int type;
    /**
     * Campaign voucher total, in cents, of the job order last bound by bindEntityDetails.
     */
    public long campaignAmount = 0L;

    /**
     * Packs every argument as a string that onCreate reads back with Gson, so each Entity's
     * toString must yield JSON. Arrays.toString joins the elements as "[a, b]", which is a JSON
     * array when each element is a JSON object; an empty list becomes "[]".
     */
    public static OrderDetailsFragmentRevised newInstance(Entity checkout,
                                                  List<Entity> jobOrders,
                                                  List<Entity> shops,
                                                  List<Entity> deliverables,
                                                  List<Entity> discounts,
                                                  List<Entity> checkouts,
                                                  List<Entity> jobOrderCampaigns,
                                                  int type) {
        OrderDetailsFragmentRevised signupDialogFragment = new OrderDetailsFragmentRevised();
        Bundle args = new Bundle();
        args.putString("checkout", checkout.toString());
        args.putString("job-orders", Arrays.toString(jobOrders.toArray()));
        args.putString("shops", Arrays.toString(shops.toArray()));
        args.putString("deliverables", Arrays.toString(deliverables.toArray()));
        args.putString("discounts", Arrays.toString(discounts.toArray()));
        args.putString("checkouts", Arrays.toString(checkouts.toArray()));
        // Not among the keys onCreate requires; when missing, the voucher list falls back to empty
        // there.
        args.putString("JOB_ORDER_CAMPAIGNS", Arrays.toString(jobOrderCampaigns.toArray()));
        args.putInt("type", type);
        signupDialogFragment.setArguments(args);
        return signupDialogFragment;
    }

    public OrderDetailsFragmentRevised() {
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Parsing happens only when all seven required keys exist; otherwise the lists keep
            // their empty defaults and checkout stays null.
            if (bundle.containsKey("checkout")
                    && bundle.containsKey("job-orders")
                    && bundle.containsKey("shops")
                    && bundle.containsKey("deliverables")
                    && bundle.containsKey("discounts")
                    && bundle.containsKey("type")
                    && bundle.containsKey("checkouts")) {

                this.checkout = new Gson().fromJson(bundle.getString("checkout", ""), Entity.class);
                // Each parsed array is copied into an ArrayList because Arrays.asList alone is
                // fixed-size, and bindOrderDetails later removes entries from deliverables.
                this.jobOrders = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("job-orders", ""), Entity[].class)));
                this.shops = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("shops", ""), Entity[].class)));
                this.deliverables = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("deliverables", "[]"), Entity[].class)));
                this.discounts = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("discounts", "[]"), Entity[].class)));
                this.checkouts = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("checkouts", "[]"), Entity[].class)));
                this.campaignVouchers = new ArrayList<>(Arrays.asList(new Gson().fromJson(bundle.getString("JOB_ORDER_CAMPAIGNS", "[]"), Entity[].class)));
                this.type = bundle.getInt("type", DETAIL);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the view fields; the dialog window itself is adjusted
        // later in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_order_details_revised, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Window changes sit in a try because getDialog() can return null; a failure is only
            // logged and the dialog keeps its default look.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Width is 95 percent of the screen, truncated: a 1080-pixel-wide screen gives 1026.
            // The height wraps the content.
            int width = (int) (displayMetrics.widthPixels * 0.95);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binds the argument data first, so something shows before the request below answers.
        setupRecyclerView();

        // History mode, or an empty job-order list, refetches the whole checkout. Otherwise only
        // the first job order is refetched, with its checkout, shop, discounts, deliverables with
        // replacements, and campaign vouchers.
        if (type == HISTORY || jobOrders.size() <= 0) {
            api.getCheckoutById(checkout.id, new CallbackListener.SingleEntityListener() {
                @Override
                public void onFailed(Object o) {
                    AppUtil.showError(getParentActivity(), o);
                }

                @Override
                public void onSuccess(Object o, List<Object> list) {
                    // The response list mixes included entities of several types; each list is
                    // pulled out by its type name.
                    List<Entity> _jobOrders = AppUtil.getEntitiesByType("job-orders", AppUtil.cast(list));
                    List<Entity> _shops = AppUtil.getEntitiesByType("shops", AppUtil.cast(list));
                    List<Entity> _discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(list));
                    List<Entity> _deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(list));
                    List<Entity> _replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(list));
                    List<Entity> _campaignVouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(list));

                    // Fields are replaced before binding because bindEntityDetails, bindTotals and
                    // calculateTotal read the fields rather than only their arguments.
                    jobOrders = _jobOrders;
                    shops = _shops;
                    discounts = _discounts;
                    campaignVouchers = _campaignVouchers;
                    replacements = _replacements;
                    deliverables = _deliverables;

                    // Binding needs at least one job order and one shop. The first job order is
                    // shown, and its shop is found by id among the fetched shops.
                    if (_jobOrders.size() > 0 && _shops.size() > 0) {
                        bindOrderDetails(_jobOrders.get(0), AppUtil.getEntity(_jobOrders.get(0).relationships.shop.data.id, _shops), _jobOrders, _shops, _deliverables, _replacements);
                    }

                }
            });
        } else { // from job order detail
            final Entity jobOrder = jobOrders.get(0);
            api.getJobOrderByIdWithGroup(jobOrder.id, "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers", new CallbackListener.SingleEntityListener() {
                @Override
                public void onFailed(Object o) {
                    AppUtil.showError(getParentActivity(), o);
                }

                @Override
                public void onSuccess(Object o, List<Object> list) {
                    Entity _jobOrder = (Entity) o;
                    // The checkout and shop are matched by ids on the job order from the
                    // arguments, not on the fetched one.
                    Entity _checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id, AppUtil.getEntitiesByType("checkouts", AppUtil.cast(list)));
                    Entity _shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", AppUtil.cast(list)));
                    List<Entity> _discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(list));
                    List<Entity> _deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(list));
                    List<Entity> _replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(list));
                    List<Entity> _campaignVouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(list));

                    // The lists shrink to this one job order and shop, so calculateTotal then
                    // totals only it.
                    jobOrders = Collections.singletonList(_jobOrder);
                    checkout = _checkout;
                    shops = Collections.singletonList(_shop);
                    discounts = _discounts;
                    campaignVouchers = _campaignVouchers;
                    replacements = _replacements;
                    deliverables = _deliverables;

                    bindOrderDetails(jobOrder, _shop, Collections.singletonList(_jobOrder), Collections.singletonList(_shop), _deliverables, _replacements);
                }
            });
        }
    }

    private void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    public final void setupRecyclerView() {
        // The adapter keeps references to the list objects present now; later reassignment of the
        // fields does not reach it.
        trackAdapter = new TrackDeliveryAdapter(getActivity(),jobOrders, shops);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(trackAdapter);
        // Posted so the scroll runs after the views have been laid out.
        scrollView.post(this::scrollToTop);

        // Everything below needs a job order and a shop. With empty argument lists only the
        // adapter is set up, and the fetch callback does the binding.
        if (jobOrders.size() > 0 && shops.size() > 0) {
            Entity jobOrder = jobOrders.get(0);
            Entity shop = shops.get(0);

            if (type == HISTORY) {
                tvTitle.setText(String.format("Checkout #%s", checkout.id));
                tvTotalLabel.setText("CHECKOUT TOTAL");
            } else {
                tvTitle.setText(String.format("Job-order #%s", jobOrder.id));
                tvTotalLabel.setText("JOB-ORDER TOTAL");
            }

            bindEntityDetails(jobOrder, shop);
            bindTotals(jobOrder, shop);
            // Highlights the first logo, matching the job order just bound.
            trackAdapter.updateSelected(0);

            // Payment mode comes from the checkouts entry with the same id; with no match, the
            // payment rows keep their layout text.
            for (Entity item : checkouts) {
                if (checkout.id.equals(item.id)) {
                    // Uppercases the mode string and passes it, with '-' and ' ', to
                    // StringUtil.replace for display.
                    tvPaymentMethod.setText(StringUtil.replace('-', item.attributes.payment_mode.toUpperCase(), ' '));

                    // Card and cash on delivery each get an instruction line; any other mode
                    // clears it.
                    PaymentMode paymentMode = PaymentMode.fromString(item.attributes.payment_mode);
                    if (paymentMode.equals(PaymentMode.PAYMENT_CARD)) {
                        tvPaymentLabel.setText(getString(R.string.payment_mode_card_present_valid_id));
                    } else if (paymentMode.equals(PaymentMode.CASH_ON_DELIVERY)) {
                        tvPaymentLabel.setText(getString(R.string.payment_mode_cash_on_delivery_payment));
                    } else {
                        tvPaymentLabel.setText("");
                    }
                }
            }

            tvSchedule.setText(String.format("%s • %s", DateUtils.convertDateToReadableString(jobOrder.attributes.deliver_at),
                    DateUtils.getDeliveryHour(jobOrder.attributes.deliver_at)));

            // Registered only on this path. A tap at position p rebinds job order p of the
            // jobOrders field.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                    (itemView, position) -> onDeliverableClick(itemView, position)));

        }
    }

    @OnClick(R.id.ivClose)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Position indexes the jobOrders field directly, so it must line up with the adapter's list.
     * Only the item and fee rows and the highlight change; the promo and total rows stay as
     * bindTotals left them.
     */
    private void onDeliverableClick(View view, int position) {
        Entity _jobOrder = jobOrders.get(position);
        Entity _shop = AppUtil.getEntity(_jobOrder.relationships.shop.data.id, shops);

        bindEntityDetails(_jobOrder, _shop);

        trackAdapter.updateSelected(position);

    }

    /**
     * Fills every per-job-order section: sorted deliverables, campaign vouchers, out-of-stock
     * items, and the fee and store-total rows. Children are chosen from the field lists by the ids
     * on the job order, so the fields must be current before calling.
     */
    public final void bindEntityDetails(final Entity jobOrder, final Entity shop) {

        LinearLayoutManager lineManager = new LinearLayoutManager(getContext());
        lineManager.setAutoMeasureEnabled(true);
        recyclerViewItems.setLayoutManager(lineManager);

        tvSchedule.setText(String.format("%s • %s", DateUtils.convertDateToReadableString(jobOrder.attributes.deliver_at),
                DateUtils.getDeliveryHour(jobOrder.attributes.deliver_at)));

        // Picks this job order's deliverables by id and sorts them with ProductEntitySort; the
        // loops and totals below use this list.
        List<Entity> _deliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
        Collections.sort(_deliverables, new ProductEntitySort());

        // The cancelled flag keeps the adapter from showing the Added tag.
        ItemListAdapter itemListAdapter = new ItemListAdapter(getActivity(), AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), _deliverables), jobOrder.isCancelled());
        recyclerViewItems.setAdapter(itemListAdapter);

        /** Campaign Discount Section Starts*/
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvCampaignDiscount.setLayoutManager(manager);

        // Only vouchers whose ids are listed on this job order are shown and counted.
        List<Entity> _campaignVoucher = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), campaignVouchers);
        CampaignOrderDetailsAdapter campaignOrderDetailsAdapter = new CampaignOrderDetailsAdapter(getActivity(), _campaignVoucher, jobOrder);
        rvCampaignDiscount.setAdapter(campaignOrderDetailsAdapter);
        /** Campaign Discount Section Ends*/

        //out of stock items
        List<ItemOutOfStock> outOfStockItems = new ArrayList<>();

        // Status "out" adds the item to the out-of-stock list and shows that section. "purchased"
        // or no status shows the ordered-items section, and any other status affects neither. Both
        // sections are only ever made visible here, so their hidden state comes from the layout.
        for (Entity deliverable : _deliverables) {

            if (!StringUtil.isNullOrBlank(deliverable.attributes.status)) {
                if (deliverable.attributes.status.equalsIgnoreCase("out")) {
                    llOutofStockItem.setVisibility(View.VISIBLE);

                    outOfStockItems.add(new ItemOutOfStock(deliverable.attributes.name,
                            deliverable.attributes.count,
                            deliverable.attributes.size,
                            deliverable.attributes.weight_metric,
                            deliverable.attributes.weight_multiplier,
                            deliverable.attributes.weight_value
                            ));

                } else if (deliverable.attributes.status.equalsIgnoreCase("purchased") || StringUtil.isNullOrBlank(deliverable.attributes.status)) {
                    llItemsOrdered.setVisibility(View.VISIBLE);
                }
            }else {
                llItemsOrdered.setVisibility(View.VISIBLE);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so this list moves with the enclosing NestedScrollView.
        recyclerViewItemsOutOfStack.setNestedScrollingEnabled(false);
        recyclerViewItemsOutOfStack.setLayoutManager(layoutManager);
        outOfStockAdapter = new OutOfStockItemListAdapter(getActivity(), outOfStockItems,jobOrder.isCancelled());
        recyclerViewItemsOutOfStack.setAdapter(outOfStockAdapter);
        outOfStockAdapter.notifyDataSetChanged();

        // Kept in the field as well as used below; the campaign strip hides when the amount is
        // zero or less.
        campaignAmount = AppUtil.getTotalCampaignAmount(_campaignVoucher, jobOrder);

        if (campaignAmount > 0) {
            rvCampaignDiscount.setVisibility(View.VISIBLE);
        } else {
            rvCampaignDiscount.setVisibility(View.GONE);
        }

        // A cancelled job order counts zero for items, delivery and service. The items amount
        // comes from getPurchasedDeliverablesAmount over this job order's deliverables.
        long _deliverableTotal = jobOrder.isCancelled() ? 0 : AppUtil.getPurchasedDeliverablesAmount(_deliverables, false);
        long _deliveryFee = jobOrder.isCancelled() ? 0 : jobOrder.attributes.delivery_fee_in_cents;
        long _storeTotal = _deliverableTotal + _deliveryFee;

        long serviceFee = jobOrder.isCancelled() ? 0 : jobOrder.attributes.shopping_fee_in_cents;

        if (jobOrder.isCancelled()){
            tvDeliveryFee.setText(StringUtil.getDisplayedBill(0L));
        } else {
            // A zero delivery fee shows FREE, but a cancelled job order shows a zero amount
            // instead.
            tvDeliveryFee.setText(_deliveryFee > 0 ? StringUtil.getDisplayedBill(_deliveryFee) : "FREE");
        }
        tvStoreSubTotal.setText(StringUtil.getDisplayedBill(_deliverableTotal));

        // When the fee is positive it shows zero for a cancelled job order and the fee otherwise;
        // when it is not positive the text is FREE and the row hides.
        tvSNRPrivilegeFee.setText(jobOrder.attributes.non_membership_fee_in_cents > 0? jobOrder.isCancelled()? StringUtil.getDisplayedBill(0L): StringUtil.getDisplayedBill(jobOrder.attributes.non_membership_fee_in_cents) : "FREE");
        layoutPrivilegeFee.setVisibility(jobOrder.attributes.non_membership_fee_in_cents > 0? View.VISIBLE:View.GONE);

        // A cancelled job order shows the zero amount rather than FREE, since serviceFee is
        // already 0 then.
        tvServiceFee.setText((serviceFee > 0 || jobOrder.isCancelled()) ? StringUtil.getDisplayedBill(serviceFee) : "FREE");

        // Example: items 50000, delivery 4900, service 2000, privilege fee 0 and campaign 1000
        // give 55900. History mode also subtracts credits, so 500 credits give 55400.
        if (type == HISTORY) {
            tvStoreTotal.setText(jobOrder.attributes.status.equalsIgnoreCase("cancelled")? StringUtil.getDisplayedBill(0L) : StringUtil.getDisplayedBill(_storeTotal
                            + serviceFee
                            + jobOrder.attributes.non_membership_fee_in_cents
                            - (campaignAmount
                            + jobOrder.attributes.credit_amount_of_cents)));
        } else {
            tvStoreTotal.setText(jobOrder.attributes.status.equalsIgnoreCase("cancelled")? StringUtil.getDisplayedBill(0L) : StringUtil.getDisplayedBill(_storeTotal
                    + serviceFee
                    + jobOrder.attributes.non_membership_fee_in_cents
                    - campaignAmount));
        }

        // The cancelled note names the shop; a non-express shop also gets its location name, as
        // "Name Location - Cancelled".
        tvShowCancelled.setVisibility(jobOrder.isCancelled() ? View.VISIBLE : View.GONE);
        if (shop.attributes.express){
            tvShowCancelled.setText(String.format("%s - %s", shop.attributes.name,"Cancelled"));
        }else {
            tvShowCancelled.setText(String.format("%s - %s", shop.attributes.name + " " + shop.attributes.location_name,"Cancelled"));
        }

        // bindTotals makes this same call, so the credit rows end the same either way.
        showCredits(jobOrder.attributes.credit_amount_of_cents, jobOrder);

    }

    /**
     * Shows the job order's credits in the history or the checkout credit row and returns them.
     * When credits are zero or less, both rows hide and the passed value comes back unchanged, so
     * the argument is only a fallback.
     */
    public final long showCredits(long credits, Entity jobOrder) {
        if (jobOrder.attributes.credit_amount_of_cents > 0) {
            if (type == HISTORY) {
                rlCredits.setVisibility(View.VISIBLE);
                rlCheckoutCredits.setVisibility(View.GONE);

                tvCredits.setText(String.format("- %s", StringUtil.getDisplayedBill(jobOrder.attributes.credit_amount_of_cents)));
            } else {
                rlCredits.setVisibility(View.GONE);
                rlCheckoutCredits.setVisibility(View.VISIBLE);

                tvCheckoutCredits.setText(String.format("- %s", StringUtil.getDisplayedBill(jobOrder.attributes.credit_amount_of_cents)));
            }

            credits = jobOrder.attributes.credit_amount_of_cents;
        } else {
            rlCheckoutCredits.setVisibility(View.GONE);
            rlCredits.setVisibility(View.GONE);
        }

        return credits;
    }

    /**
     * Fills the promo, subtotal and grand total rows. Promos cover only the given job order, while
     * the subtotal and grand total come from calculateTotal over every non-cancelled job order in
     * the field.
     */
    public final void bindTotals(Entity jobOrder, Entity shop) {
        long credits = showCredits(0, jobOrder);

        long promos = 0;
        if (!jobOrder.isCancelled()) {

            // For a non-cancelled job order, credits becomes the job order's credit amount
            // whenever that is non-zero.
            credits = jobOrder.attributes.credit_amount_of_cents == 0 ? credits : jobOrder.attributes.credit_amount_of_cents;
            long _deliverableTotal = AppUtil.getPurchasedDeliverablesAmount(AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables), false);

            List<Entity> _discounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), discounts);
            if (_discounts.size() > 0) {
                for (Entity item : _discounts) {
                    // Only discounts tied to this same job order count; a discount with no
                    // job-order relation is skipped.
                    if (item.relationships.job_order != null) {
                        if (item.relationships.job_order.data.id.equals(jobOrder.id)) {
                            if (item.attributes.isFreeDelivery) {
                                // A free-delivery promo is the delivery fee unless this is a first
                                // checkout or the items reach the shop's free-delivery minimum. It
                                // is added only when isFreeDeliveryFee is false. Example: fee
                                // 4900, minimum 100000 and items 80000 add 4900; items of 120000
                                // add 0.
                                long deliveryFee = jobOrder.attributes.first_checkout || _deliverableTotal >= shop.attributes.free_delivery_minimum_in_cents
                                        ? 0 : jobOrder.attributes.delivery_fee_in_cents;
                                if (!jobOrder.attributes.isFreeDeliveryFee)
                                    promos += deliveryFee;
                            } else {
                                // A positive fixed cents amount wins. Otherwise percent_off is
                                // multiplied by the items total and rounded, so 0.1 times 25050
                                // gives 2505.
                                promos += item.attributes.sum_in_cents_off > 0 ? item.attributes.sum_in_cents_off : Math.round((_deliverableTotal * item.attributes.percent_off));
                            }
                        }
                    }
                }
            }

        }

        // The footer stays visible when either promos or credits is positive.
        llExtraFooter.setVisibility((promos <= 0 && credits <=0) ? View.GONE : View.VISIBLE);

        // promo
        if (promos > 0) {
            rlPromo.setVisibility(View.VISIBLE);
            tvPromo.setText(String.format("- %s", StringUtil.getDisplayedBill(promos)));
        } else {
            rlPromo.setVisibility(View.GONE);
        }

        // subtotal (job order/checkout)
        long subTotal = calculateTotal(true);
        // Shown only when positive and different from the grand total, that is, when some discount
        // or campaign amount applies. Example: a subtotal of 11300 against a grand total of 10900
        // shows both.
        if (subTotal > 0 && subTotal != calculateTotal(false)) {
            if (type == HISTORY) {
                tvCheckoutSubTotalLabel.setText("CHECKOUT SUBTOTAL");
            } else {
                tvCheckoutSubTotalLabel.setText("JOB-ORDER SUBTOTAL");
            }

            tvCheckoutSubTotal.setText(StringUtil.getDisplayedBill(subTotal));

            tvCheckoutSubTotalLabel.setVisibility(View.VISIBLE);
            tvCheckoutSubTotal.setVisibility(View.VISIBLE);
        } else {
            tvCheckoutSubTotalLabel.setVisibility(View.GONE);
            tvCheckoutSubTotal.setVisibility(View.GONE);
        }

        // grand total
        tvTotal.setText(StringUtil.getDisplayedBill(calculateTotal(false)));
    }

    /**
     * Merges replacement deliverables into the given list and points the logo adapter at the
     * fetched lists. It then binds the first job order as setupRecyclerView does. The payment mode
     * is taken from checkout itself, not from the checkouts list.
     */
    public final void bindOrderDetails(final Entity jobOrder, final Entity shop, List<Entity> jobOrderList, List<Entity> shopList, List<Entity> _deliverables, List<Entity> _replacements) {

        if (_replacements.size() > 0){
            Entity fromDeliverable = null;
            Entity withDeliverable = null;
            for (Entity deliverable: _replacements) {

                // Each replacement's two deliverables leave the deliverables field and join the
                // given list: both when approved, only the from-deliverable when not. What remains
                // of the field is appended afterwards.
                withDeliverable = AppUtil.getEntity(deliverable.relationships.with_deliverable.data.id,deliverables);
                fromDeliverable = AppUtil.getEntity(deliverable.relationships.from_deliverable.data.id, deliverables);
                deliverables.remove(withDeliverable);
                deliverables.remove(fromDeliverable);

                if (deliverable.attributes.approved) {
                    _deliverables.add(fromDeliverable);
                    _deliverables.add(withDeliverable);
                } else {
                    _deliverables.add(fromDeliverable);
                }
            }


            _deliverables.addAll(deliverables);
        }else{

            _deliverables.addAll(deliverables);
        }

        // Needed because the adapter still holds the lists it was built with before the fetch.
        trackAdapter.updateOrderDetailsPage(jobOrderList,shopList);
        if (type == HISTORY) {
            tvTitle.setText(String.format("Checkout #%s", checkout.id));
            tvTotalLabel.setText("CHECKOUT TOTAL");
        } else {
            tvTitle.setText(String.format("Job-order #%s", jobOrder.id));
            tvTotalLabel.setText("JOB-ORDER TOTAL");
        }

        bindEntityDetails(jobOrder, shop);
        bindTotals(jobOrder, shop);
        trackAdapter.updateSelected(0);

        // Reads checkout directly, so checkout must be set; in the history path it is the one
        // parsed from arguments.
        tvPaymentMethod.setText(StringUtil.replace('-', checkout.attributes.payment_mode.toUpperCase(), ' '));

        PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);
        if (paymentMode.equals(PaymentMode.PAYMENT_CARD)) {
            tvPaymentLabel.setText(getString(R.string.payment_mode_card_present_valid_id));
        } else if (paymentMode.equals(PaymentMode.CASH_ON_DELIVERY)) {
            tvPaymentLabel.setText(getString(R.string.payment_mode_cash_on_delivery_payment));
        } else {
            tvPaymentLabel.setText("");
        }

        tvSchedule.setText(String.format("%s • %s", DateUtils.convertDateToReadableString(jobOrder.attributes.deliver_at),
                DateUtils.getDeliveryHour(jobOrder.attributes.deliver_at)));

    }

    /**
     * Sums over every non-cancelled job order. The grand total is items plus service, delivery and
     * privilege fee, less credits, discounts and campaign; the subtotal leaves out discounts and
     * campaign. Example: items 10000, service 500, delivery 1000, fee 0, credits 200, discounts
     * 300 and campaign 100 give a grand total of 10900 and a subtotal of 11300. isCurrency true
     * returns the subtotal.
     */
    public final long calculateTotal(boolean isCurrency) {
        long grandTotal = 0;
        long subTotal = 0;

        for (Entity jobOrder : jobOrders) {

            if (jobOrder.isCancelled()) {
                continue;
            }

            List<Entity> _campaignVouchers = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), campaignVouchers);
            List<Entity> _deliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
            // The shop is used only for its free-delivery minimum.
            Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, this.shops);

            long _deliverablesTotal = AppUtil.getPurchasedDeliverablesAmount(_deliverables, false);

            // This local shadows the campaignAmount field, which is left untouched here.
            long campaignAmount = AppUtil.getTotalCampaignAmount(_campaignVouchers, jobOrder);
            long credits = jobOrder.attributes.credit_amount_of_cents;
            long hugotPrivilegeFee = jobOrder.attributes.non_membership_fee_in_cents;
            long deliveryFee = jobOrder.attributes.delivery_fee_in_cents;
            long serviceFee = jobOrder.attributes.shopping_fee_in_cents;
            long discounts = 0;

            // this. is required because the local named discounts shadows the field.
            List<Entity> _discounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), this.discounts);
            for (Entity item : _discounts) {
                if (item.relationships.job_order != null) {
                    if (item.relationships.job_order.data.id.equals(jobOrder.id)) {
                        if (item.attributes.isFreeDelivery) {
                            // Here a free-delivery discount counts only when isFreeDeliveryFee is
                            // true. It then equals the delivery fee unless this is a first
                            // checkout or the items reach the shop minimum.
                            if (jobOrder.attributes.isFreeDeliveryFee) {
                                discounts += jobOrder.attributes.first_checkout || _deliverablesTotal >= shop.attributes.free_delivery_minimum_in_cents
                                        ? 0 : deliveryFee;
                            }
                        } else {
                            // A sum_in_cents_off of zero or less falls back to the rounded
                            // percentage of the items total.
                            long sum = item.attributes.sum_in_cents_off <= 0 ? Math.round(AppUtil.getPurchasedDeliverablesAmount(_deliverables, false)
                                    * item.attributes.percent_off) : item.attributes.sum_in_cents_off;
                            discounts += sum;
                        }
                    }
                }
            }

            grandTotal += ((_deliverablesTotal + serviceFee + deliveryFee + hugotPrivilegeFee) - (credits + discounts + campaignAmount));
            subTotal += ((_deliverablesTotal + serviceFee + deliveryFee + hugotPrivilegeFee) - (credits));
        }
        return isCurrency ? subTotal : grandTotal;
    }

    /**
     * Horizontal strip with one circular shop logo per job order; the entry at selectedIndex uses
     * the selected image view and the others use the plain one.
     */
    public class TrackDeliveryAdapter extends RecyclerView.Adapter<TrackDeliveryAdapter.ViewHolder> {

        public LayoutInflater inflater;
        public List<Entity> jobOrders = new ArrayList<>();
        public List<Entity> shops = new ArrayList<>();
        /**
         * Index of the highlighted job order; changed only through updateSelected.
         */
        public int selectedIndex = 0;

        public TrackDeliveryAdapter(Context context, List<Entity> jobOrders, List<Entity> shops) {
            this.jobOrders = jobOrders;
            this.shops = shops;
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public TrackDeliveryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(inflater.inflate(R.layout.layout_track_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final TrackDeliveryAdapter.ViewHolder viewHolder, int i) {

            // Each row's shop is looked up by the job order's shop id in this adapter's own shops
            // list.
            Entity shop = AppUtil.getEntity(jobOrders.get(i).relationships.shop.data.id, shops);
            if (selectedIndex == i) {
                viewHolder.ivThumbnailSelected.setVisibility(View.VISIBLE);
                viewHolder.ivThumbnailItem.setVisibility(View.GONE);

                // The selected logo is requested at 240 and the others at 250; both get a circular
                // background in the shop's banner color.
                String url = AppUtil.imageBossConverter(shop.attributes.logo_path, 240);
                viewHolder.ivThumbnailSelected.setImageURI(url);
                GenericDraweeHierarchy hierarchy = viewHolder.ivThumbnailSelected.getHierarchy();
                RoundedColorDrawable roundedDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
                roundedDrawable.setCircle(true);
                hierarchy.setBackgroundImage(roundedDrawable);

            } else {
                viewHolder.ivThumbnailItem.setVisibility(View.VISIBLE);
                viewHolder.ivThumbnailSelected.setVisibility(View.GONE);

                String url = AppUtil.imageBossConverter(shop.attributes.logo_path, 250);
                viewHolder.ivThumbnailItem.setImageURI(url);
                GenericDraweeHierarchy hierarchy = viewHolder.ivThumbnailItem.getHierarchy();
                RoundedColorDrawable roundedDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
                roundedDrawable.setCircle(true);
                hierarchy.setBackgroundImage(roundedDrawable);
            }


        }


        @Override
        public int getItemCount() {
            // Equal to the list size; an empty list gives 0.
            return jobOrders.size() != 0 ? jobOrders.size() : 0;
        }

        /**
         * Replaces both lists and rebinds every row.
         */
        public void updateOrderDetailsPage(List<Entity> jobOrders, List<Entity> shops){
            this.jobOrders = jobOrders;
            this.shops = shops;
            notifyDataSetChanged();
        }

        /**
         * Rebinds all rows so the old and new selected entries swap image views.
         */
        public void updateSelected(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivThumbnailSelected)
            public SimpleDraweeView ivThumbnailSelected;

            @BindView(R.id.ivThumbnailItem)
            public SimpleDraweeView ivThumbnailItem;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Rows for one job order's deliverables; cancelled suppresses the Added tag handling.
     */
    public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {

        public Context context;
        public List<Entity> items = new ArrayList<>();
        public boolean cancelled;

        public ItemListAdapter(Context context, List<Entity> items, boolean cancelled) {
            this.context = context;
            this.items = items;
            this.cancelled = cancelled;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_item_deliverables, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            final Entity item = items.get(i);

            // A null status shows the row; "out" hides it; "purchased" shows it as in the null
            // case. Any other status sets nothing, so a recycled row keeps what it last showed.
            if (StringUtil.isNullOrBlank(item.attributes.status) && item.attributes.status == null){
                viewHolder.tablerow_detail_name.setVisibility(View.VISIBLE);
                viewHolder.itemName.setText(String.format("%s - %s", item.attributes.name, item.attributes.size));

                // A weight replaces the count only when both the value and the multiplier are
                // non-zero and a metric is present.
                if (item.attributes.weight_value != 0 && item.attributes.weight_multiplier != 0 && !StringUtil.isNullOrBlank(item.attributes.weight_metric)) {
                    String weight = AppUtil.getProperWeight(item.attributes.weight_value, item.attributes.weight_multiplier);
                    viewHolder.itemCount.setText(weight);
                } else {
                    viewHolder.itemCount.setText(String.valueOf(item.attributes.count));
                }


                // The blue Added tag appears only for added items of a non-cancelled job order;
                // other items hide it.
                if (!cancelled){
                    if (item.attributes.added) {
                        viewHolder.itemStatus.setText("Added");
                        viewHolder.itemStatus.setTextColor(context.getResources().getColor(R.color.nike_blue));
                        viewHolder.itemStatus.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.itemStatus.setVisibility(View.GONE);
                    }

                }

            }else{
                if (item.attributes.status.equalsIgnoreCase("out")){
                    viewHolder.tablerow_detail_name.setVisibility(View.GONE);
                }else if (item.attributes.status.equalsIgnoreCase("purchased")){
                    viewHolder.tablerow_detail_name.setVisibility(View.VISIBLE);
                    viewHolder.itemName.setText(String.format("%s - %s", item.attributes.name, item.attributes.size));
                    if (item.attributes.weight_value != 0 && item.attributes.weight_multiplier != 0 && !StringUtil.isNullOrBlank(item.attributes.weight_metric)) {
                        String weight = AppUtil.getProperWeight(item.attributes.weight_value, item.attributes.weight_multiplier);
                        viewHolder.itemCount.setText(weight);
                    } else {
                        viewHolder.itemCount.setText(String.valueOf(item.attributes.count));
                    }

                    if (!cancelled){
                        if (item.attributes.added) {
                            viewHolder.itemStatus.setText("Added");
                            viewHolder.itemStatus.setTextColor(context.getResources().getColor(R.color.nike_blue));
                            viewHolder.itemStatus.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.itemStatus.setVisibility(View.GONE);
                        }

                    }
                }

            }


        }

        /**
         * Switches the cancelled flag and rebinds every row.
         */
        public void updateItemListAdapter(boolean cancelled){
            this.cancelled = cancelled;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size() != 0 ? items.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.itemName)
            public TextView itemName;

            @BindView(R.id.itemCount)
            public TextView itemCount;

            @BindView(R.id.itemStatus)
            public TextView itemStatus;

            @BindView(R.id.tablerow_detail_name)
            public TableRow tablerow_detail_name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
