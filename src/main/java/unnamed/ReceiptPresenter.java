/*
 * Feeds the receipt screen in two steps. loadCheckout reads a checkout id and a JSON array of job
 * orders from a Bundle and hands them to the view. loadOrderItems then requests grouped
 * deliverables for those job orders, with checkout, shop, discount, voucher and buy-x-take-y
 * records included. On success it builds one type 0 OrderItem for each job order that is not
 * cancelled, and one type 1 breakdown item covering all of them. It then passes both, the checkout
 * and the payment method text to the view. Progress is shown before the request and hidden on
 * success and on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptContract;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiptPresenter {

    public final ApiController apiController;
    public final ViewReceiptContract.View2 view;

    public ReceiptPresenter(ViewReceiptContract.View2 view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * Does nothing unless both keys are present, so a partial or null Bundle leaves the view
     * unchanged.
     */
    public void loadCheckout(Context context, Bundle args) {
        if (args!= null && args.containsKey("CHECKOUT_ID") && args.containsKey("JOB_ORDERS")) {
            Gson gson = new Gson();
            // Falls back to an empty JSON array, so Gson yields an empty array and the list below
            // is empty.
            String jobOrdersJsonString = args.getString("JOB_ORDERS", "[]");
            Entity[] jobOrderArray = gson.fromJson(jobOrdersJsonString, Entity[].class);

            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            List<Entity> jobOrderList = new ArrayList<>(Arrays.asList(jobOrderArray));

            view.setCheckout(args.getString("CHECKOUT_ID"), jobOrderList);
            view.setupToolbar(context.getString(R.string.receipt_page_toolbar_title));
        }
    }

    public void loadOrderItems(Context context, String checkouts_id, List<Entity> jobOrders) {
        view.showProgress(true);

        // With no job orders the request is sent with an empty id string.
        String job_order_ids = "";
        if (jobOrders.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (Entity jobOrder : jobOrders) {
                ids.add(jobOrder.id);
            }

            // Ids are joined with commas, for example ids 7 and 9 become "7,9".
            job_order_ids = TextUtils.join(",", ids);
        }

        // The include list makes the API embed the related records that onSuccess later picks out
        // of includes by type.
        apiController.getGroupedDeliverablesByJobOrderId(job_order_ids,
                "job-order.checkout,job-order.shop,buy-x-take-y-deliverable,job-order-fmcg-campaign-voucher,job-order.discounts",
                new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onFailed(Object error) {
                        // Progress is hidden before the error is reported, so the indicator also
                        // stops on failure.
                        view.showProgress(false);
                        view.onError(error);
                    }

                    @Override
                    public void onSuccess(List<Object> data, List<Object> includes) {
                        view.showProgress(false);

                        // A null or empty data list ends here: progress is hidden, but no items,
                        // checkout or payment method reach the view.
                        if (data!= null && data.size() > 0) {
                            List<Entity> deliverables = AppUtil.cast(data);

                            Entity checkout = null;
                            // Only the first included checkout is used; with none, checkout stays
                            // null.
                            if (AppUtil.getEntitiesByType("checkouts", AppUtil.cast(includes)).size() > 0) {
                                checkout = AppUtil.getEntitiesByType("checkouts", AppUtil.cast(includes)).get(0);
                            }

                            List<Entity> dbJobOrders = AppUtil.getEntitiesByType("job-orders", AppUtil.cast(includes));
                            List<Entity> dbDiscounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(includes));
                            List<Entity> dbJobOrderCampaigns = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(includes));
                            List<Entity> shops = AppUtil.getEntitiesByType("shops", AppUtil.cast(includes));
                            List<Entity> buyXTakeYDeliverables = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", AppUtil.cast(includes));

                            List<OrderItem> orderItems = new ArrayList<>();
                            for (Entity jobOrder : dbJobOrders) {
                                // Cancelled job orders get no line item, but they are still
                                // counted in the breakdown below.
                                if (!jobOrder.attributes.status.equals("cancelled")) {
                                    OrderItem orderItem = new OrderItem();
                                    
                                    // Finds, among the included shops, the shop whose id matches
                                    // this job order's shop relationship.
                                    Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", AppUtil.cast(includes)));
                                    // Only deliverables of this job order go on the item, while
                                    // the shops, discounts, campaign vouchers and buy-x-take-y
                                    // lists are shared by every item.
                                    List<Entity> jobOrderDeliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id, deliverables);

                                    orderItem.checkout = checkout;
                                    orderItem.jobOrder = jobOrder;
                                    orderItem.jobOrders.add(jobOrder);
                                    orderItem.shop = shop;
                                    orderItem.shops = shops;
                                    orderItem.deliverables = jobOrderDeliverables;
                                    orderItem.buyXTakeYDeliverables = buyXTakeYDeliverables;
                                    orderItem.discounts = dbDiscounts;
                                    orderItem.jobOrderCampaigns = dbJobOrderCampaigns;
                                    // Type 0 marks a single job order line item, and type 1 below
                                    // marks the overall breakdown.
                                    orderItem.type = 0;
                                    orderItem.isGroupedDeliverables = true;

                                    orderItems.add(orderItem);
                                }
                            }
                            // Line items reach the view before the checkout and the breakdown.
                            view.setJobOrders(orderItems);

                            OrderItem orderBreakdown = new OrderItem();
                            orderBreakdown.checkout = checkout;
                            // Every included job order is added, including cancelled ones, unlike
                            // the line items above.
                            orderBreakdown.jobOrders.addAll(dbJobOrders);
                            orderBreakdown.shops = AppUtil.getEntitiesByType("shops", AppUtil.cast(includes));
                            orderBreakdown.shops = shops;
                            // The breakdown gets all fetched deliverables rather than a
                            // per-job-order subset.
                            orderBreakdown.deliverables = deliverables;
                            orderBreakdown.discounts = dbDiscounts;
                            orderBreakdown.jobOrderCampaigns = dbJobOrderCampaigns;
                            orderBreakdown.type = 1;
                            orderBreakdown.isGroupedDeliverables = true;

                            // Prefers the included checkout's id and falls back to checkouts_id
                            // when none came back; the job orders passed are the fetched ones, not
                            // the ones given to this method.
                            view.setCheckout(checkout != null ? checkout.id : checkouts_id, dbJobOrders);
                            view.setOrderBreakDown(orderBreakdown);

                            // The payment method text is read from the breakdown only after all of
                            // its fields have been filled.
                            String paymentMethod = orderBreakdown.getReceiptDetailsPaymentMethod(context);
                            view.setPaymentMethod(paymentMethod);
                        }
                    }
                });
    }
}
