/*
 * Turns a finished checkout into receipt rows. getExtraBundle decodes the checkout id and
 * job-order JSON from the launch bundle and passes them to view.setCheckout.
 * getJobOrdersByCheckout joins the given job-order ids and makes one request for their grouped
 * deliverables, with related resources included. It then builds one OrderItem for each job order
 * in the reply that is not cancelled. The loading indicator goes on before the request and off
 * again in both the success and the failure callback.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receipt page of a completed checkout: one OrderItem per job order that was not cancelled, with
 * its deliverables, products, replacements and fees.
 */
public class ReceiptPresenter {

    public final ReceiptContract.ReceiptView view;
    public final ApiController apiController;

    public ReceiptPresenter(ReceiptContract.ReceiptView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * Reads CHECKOUT_ID and the JOB_ORDERS JSON array that TrackOrderCompleteFragment passes.
     */
    public void getExtraBundle(Context context, Bundle args) {
        // Both keys must be present; if either is missing nothing is decoded and the view never
        // receives setCheckout from here.
        if (args.containsKey(ReceiptActivity.BUNDLE_CHECKOUT_ID) && args.containsKey(ReceiptActivity.BUNDLE_JOB_ORDERS)) {
            // getString returns the "[]" default when the value is absent or null, so Gson then
            // yields an empty array rather than failing.
            Entity[] jobOrders = new Gson().fromJson(args.getString(ReceiptActivity.BUNDLE_JOB_ORDERS, "[]"), Entity[].class);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList to give the view a
            // list it can change.
            view.setCheckout(args.getString(ReceiptActivity.BUNDLE_CHECKOUT_ID), new ArrayList<>(Arrays.asList(jobOrders)));
        }
    }

    public void getJobOrdersByCheckout(Context context, String checkoutId, List<Entity> jobOrders) {
        view.showLoading(true);

        // The ids keep the order of the given list; for example, ids "a" and "b" are joined below
        // into "a,b".
        List<String> ids = new ArrayList<>();
        for (Entity jobOrder : jobOrders) {
            ids.add(jobOrder.id);
        }

        // The include list asks the server to return the checkout, shop, discounts, replacements,
        // vouchers, products and weights alongside the deliverables; the getEntitiesByType lookups
        // below depend on these included resources.
        apiController.getGroupedDeliverablesByJobOrderId(TextUtils.join(",", ids),
                "job-order.checkout,job-order.shop,job-order.discounts,replacements,job-order-fmcg-campaign-voucher,"
                        + "product.weights,product.take-y-weight,buy-x-take-y-deliverable,replaced-froms",
                new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> data, List<Object> included) {
                        view.showLoading(false);
                        // An empty reply leaves the view untouched apart from the loading
                        // indicator.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        List<Entity> deliverables = AppUtil.cast(data);
                        List<Entity> includes = AppUtil.cast(included);
                        List<Entity> checkouts = AppUtil.getEntitiesByType("checkouts", includes);
                        List<Entity> shops = AppUtil.getEntitiesByType("shops", includes);
                        List<Entity> dbJobOrders = AppUtil.getEntitiesByType("job-orders", includes);

                        List<OrderItem> orderItems = new ArrayList<>();
                        // Loops over the job orders returned in the included resources, not over
                        // the list passed in.
                        for (Entity jobOrder : dbJobOrders) {
                            if (jobOrder.attributes.status.equals("cancelled")) {
                                continue;
                            }
                            OrderItem item = new OrderItem();
                            // The checkout and the shop are found by the relationship ids among
                            // the included resources of that type.
                            item.checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id, checkouts);
                            item.jobOrder = jobOrder;
                            // The job order is stored both as the single jobOrder and as the only
                            // element of jobOrders.
                            item.jobOrders.add(jobOrder);
                            item.shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, shops);
                            item.shops = shops;
                            // Only the deliverables are filtered per job order; the lists below
                            // are whole included lists, shared by every item.
                            item.deliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id, deliverables);
                            item.groupedDeliverables = AppUtil.getEntitiesByType("grouped-deliverables", includes);
                            item.buyXTakeYDeliverables = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", includes);
                            item.replacements = AppUtil.getEntitiesByType("replacements", includes);
                            item.discounts = AppUtil.getEntitiesByType("discounts", includes);
                            item.jobOrderCampaigns = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", includes);
                            item.products = AppUtil.getEntitiesByType("products", includes);
                            item.weights = AppUtil.getEntitiesByType("weights", includes);
                            item.type = 0;
                            item.isGroupedDeliverables = true;
                            orderItems.add(item);
                        }
                        // Passes every returned job order, cancelled ones included, in place of
                        // the list that came from the bundle.
                        view.setCheckout(checkoutId, dbJobOrders);
                        // If every job order was cancelled, no rows are sent and the view keeps
                        // what it had.
                        if (!orderItems.isEmpty()) {
                            view.setJobOrders(orderItems);
                        }
                    }

                    @Override
                    public void onFailed(Object error) {
                        // Loading is turned off before the error is reported, as in the success
                        // path.
                        view.showLoading(false);
                        view.onError(error);
                    }
                });
    }
}
