/*
 * Shows a received order: shop header, cost breakdown, a grid of delivered items, banners, a
 * toolbar title and a cancel button. onCreate may read an OrderItem from JSON held in
 * IntentDataHolder, but onResume always replaces it with the host TrackOrderActivity's order and
 * passes it to updateUI, which fills each section that has data. The cancel button opens a bottom
 * sheet when the job order is cancellable by the customer, and the FAQ screen otherwise.
 * Confirming the cancel calls apiController.cancel_checkout, and on success asks the activity to
 * reload the job order. The host must implement OnFragmentInteractionListener and, for onResume,
 * be a TrackOrderActivity.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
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

public class TrackOrderReceivedFragment extends BaseFragment {
    /**
     * The view fields are public so the binding class can assign them; they are only valid between
     * ButterKnife.bind in onCreateView and unbind.
     */
    @BindView(R.id.shop_view)
    public ShopView shop_view;

    @BindView(R.id.order_break_down)
    public OrderBreakDownView order_break_down;

    @BindView(R.id.rv_received_items)
    public RecyclerView rv_received_items;

    @BindView(R.id.layout_cl_shop_items)
    public ConstraintLayout layout_cl_shop_items;

    @BindView(R.id.cl_shop_items)
    public ConstraintLayout cl_shop_items;

    @BindView(R.id.banner_viewpager)
    public ViewPager bannerViewPager;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    /**
     * Bound to the toolbar_close_label id; updateUI writes the shop name into it.
     */
    @BindView(R.id.toolbar_close_label)
    public TextView toolbar_back_label;

    @BindView(R.id.toolbar_close_image)
    public ImageView toolbar_close;

    /**
     * Set in onAttach and cleared in onDetach, so the item and referral callbacks check it for
     * null before forwarding.
     */
    public OnFragmentInteractionListener interactionListener;

    /**
     * Null until onResume if IntentDataHolder held no "ORDER_ITEM"; updateUI keeps it in step with
     * what the views show.
     */
    public OrderItem orderItem;

    /**
     * Filled through injectComponent; it must be in place before a cancel is confirmed.
     */
    @Inject
    public ApiController apiController;

    /**
     * This handler and the one below both report the current orderItem, so tapping either shop
     * items area has the same effect.
     */
    private void onOrderItemsClicked(View view) {
        onItemsPressed(orderItem);
    }

    private void onShopItemsClicked(View view) {
        onItemsPressed(orderItem);
    }

    /**
     * param1 is ignored and no arguments are set; the order comes from IntentDataHolder and from
     * the activity in onResume.
     */
    public static TrackOrderReceivedFragment newInstance(String param1) {
        TrackOrderReceivedFragment fragment = new TrackOrderReceivedFragment();
        return fragment;
    }

    /**
     * The job order's cancellable_by_customer flag picks the path: true opens the bottom sheet
     * (keep waiting, cancel order, or email support), false goes straight to the delivery FAQ.
     */
    private void onCancelPressed(OrderItem orderItem, View view) {
        if (orderItem.jobOrder.attributes.cancellable_by_customer) {
            CustomBottomSheetDialog customBottomSheetDialog = CustomBottomSheetDialog.getInstance();
            customBottomSheetDialog.setOnButtonClickListener(new CustomBottomSheetDialog.OnButtonClickListener() {
                @Override
                public void onCancelClick() {
                    // Handle cancel button click
                    customBottomSheetDialog.dismiss();
                }

                @Override
                public void onCancelOrderClick() {
                    //show cancel order dialog
                    customBottomSheetDialog.dismiss();

                    // The confirmation dialog uses the parent activity as its context.
                    Dialog dialog = new Dialog(dialogActivity(TrackOrderReceivedFragment.this));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_show_cancel_order);

                    Window window = dialog.getWindow();
                    // A transparent window background leaves only the dialog layout's own drawing
                    // visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Disable dismissing by back press or outside touch
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    // Handle button clicks
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    TextView btnYes = dialog.findViewById(R.id.btnYes);

                    btnNo.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                    // Yes hands over the dialog and the order so confirmCancel can close the one
                    // and cancel the other.
                    btnYes.setOnClickListener(view -> confirmCancel(dialog, orderItem, view));

                    // The dialog takes 85% of the screen width; on a 1080 px wide display that is
                    // (int) 918.0 = 918 px, with height wrapping the content.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                    dialog.show();
                }

                @Override
                public void onEmailSupportClick() {
                    //open faqactivity
                    customBottomSheetDialog.dismiss();

                    // Email support opens the same delivery-only FAQ screen that non-cancellable
                    // orders reach.
                    showDeliveryFaq(TrackOrderReceivedFragment.this);
                }

                private void confirmCancel(Dialog dialog, OrderItem orderItem, View view) {
                    // The progress dialog is shown only while the fragment still has a parent
                    // activity.
                    if (cancelActivity(TrackOrderReceivedFragment.this) != null) {
                        progressActivity(TrackOrderReceivedFragment.this).showProgressDialog("Cancelling order...", false);
                    }

                    // The confirmation dialog closes before the request starts, so only the
                    // progress dialog stays on screen.
                    dialog.dismiss();

                    // The request carries the job order id and the fixed reason "Customer
                    // cancelled"; the listener runs later and checks the activity again before
                    // touching the UI.
                    apiController.cancel_checkout(new BaseJob.ResponseResultListener() {
                        @Override
                        public void onResponseFail(Object o) {
                            // On failure the progress dialog is hidden, the cancel button is made
                            // visible again so the user can retry, and the error object goes to
                            // AppUtil.showError.
                            if (failActivity(TrackOrderReceivedFragment.this) != null) {
                                failProgressActivity(TrackOrderReceivedFragment.this).hideProgressDialog();
                                btn_cancel.setVisibility(View.VISIBLE);
                                AppUtil.showError(errorActivity(TrackOrderReceivedFragment.this), o);
                            }
                        }

                        @Override
                        public void onResponseSuccess(Entity entity) {
                            entity.toString();
                            if (successActivity(TrackOrderReceivedFragment.this) != null) {
                                successProgressActivity(TrackOrderReceivedFragment.this).hideProgressDialog();
                                // The reload runs only when the host is a TrackOrderActivity,
                                // which fetches the job order again by id and so shows its new
                                // status.
                                if (instanceActivity(TrackOrderReceivedFragment.this) instanceof TrackOrderActivity) {
                                    ((TrackOrderActivity) trackActivity(TrackOrderReceivedFragment.this))
                                            .forceRefreshJobOrder(orderItem.jobOrder.id);
                                }
                            }
                        }
                    }, orderItem.jobOrder.id, "Customer cancelled");

                    // Runs right after the request is sent, not in a callback, so the button is
                    // hidden while the request is pending. A failed request shows it again.
                    btn_cancel.setVisibility(View.GONE);
                }
            });

            // The bottom sheet uses the parent activity's support fragment manager, so it is not
            // shown if the fragment has already lost its activity.
            if (getParentActivity() != null) {
                customBottomSheetDialog.show(getParentActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        } else {
            // Orders the customer may not cancel lead to the FAQ screen instead of a dialog.
            openDeliveryFaq();
        }
    }

    /**
     * Lets the anonymous listener above reach the fragment's openDeliveryFaq through the enclosing
     * instance.
     */
    public static void showDeliveryFaq(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        trackOrderReceivedFragment.openDeliveryFaq();
    }

    /**
     * Each static helper from here to errorActivity returns getParentActivity() of the given
     * fragment; they differ only in which callback step uses them.
     */
    public static BaseActivity progressActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity instanceActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity failProgressActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity cancelActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity dialogActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity trackActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity successProgressActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity failActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity successActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    public static BaseActivity errorActivity(TrackOrderReceivedFragment trackOrderReceivedFragment) {
        return trackOrderReceivedFragment.getParentActivity();
    }

    /**
     * The toolbar close icon acts as the activity's back press.
     */
    private void onToolbarBackClicked(View view) {
        getParentActivity().onBackPressed();
    }

    /**
     * Injects apiController; the fields it sets are listed in
     * TrackOrderReceivedFragment_MembersInjector.
     */
    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time, instead of later
        // when an item is tapped.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the order placed in the shared holder under "ORDER_ITEM", if any, and parses the
        // JSON with Gson; onResume later replaces it.
        IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
        if (intentDataHolder.hasIntentData("ORDER_ITEM")) {
            String jsonOrderItem = (String) intentDataHolder.getIntentData("ORDER_ITEM");
            orderItem = new Gson().fromJson(jsonOrderItem, OrderItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_track_order_received, container, false);
        // Binding has to happen before any view field is used; onViewCreated and onResume rely on
        // the fields being set.
        ButterKnife.bind(this, view);

        // Banners load into the pager only when the host is a TrackOrderActivity.
        if (getParentActivity() instanceof TrackOrderActivity) {
            TrackOrderActivity trackOrderActivity = (TrackOrderActivity) requireActivity();
            trackOrderActivity.loadBanners(bannerViewPager);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener stops taps from reaching a detached activity.
        interactionListener = null;
    }

    public void onItemsPressed(OrderItem orderItem) {
        if (interactionListener != null) {
            interactionListener.onItemsClicked(orderItem);
        }
    }

    public void onReferralPressed() {
        if (interactionListener != null) {
            interactionListener.onReferralClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is a TrackOrderActivity; its current order overrides whatever onCreate
        // parsed, so the screen is refreshed every time it resumes.
        TrackOrderActivity activity = (TrackOrderActivity) requireActivity();
        orderItem = activity.getOrderItem();
        updateUI(orderItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are set here because the views were bound in onCreateView, which has
        // already run.
        layout_cl_shop_items.setOnClickListener(view1 -> onOrderItemsClicked(view1));
        cl_shop_items.setOnClickListener(view1 -> onShopItemsClicked(view1));

        // Colours the status bar and wires the close icon on each view creation.
        setupToolbar();
    }

    public void setOrderBreakDown(OrderItem orderItem) {
        // Fills the breakdown in the history-details style, passing false as the second argument.
        order_break_down.populate(PageType.HISTORYDETAILS, false, orderItem);

        // A cancelled order loses its cancel button; any other status gets a click listener for
        // this order.
        if (!orderItem.jobOrder.attributes.status.equals("cancelled")) {
            btn_cancel.setOnClickListener(view -> onCancelPressed(orderItem, view));
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
    }

    public void setShopView(OrderItem orderItem) {
        shop_view.populate(orderItem);
    }

    public void setupShopItemsAdapter(List<Entity> deliverablesList) {
        // A new five-column grid layout manager and adapter are made on each call, replacing the
        // previous ones.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rv_received_items.setLayoutManager(layoutManager);
        // The raw deliverables pass through AppUtil.groupDeliverablesByProductId and are sorted by
        // EntityIdSort, so the adapter receives the grouped, ordered list.
        List<Entity> groupedDeliverables = AppUtil.groupDeliverablesByProductId(deliverablesList);
        Collections.sort(groupedDeliverables, new EntityIdSort());
        TrackOrderDeliverableAdapter adapter = new TrackOrderDeliverableAdapter(getContext(), groupedDeliverables);
        rv_received_items.setAdapter(adapter);
    }

    public void setupToolbar() {
        // Draw the status bar in the toolbar colour
        Window window = getParentActivity().getWindow();
        // The status bar colour only takes effect when the translucent-status flag is cleared and
        // the window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));
        // Wired here because setupToolbar runs after the views are bound.
        toolbar_close.setOnClickListener(view -> onToolbarBackClicked(view));
    }

    /**
     * A null order leaves every view unchanged, and each section is filled only when its part of
     * the order is present.
     */
    public void updateUI(OrderItem orderItem) {
        this.orderItem = orderItem;

        if (orderItem != null) {
            if (orderItem.deliverables != null) {
                setupShopItemsAdapter(orderItem.deliverables);
            }
            // The breakdown and the shop view both read the job order, so both are skipped when it
            // is missing.
            if (this.orderItem.jobOrder != null) {
                setOrderBreakDown(this.orderItem);
                setShopView(this.orderItem);
            }

            if (orderItem.shop != null) {
                AttributesBase attributes = orderItem.shop.attributes;
                // Express shops show just the name; others show the name and location joined by a
                // space, e.g. "Corner Store" and "North" become "Corner Store North".
                if (attributes.express) {
                    toolbar_back_label.setText(attributes.name);
                } else {
                    toolbar_back_label.setText(String.format("%s %s", attributes.name, attributes.location_name));
                }
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the fragment's current order when either shop items area is tapped.
         */
        void onItemsClicked(OrderItem orderItem);

        /**
         * Forwarded from onReferralPressed while the fragment is attached.
         */
        void onReferralClicked();
    }

    /**
     * Needs orderItem and its jobOrder to be non-null, since the job order id is sent as
     * faqEmailSupportId. The only_load_delivery_faq flag is set to true, and the result returns
     * under request code 1.
     */
    public final void openDeliveryFaq() {
        Intent intent = new Intent(getActivity(), FaqCategoriesActivity.class);
        intent.putExtra("only_load_delivery_faq", true);
        intent.putExtra("faqEmailSupportId", orderItem.jobOrder.id);

        startActivityForResult(intent, 1);
    }
}
