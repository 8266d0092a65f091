/*
 * Shows the tracking screen for one order that is still open: a status timeline, a header image
 * and text, a QR code of the order's pin, the price breakdown, shop details and a grid of the
 * ordered items. onCreate may read the order as JSON from IntentDataHolder, but onResume always
 * replaces it with the host TrackOrderActivity's current order and passes it to updateUI. updateUI
 * then hands the order to updateStatusView, setOrderBreakDown, setShopView, showQrCode and
 * setupShopItemsAdapter. Click handlers read the orderItem field, so they act on whatever updateUI
 * stored last. The help button cancels the order through ApiController when the job order allows
 * it, and otherwise opens the delivery FAQ.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.adapter.TrackOrderDeliverableAdapter;
import com.sytevo.sytevo.ui.mart.customview.CustomBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.ui.mart.customview.ShopView;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.sort.EntityIdSort;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A simple Fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link TrackOrderInProgressFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TrackOrderInProgressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrackOrderInProgressFragment extends BaseFragment {

    @BindView(R.id.img_head)
    public ImageView imgHead;

    @BindView(R.id.banner_viewpager)
    public ViewPager bannerViewPager;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    @BindView(R.id.btn_needhelp)
    public Button btn_needhelp;

    @BindView(R.id.btn_check_items)
    public Button btnCheckItems;

    @BindView(R.id.txt_status_description)
    public TextView txtStatusDescription;

    @BindView(R.id.txt_jo_status)
    public TextView txtJoStatus;

    @BindView(R.id.shop_view)
    public ShopView shop_view;

    @BindView(R.id.iv_in_progress_qr_code)
    public ImageView iv_in_progress_qr_code;

    @BindView(R.id.tv_order_status_delivering)
    public TextView tv_order_status_delivering;

    @BindView(R.id.tv_order_status_completed)
    public TextView tv_order_status_completed;

    @BindView(R.id.order_break_down)
    public OrderBreakDownView order_break_down;

    @BindView(R.id.cl_btnviewreceipt)
    public ConstraintLayout cl_btnviewreceipt;

    @BindView(R.id.cl_btnhelp)
    public ConstraintLayout cl_btnneedhelp;

    @BindView(R.id.rv_items)
    public RecyclerView rvItems;

    @BindView(R.id.layout_items)
    public ConstraintLayout layoutItems;

    @BindView(R.id.toolbar_close_label)
    public TextView toolbar_close_label;

    @BindView(R.id.toolbar_close_image)
    public ImageView toolbar_close;

    @BindView(R.id.nsv_in_progress)
    public NestedScrollView nsv_in_progress;

    @BindView(R.id.v_circle_delivering)
    public View v_circle_delivering;

    @BindView(R.id.v_circle_completed)
    public View v_circle_completed;

    @BindView(R.id.v_line_completed)
    public View v_line_completed;

    @BindView(R.id.v_line_delivering)
    public View v_line_delivering;

    @Inject
    public EventBus eventBus;

    /**
     * Host activity set in onAttach and cleared in onDetach; onItemsPressed checks it for null, so
     * clicks after detach are dropped.
     */
    public OnFragmentInteractionListener listener;

    /**
     * Order that updateUI stored last; the click handlers, the review screen and the FAQ launch
     * all read it from here.
     */
    public OrderItem orderItem;

    @Inject
    public ApiController apiController;

    @Override
    public void injectComponent(FragmentComponent component) {
        // Fills eventBus and apiController; they must be set before the help flow calls
        // apiController.cancel_checkout.
        component.inject(this);
    }

    public TrackOrderInProgressFragment() {
        // Required empty public constructor
    }

    public static TrackOrderInProgressFragment newInstance(String param1) {
        return new TrackOrderInProgressFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
        // The order is passed as a JSON string under "ORDER_ITEM"; without that entry orderItem
        // stays null until onResume sets it.
        if (intentDataHolder.hasIntentData("ORDER_ITEM")) {
            String item = (String) intentDataHolder.getIntentData("ORDER_ITEM");
            Gson gson = new Gson();
            orderItem = gson.fromJson(item, OrderItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order_in_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onItemsPressed(OrderItem orderItem) {
        if (listener != null) {
            listener.onItemsClicked(orderItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen is redrawn with the activity's current order after
        // returning from the review or FAQ screens. The cast requires the host to be a
        // TrackOrderActivity, or it throws ClassCastException.
        orderItem = ((TrackOrderActivity) requireActivity()).getOrderItem();
        updateUI(orderItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Banners are loaded only when the host is a TrackOrderActivity.
        if (getParentActivity() instanceof TrackOrderActivity) {
            ((TrackOrderActivity) requireActivity()).loadBanners(bannerViewPager);
        }

        // Each new view starts scrolled to the top.
        nsv_in_progress.scrollTo(0, 0);

        /* On Button Click Listener */
        layoutItems.setOnClickListener(this::onLayoutItemsClicked);

        /* UI Setups */
        setupToolbar();
    }

    /* Custom Methods */
    public void setOrderBreakDown(OrderItem orderItem) {
        order_break_down.populate(PageType.HISTORYDETAILS, false, orderItem);

        // Status must be non-null because equals is called on it. Open orders show the help
        // button, completed orders hide it and show the receipt button, and any other status, such
        // as "cancelled", only hides help.
        if (!orderItem.jobOrder.attributes.status.equals("cancelled") && !orderItem.jobOrder.attributes.status.equals("completed")) {
            cl_btnneedhelp.setVisibility(View.VISIBLE);
            btn_needhelp.setOnClickListener(view -> showHelpOptions(orderItem, view));

            // Fees and tip appear in both sums, so the two totals differ only when the original
            // and purchased item amounts differ. For example, original 5000 + delivery 300 +
            // shopping 200 + tip 100 gives 5600, and purchased 4800 gives 5400.
            long oldOrderAmount = orderItem.jobOrder.attributes.original_deliverables_amount_in_cents + orderItem.jobOrder.attributes.delivery_fee_in_cents +
                    orderItem.jobOrder.attributes.shopping_fee_in_cents + orderItem.getJobOrderTipAmountLong();
            long newOrderAmount = orderItem.jobOrder.attributes.purchased_deliverables_amount_in_cents + orderItem.jobOrder.attributes.delivery_fee_in_cents +
                    orderItem.jobOrder.attributes.shopping_fee_in_cents + orderItem.getJobOrderTipAmountLong();
            // updateUI calls updateStatusView first, so this label replaces its "Review Shopped
            // Items" text. The click listener set there, which opens the review screen, stays in
            // place.
            if ((orderItem.jobOrder.attributes.delivery_status.contentEquals("delivering") || orderItem.jobOrder.attributes.delivery_status.contentEquals("delivered")) && (oldOrderAmount != newOrderAmount)) {
                btnCheckItems.setText("Review Price Changes");
            }
        } else if (orderItem.jobOrder.attributes.status.equals("completed")) {
            cl_btnneedhelp.setVisibility(View.GONE);
            cl_btnviewreceipt.setVisibility(View.VISIBLE);
        } else {
            cl_btnneedhelp.setVisibility(View.GONE);
        }
    }

    public void setShopView(OrderItem orderItem) {
        shop_view.populate(orderItem);
    }

    public void setupShopItemsAdapter(List<Entity> deliverableList) {
        // Returned items are dropped, and the rest are merged by product id and sorted by entity
        // id. A new layout manager and adapter are built on every call, so each updateUI rebuilds
        // the grid from scratch.
        List<Entity> validDeliverables = AppUtil.getNotReturnedDeliverables(deliverableList);

        GridLayoutManager glm = new GridLayoutManager(getContext(), 5);
        rvItems.setLayoutManager(glm);

        List<Entity> groupedDeliverables = AppUtil.groupDeliverablesByProductId(validDeliverables);
        Collections.sort(groupedDeliverables, new EntityIdSort());

        TrackOrderDeliverableAdapter deliverableAdapter = new TrackOrderDeliverableAdapter(getContext(), groupedDeliverables);
        rvItems.setAdapter(deliverableAdapter);
    }

    public void setupToolbar() {
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // is not translucent, hence the two flag changes before it.
        Window window = getParentActivity().getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat
                .getColor(getParentActivity(), R.color.store_page_toolbar_background));

        toolbar_close.setOnClickListener(this::onCloseClicked);
    }

    public void updateUI(OrderItem orderItem) {
        // The order is stored before any null checks, so handlers see it even when its shop, job
        // order or deliverables are missing. A null order leaves the views as they were.
        this.orderItem = orderItem;
        if (orderItem != null) {
            if (orderItem.shop != null) {
                if (orderItem.shop.attributes.express) {
                    toolbar_close_label.setText(orderItem.shop.attributes.name);
                } else {
                    // A non-express shop shows its name and location separated by a space, for
                    // example "Mart" and "Downtown" give "Mart Downtown".
                    toolbar_close_label.setText(String.format("%s %s",
                            orderItem.shop.attributes.name, orderItem.shop.attributes.location_name));
                }
            }

            if (orderItem.jobOrder != null) {
                // Must run before setOrderBreakDown, which may override the button text this sets.
                updateStatusView(orderItem.jobOrder.attributes.delivery_status);
                setOrderBreakDown(orderItem);
                setShopView(orderItem);
                showQrCode(orderItem.jobOrder.attributes.pin_code);
            }

            if (orderItem.deliverables != null) {
                setupShopItemsAdapter(orderItem.deliverables);
            }
        }
    }

    public final void updateStatusView(String oStatus) {
        // Switching on a null status throws NullPointerException. Only the delivering,
        // ready-for-delivery and shopping branches attach a click listener to btnCheckItems.
        switch (oStatus) {
            // "delivering" and "delivered" share one branch. It hides the delivering step of the
            // timeline and sends the button to the review screen.
            case "delivering":
            case "delivered":
                txtJoStatus.setText("Delivering…");
                btnCheckItems.setText("Review Shopped Items");
                txtStatusDescription.setText("We are delivering your items now and wil be at your address shortly.");
                v_line_delivering.setVisibility(View.GONE);
                v_circle_delivering.setVisibility(View.GONE);
                tv_order_status_delivering.setVisibility(View.GONE);
                btnCheckItems.setOnClickListener(this::onReviewItemsClicked);
                Glide.with(getParentActivity()).load(R.drawable.ic_boy).into(imgHead);
                break;
            case "ready-for-delivery":
                txtJoStatus.setText("Shopping Completed");
                btnCheckItems.setText("See Shopped Items");
                txtStatusDescription.setText("We will be delivering your items shortly.");
                btnCheckItems.setOnClickListener(this::onReadyItemsClicked);
                Glide.with(getParentActivity()).load(R.drawable.ic_girl2).into(imgHead);
                break;
            // Only marks both timeline steps as done in black; the header text, image and button
            // keep their previous values.
            case "completed":
                tv_order_status_delivering.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.black));
                tv_order_status_delivering.setText("Delivered");
                v_line_delivering.setSelected(true);
                v_circle_delivering.setSelected(true);
                tv_order_status_completed.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.black));
                v_line_completed.setSelected(true);
                v_circle_completed.setSelected(true);
                break;
            case "shopping":
                txtJoStatus.setText("Shopping");
                btnCheckItems.setText("See Shopped Items");
                txtStatusDescription.setText("We will contact you for any changes to your order.");
                btnCheckItems.setOnClickListener(this::onShoppingItemsClicked);
                Glide.with(getParentActivity()).load(R.drawable.ic_girl2).into(imgHead);
                break;
            // Any other status, including the "cancelled" passed after a successful cancel, resets
            // both timeline steps to grey and unselected.
            default:
                tv_order_status_delivering.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.track_in_progress_text_grey));
                tv_order_status_delivering.setText("Delivering");
                v_line_delivering.setSelected(false);
                v_circle_delivering.setSelected(false);
                tv_order_status_completed.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.track_in_progress_text_grey));
                v_line_completed.setSelected(false);
                v_circle_completed.setSelected(false);
                break;
        }
    }

    public final void showQrCode(String id) {
        // Encodes the job order's pin as a 200 by 200 bitmap; if the result is null, the image
        // view keeps what it showed before.
        Bitmap qrCode = AppUtil.generateQRCode(id, 200, 200);
        if (qrCode != null) {
            iv_in_progress_qr_code.setImageBitmap(qrCode);
        }
    }

    private void onCloseClicked(View view) {
        getParentActivity().onBackPressed();
    }

    /**
     * Uses the field, which holds the order last given to updateUI.
     */
    private void onLayoutItemsClicked(View view) {
        // Uses the field, which holds the order last given to updateUI.
        onItemsPressed(orderItem);
    }

    /**
     * The shopping and ready states both hand the order to the host through the listener, the same
     * as tapping the items layout.
     */
    private void onShoppingItemsClicked(View view) {
        onItemsPressed(orderItem);
    }

    private void onReadyItemsClicked(View view) {
        onItemsPressed(orderItem);
    }

    private void onReviewItemsClicked(View view) {
        // The order and its origin go through the shared IntentDataHolder, not through Intent
        // extras, and are stored before the activity starts.
        IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
        intentDataHolder.putIntentData("ORDER_ITEM", orderItem.toString());
        intentDataHolder.putIntentData("FROM", "TRACK_PAGE");

        Intent intent = new Intent(getParentActivity(), ReviewItemsActivity.class);
        startActivity(intent);
    }

    /**
     * Customers who may cancel get a bottom sheet with email support, dismiss and cancel-order
     * choices; everyone else goes straight to the delivery FAQ.
     */
    private void showHelpOptions(OrderItem orderItem, View view) {
        if (orderItem.jobOrder.attributes.cancellable_by_customer) {
            final CustomBottomSheetDialog bottomSheet = CustomBottomSheetDialog.getInstance();
            bottomSheet.setOnButtonClickListener(new CustomBottomSheetDialog.OnButtonClickListener() {
                /* Cancels the order after the user confirmed it in the dialog */
                private void cancelOrder(Dialog dialog, OrderItem item) {
                    // Callbacks and this step skip their UI work whenever getParentActivity()
                    // returns null.
                    if (getParentActivity() != null) {
                        getParentActivity().showProgressDialog("Cancelling order...", false);
                    }
                    dialog.dismiss();
                    // Sends the cancel request for this job order with the reason "Customer
                    // cancelled"; the response arrives later in one of the two callbacks below.
                    apiController.cancel_checkout(new BaseJob.ResponseResultListener() {
                        @Override
                        public void onResponseFail(Object error) {
                            if (getParentActivity() != null) {
                                getParentActivity().hideProgressDialog();
                                cl_btnneedhelp.setVisibility(View.VISIBLE);
                                AppUtil.showError(getParentActivity(), error);
                            }
                        }

                        @Override
                        public void onResponseSuccess(Entity entity) {
                            if (getParentActivity() != null) {
                                // Resets the timeline through the default branch, then asks the
                                // activity to reload the job order by id so the screen reflects
                                // the new state.
                                updateStatusView("cancelled");
                                getParentActivity().hideProgressDialog();
                                if (getParentActivity() instanceof TrackOrderActivity) {
                                    ((TrackOrderActivity) getParentActivity()).forceRefreshJobOrder(item.jobOrder.id);
                                }
                            }
                        }
                    }, item.jobOrder.id, "Customer cancelled");
                    // This runs as soon as the request is sent, so the help button is hidden
                    // while the request is pending. A failed request shows it again.
                    cl_btnneedhelp.setVisibility(View.GONE);
                }

                @Override
                public void onEmailSupportClick() {
                    bottomSheet.dismiss();
                    launchDeliveryFaq();
                }

                @Override
                public void onCancelClick() {
                    bottomSheet.dismiss();
                }

                @Override
                public void onCancelOrderClick() {
                    // The confirm dialog cannot be closed with back or an outside tap, so only No
                    // (just dismiss) or Yes (cancelOrder) ends it.
                    bottomSheet.dismiss();
                    Dialog dialog = new Dialog(getParentActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_show_cancel_order);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView btnNo = (TextView) dialog.findViewById(R.id.btnNo);
                    TextView btnYes = (TextView) dialog.findViewById(R.id.btnYes);
                    btnNo.setOnClickListener(v -> dialog.dismiss());
                    btnYes.setOnClickListener(v -> cancelOrder(dialog, orderItem));

                    // Dialog width is 85% of the screen width, truncated to whole pixels, for
                    // example 1080 px gives 918 px.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                }
            });
            if (getParentActivity() != null) {
                bottomSheet.show(getParentActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        } else {
            launchDeliveryFaq();
        }
    }

    public final void launchDeliveryFaq() {
        // Opens the FAQ limited to delivery topics and passes the job order id for email support.
        // It requires orderItem and its jobOrder to be non-null, and the FAQ is started with
        // request code 1.
        Intent intent = new Intent(getActivity(), FaqCategoriesActivity.class);
        intent.putExtra("only_load_delivery_faq", true);
        intent.putExtra("faqEmailSupportId", orderItem.jobOrder.id);
        startActivityForResult(intent, 1);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onReferralClicked();

        /**
         * Called with the order whose items the host should show.
         */
        void onItemsClicked(OrderItem orderItem);
    }
}
