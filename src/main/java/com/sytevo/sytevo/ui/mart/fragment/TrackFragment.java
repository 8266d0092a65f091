/*
 * Shows live delivery tracking for one job order: a status title and message, a thumbnail with an
 * optional spinning ring, and a five-dot step indicator. Order data arrives as JSON strings in the
 * arguments written by newInstance, and onCreate parses it back with Gson, reordering the
 * deliverables by their replacement records. While the fragment is resumed it listens on a push
 * channel for the job order; a delivery-status event becomes an EntityStatusUpdate that is posted
 * on the event bus, received by onDeliveryStatusUpdated and drawn by showStatus on the UI thread.
 * Buttons open an order-details dialog, or a sheet offering cancellation or the support FAQ.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.EntityStatusUpdate;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.NotificationActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.customview.CustomBottomSheetDialog;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrackFragment extends BaseFragment {
    @Inject
    public EventBus eventBus;
    @BindView(R.id.ivThumbnail)
    public ImageView ivThumbnail;
    @BindView(R.id.ivProgress)
    public ImageView progress;
    @BindView(R.id.labelStatus)
    public TextView tvStatus;
    @BindView(R.id.labelMessage)
    public TextView tvMessage;
    @BindView(R.id.llIndicator)
    public LinearLayout llIndicator;
    @BindView(R.id.llIndicatorContainer)
    public RelativeLayout llIndicatorContainer;
    @BindView(R.id.btnEmailSupport)
    public Button btnEmailSupport;
    @BindView(R.id.btnOrderDetails)
    public Button btnOrderDetails;
    @Inject
    public ApiController apiController;
    /**
     * Set only in onCreate, and only when every required argument key is present; the same holds
     * for jobOrder and shop below.
     */
    public Entity checkout;
    public Entity jobOrder;
    public Entity shop;
    /**
     * Deliverables in display order as built by onCreate: the items named by replacements come
     * first, followed by those no replacement touched.
     */
    public List<Entity> deliverables = new ArrayList<>();
    public List<Entity> replacements = new ArrayList<>();
    public List<Entity> discounts = new ArrayList<>();
    public List<Entity> checkouts = new ArrayList<>();
    public List<Entity> jobOrderCampaigns = new ArrayList<>();
    /**
     * Held in one final field so the same listener instance is handed to the push channel on every
     * resume.
     */
    public final PusherManager.JobOrderUpdatedListener jobOrderListener = TrackFragment.this::onJobOrderUpdated;

    /**
     * Stores each entity as its toString output and each list through Arrays.toString; onCreate
     * reads these back with Gson, so every entity's toString has to produce JSON that Gson can
     * parse.
     */
    public static TrackFragment newInstance(Entity checkout, Entity jobOrder, Entity shop, List<Entity> deliverables, List<Entity> replacements, List<Entity> discounts, List<Entity> checkouts, List<Entity> jobOrderCampaigns) {
        TrackFragment fragment = new TrackFragment();
        Bundle b = new Bundle();
        b.putString("checkout", checkout.toString());
        b.putString("job-order", jobOrder.toString());
        b.putString("shop", shop.toString());
        // Arrays.toString joins the elements as [a, b], which forms a JSON array when each element
        // is JSON; an empty list gives [].
        b.putString("deliverables", Arrays.toString(deliverables.toArray()));
        b.putString("discounts", Arrays.toString(discounts.toArray()));
        b.putString("replacements", Arrays.toString(replacements.toArray()));
        b.putString("checkouts", Arrays.toString(checkouts.toArray()));
        b.putString("JOB_ORDER_CAMPAIGNS", Arrays.toString(jobOrderCampaigns.toArray()));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void injectComponent(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Every key except replacements is required. If any one is missing nothing is parsed, so
        // the entity fields stay null and the lists stay empty.
        if (null != args
                && args.containsKey("checkout")
                && args.containsKey("job-order")
                && args.containsKey("shop")
                && args.containsKey("deliverables")
                && args.containsKey("discounts")
                && args.containsKey("checkouts")
                && args.containsKey("JOB_ORDER_CAMPAIGNS")) {
            checkout = new Gson().fromJson(args.getString("checkout", ""), Entity.class);
            jobOrder = new Gson().fromJson(args.getString("job-order", ""), Entity.class);
            shop = new Gson().fromJson(args.getString("shop", ""), Entity.class);
            // A local working list: replacements take their items out of it, and whatever is left
            // is appended at the end.
            List<Entity> itemDeliverables = new ArrayList<>(Arrays.asList(new Gson().fromJson(args.getString("deliverables", "[]"), Entity[].class)));
            discounts = new ArrayList<>(Arrays.asList(new Gson().fromJson(args.getString("discounts", "[]"), Entity[].class)));
            checkouts = new ArrayList<>(Arrays.asList(new Gson().fromJson(args.getString("checkouts", "[]"), Entity[].class)));
            jobOrderCampaigns = new ArrayList<>(Arrays.asList(new Gson().fromJson(args.getString("JOB_ORDER_CAMPAIGNS", "[]"), Entity[].class)));

            // Treated as optional here, although newInstance always writes this key.
            if (args.containsKey("replacements")) {
                replacements = new ArrayList<>(Arrays.asList(new Gson().fromJson(args.getString("replacements", "[]"), Entity[].class)));
            }

            // Example: with deliverables A, B, C and one approved replacement from A with B, the
            // result is A, B, C; if it is not approved the result is A, C, and B is dropped.
            if (replacements.size() > 0) {
                replacements.forEach(v -> {
                    // with_deliverable is taken as before and from_deliverable as after, and the
                    // from item is always added first.
                    Entity before = AppUtil.getEntity(v.relationships.with_deliverable.data.id, itemDeliverables);
                    Entity after = AppUtil.getEntity(v.relationships.from_deliverable.data.id, itemDeliverables);
                    itemDeliverables.remove(before);
                    itemDeliverables.remove(after);
                    if (v.attributes.approved) {
                        deliverables.add(after);
                        deliverables.add(before);
                    } else {
                        deliverables.add(after);
                    }
                });

                deliverables.addAll(itemDeliverables);
            } else {
                deliverables.addAll(itemDeliverables);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track, container, false);

        // Fills the @BindView fields; onViewCreated and showStatus use them, so they must be bound
        // before either runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The view update is moved onto the UI thread because the thread that posts the event is not
     * guaranteed to be the UI thread.
     */
    @Subscribe
    public void onDeliveryStatusUpdated(final EntityStatusUpdate status) {
        getParentActivity().runOnUiThread(() -> updateStatus(status));
    }

    private void updateStatus(EntityStatusUpdate status) {
        // Ignores updates for other job orders; the new status is stored on jobOrder in the same
        // expression that passes it to showStatus.
        if (status.job_order_id.equals(jobOrder.id)) {
            status.toString();
            showStatus(jobOrder.attributes.status = status.to);
        }
    }

    /**
     * Push callback for this job order's channel. Only delivery-status-updated events are handled:
     * the message is parsed as an EntityStatusUpdate, its job_order_id is filled from the
     * channel's id, and it is posted so that updateStatus's id check passes.
     */
    private void onJobOrderUpdated(String jobOrderId, String event, String message) {
        if (event.equals("delivery-status-updated")) {
            EntityStatusUpdate status = new Gson().fromJson(message, EntityStatusUpdate.class);
            jobOrder.attributes.status = status.to;
            status.job_order_id = jobOrderId;
            eventBus.post(status);
        }
    }

    @Override
    public void onPause() {
        // Pairs with onResume: the bus registration and the channel subscription are both dropped
        // here and both restored there, so no status events arrive while the fragment is paused.
        super.onPause();
        eventBus.unregister(this);
        PusherManager.unsubscribeFromJobOrderChannel(jobOrder.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        PusherManager.getJobOrderChannel(jobOrder.id, jobOrderListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Exactly five dots are inflated, and updateIndicator loops over children 0 to 4, so this
        // count and that loop must stay equal.
        llIndicator.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView iv = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_item_icon, llIndicator, false);
            llIndicator.addView(iv);
        }

        // Draws the status the job order already holds, before any push update has arrived.
        showStatus(jobOrder.attributes.status);

        btnEmailSupport.setOnClickListener(this::onSupportClick);
        btnOrderDetails.setOnClickListener(this::onOrderDetailsClick);
    }

    private void onOrderDetailsClick(View view) {
        // Passes single-item lists for the job order and shop, along with the deliverables in the
        // order onCreate produced.
        DialogFragment dialog = OrderDetailsFragmentRevised.newInstance(checkout, Collections.singletonList(jobOrder),
                Collections.singletonList(shop), deliverables, discounts, checkouts,
                jobOrderCampaigns, OrderDetailsFragmentRevised.DETAIL);
        dialog.show(getParentActivity().getSupportFragmentManager(), "dialog");
    }

    private void onSupportClick(View view) {
        // A cancellable order gets a sheet with cancel and support choices; any other order goes
        // straight to the FAQ.
        if (jobOrder.attributes.cancellable_by_customer) {
            CustomBottomSheetDialog bottomSheet = CustomBottomSheetDialog.getInstance();
            bottomSheet.setOnButtonClickListener(new CustomBottomSheetDialog.OnButtonClickListener() {
                @Override
                public void onCancelClick() {
                    bottomSheet.dismiss();
                }

                @Override
                public void onCancelOrderClick() {
                    bottomSheet.dismiss();
                    final Dialog dialog = new Dialog(getParentActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_show_cancel_order);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView btnNo = dialog.findViewById(R.id.btnNo);
                    TextView btnYes = dialog.findViewById(R.id.btnYes);
                    btnNo.setOnClickListener(e -> dialog.dismiss());
                    btnYes.setOnClickListener(e -> cancelOrder(dialog, e));
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // The confirm dialog takes 85% of the screen width, for example (int) (1080 *
                    // 0.85) = 918 px on a display 1080 px wide.
                    int width = (int) (displayMetrics.widthPixels * 0.85);
                    dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                }

                @Override
                public void onEmailSupportClick() {
                    bottomSheet.dismiss();
                    openSupportFaq();
                }

                // Shows a blocking progress dialog, closes the confirm dialog, and asks the API to
                // cancel this job order with a fixed reason text.
                private void cancelOrder(Dialog dialog, View e) {
                    getParentActivity().showProgressDialog("Cancelling order...", false);
                    dialog.dismiss();
                    apiController.cancel_checkout(new BaseJob.ResponseResultListener() {
                        @Override
                        public void onResponseFail(Object error) {
                            getParentActivity().hideProgressDialog();
                            AppUtil.showError(getParentActivity(), error);
                        }

                        @Override
                        public void onResponseSuccess(Entity response) {
                            // On success the screen switches to the cancelled state at once,
                            // without waiting for a push event. Nothing is done once the page has
                            // left its activity.
                            if (getParentActivity() == null) return;
                            showStatus("cancelled");
                            getParentActivity().hideProgressDialog();
                        }
                    }, jobOrder.id, "Customer cancelled");
                }
            });
            bottomSheet.show(getParentActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
        } else {
            openSupportFaq();
        }
    }

    /**
     * Maps a status string to the title, message, thumbnail and indicator step: assigning gives 0
     * or a hidden indicator, shopping and assigned give 1, delivering 2, delivered 3, completed 4,
     * and cancelled and failed hide the indicator. A status that matches none of these leaves the
     * texts and images unchanged, but the support button is still labelled Help.
     */
    public final void showStatus(String status) {
        if (null != status && status.equals("assigning")) {
            // When DateUtils.isWithinRange accepts deliver_at, the order shows as received with
            // the ring spinning; otherwise it shows as scheduled, with the indicator hidden and
            // the ring still spinning.
            if (DateUtils.isWithinRange(jobOrder.attributes.deliver_at)) {
                updateThumbnail(true, R.drawable.ic_track_purchased);
                updateIndicator(0);
                tvStatus.setText("Order Received");
                // Html.fromHtml is used so that the delivery range appears bold in a fixed colour
                // inside the message.
                tvMessage.setText(Html.fromHtml("Your order has been placed for delivery between <font color='#424140'><b>"
                                + DateUtils.getRange(jobOrder.attributes.deliver_at) + "</b></font>.<br/>" +
                                "We will be shopping for your items shortly."),
                        TextView.BufferType.SPANNABLE);
            } else {
                updateIndicator(-1);
                updateThumbnail(true, R.drawable.iconstepclock);
                tvStatus.setText("Order Scheduled");
                tvMessage.setText(Html.fromHtml("Check back during your scheduled delivery on <font color='#424140'><b>" +
                        DateUtils.getMonthAndDay(jobOrder.attributes.deliver_at) + "</b></font> from <font color='#424140'><b>" +
                        DateUtils.getRange(jobOrder.attributes.deliver_at) + "</b></font> to begin tracking your delivery."), TextView.BufferType.SPANNABLE);
            }
        } else if (StringUtil.isEqual(status, Collections.singletonList("shopping"))) {
            updateIndicator(1);
            updateThumbnail(true, R.drawable.ic_track_purchased);
            tvStatus.setText("We're Shopping");
            tvMessage.setText("Your personal shopper is on the way to the store to pick up your items.");
        } else if (StringUtil.isEqual(status, Collections.singletonList("assigned"))) {
            updateIndicator(1);
            updateThumbnail(true, R.drawable.ic_track_purchased);
            tvStatus.setText("We're Shopping");
            tvMessage.setText("Your personal shopper is on the way to the store to pick up your items.");
        } else if (StringUtil.isEqual(status, Collections.singletonList("delivering"))) {
            updateIndicator(2);
            updateThumbnail(true, R.drawable.ic_track_delivery);
            tvStatus.setText("On Our Way!");
            tvMessage.setText("Your personal shopper is now on the way to your address. Your doorbell should ring soon!");
        } else if (StringUtil.isEqual(status, Collections.singletonList("delivered"))) {
            updateIndicator(3);
            updateThumbnail(true, R.drawable.ic_track_received);
            tvStatus.setText("Order has Arrived");
            tvMessage.setText("Your personal shopper has arrived outside and will be with you very soon.");
        } else if (StringUtil.isEqual(status, Collections.singletonList("completed"))) {
            updateIndicator(4);
            updateThumbnail(false, R.drawable.ic_track_completed);
            tvStatus.setText("Delivery is complete");
            tvMessage.setText("Your delivery is now complete!\nWe look forward to your next order.");

            // When the app cannot post notifications, NotificationActivity opens with type 2. This
            // happens on every completed draw, including the first one from onViewCreated.
            NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(getParentActivity());
            boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

            if (!notificationsEnabled) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                getParentActivity().launchNextPage(getParentActivity(), NotificationActivity.class, false, bundle);
            }

        } else if (StringUtil.isEqual(status, Collections.singletonList("cancelled"))) {
            updateIndicator(-1);
            updateThumbnail(false, R.drawable.track_cancelled);
            tvStatus.setText("Order is Cancelled");
            tvMessage.setText("Your order has been cancelled. \nWe look forward to your next order.");
        } else if (StringUtil.isEqual(status, Collections.singletonList("failed"))) {
            updateIndicator(-1);
            updateThumbnail(false, R.drawable.track_cancelled);
            tvStatus.setText("Order is Failed");
            tvMessage.setText("Your order has been failed. \nWe look forward to your next order.");
        }

        btnEmailSupport.setText("Help");
    }

    /**
     * Selects only the dot whose index equals status and deselects the rest; a negative value
     * hides the whole indicator. A value above 4 shows the indicator with no dot selected.
     */
    public final void updateIndicator(int status) {
        if (status >= 0) {
            llIndicatorContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                View view = llIndicator.getChildAt(i);
                if (view instanceof ImageView) {
                    ((ImageView) view).setSelected(status == i);
                }
            }
        } else {
            llIndicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new endless linear rotation on each call, one full turn around the ring's centre
     * every 1.5 seconds; passing false stops the ring and hides it instead.
     */
    public final void updateThumbnail(boolean progress, @DrawableRes int drawableNew) {
        Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1500L);
        rotateAnim.setStartOffset(0L);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillEnabled(true);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new LinearInterpolator());

        if (progress) {
            this.progress.setVisibility(View.VISIBLE);
            this.progress.startAnimation(rotateAnim);
        } else {
            this.progress.clearAnimation();
            this.progress.setVisibility(View.GONE);
        }

        ivThumbnail.setImageResource(drawableNew);
    }

    public final void openSupportFaq() {
        // Opens the FAQ limited to delivery topics, passing the checkout id for email support,
        // with request code 1.
        Intent intent = new Intent(getActivity(), FaqCategoriesActivity.class);
        intent.putExtra("only_load_delivery_faq", true);
        intent.putExtra("faqEmailSupportId", checkout.id);
        startActivityForResult(intent, 1);
    }
}
