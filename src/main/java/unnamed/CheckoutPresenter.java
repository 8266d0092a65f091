/*
 * Turns a job order into an OrderItem and pushes it to the view, either by parsing JSON stored in
 * a Bundle or by fetching the job order with its related entities from the API. The API path picks
 * related records out of the flat included-entity list by type, and resolves checkout and shop by
 * the ids in the job order's relationships. loadOrderFromBundle also sets the job order and
 * toolbar title. loadJobOrder updates only the checkout view and the order breakdown.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class CheckoutPresenter {
    public ApiController apiController;
    public CheckoutView2 view;

    public CheckoutPresenter(CheckoutView2 checkoutView,  ApiController apiController){
        this.view = checkoutView;
        this.apiController = apiController;
    }

    public void loadOrderFromBundle(Bundle bundle) {
        // A null bundle or a missing key leaves the view untouched. The stored string is read as
        // Gson JSON for OrderItem, and its shop must carry attributes.name for the toolbar title.
        if (bundle != null && bundle.containsKey("ORDER_ITEM")){
            OrderItem orderItem = new Gson().fromJson(bundle.getString("ORDER_ITEM"), OrderItem.class);
            view.setJobOrder(orderItem.jobOrder);
            view.setupToolbar(orderItem.shop.attributes.name);
            view.setCheckoutView(orderItem);
            view.setOrderBreakDown(orderItem);
        }
    }

    public void loadJobOrder(String jobOrderId){

        // The include string asks the server to embed related resources, and each type returned
        // must match a type name filtered below. For example, nested deliverables.product.weights
        // records are picked out as "weights".
        apiController.getJobOrderByIdWithGroup(jobOrderId,
                "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,deliverables.product.weights,deliverables.replacements",
                new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object o) {
                view.onError(o);
            }

            @Override
            public void onSuccess(Object o, List<Object> entityList) {

                // A null entity on success leaves the view unchanged and reports no error.
                if (o != null){
                    Entity singleEntity = (Entity) o;

                    // Checkout and shop are matched by the id referenced in the job order's
                    // relationships, searched only among included entities of that type.
                    Entity checkout = AppUtil.getEntity(singleEntity.relationships.checkout.data.id,
                            AppUtil.getEntitiesByType("checkouts", AppUtil.cast(entityList)));

                    Entity shop = AppUtil.getEntity(singleEntity.relationships.shop.data.id,
                            AppUtil.getEntitiesByType("shops", AppUtil.cast(entityList)));

                    // Each list holds every included entity of its type, not only those linked
                    // from this job order's relationships.
                    List<Entity> discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(entityList));
                    List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(entityList));
                    List<Entity> replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(entityList));
                    List<Entity> jobOrderCamapign = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(entityList));
                    List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(entityList));
                    List<Entity> weights = AppUtil.getEntitiesByType("weights", AppUtil.cast(entityList));
                    List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(entityList));
                    List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(entityList));

                    OrderItem orderItem = new OrderItem();

                    orderItem.jobOrder = singleEntity;
                    orderItem.checkout = checkout;
                    orderItem.jobOrders.add(singleEntity);
                    orderItem.deliverables = deliverables;
                    orderItem.replacements = replacements;
                    orderItem.shop = shop;
                    orderItem.discounts = discounts;
                    orderItem.jobOrderCampaigns = jobOrderCamapign;
                    // Fixed values for a fetched order: type 0, a single entry in jobOrders, and
                    // deliverables not grouped.
                    orderItem.type = 0;
                    orderItem.products = products;
                    orderItem.weights = weights;
                    orderItem.fmcgCampaigns = fmcgCampaigns;
                    orderItem.fmcgVouchers = fmcgVouchers;
                    orderItem.isGroupedDeliverables = false;

                    view.setCheckoutView(orderItem);
                    view.setOrderBreakDown(orderItem);
                }
            }
        });
    }


}
