/*
 * Hands order data to an OrderView in one of two ways. setOrderFromJson parses an OrderItem with
 * Gson and passes it on at once. loadDeliverables asks ApiController for grouped deliverables and,
 * in the callback, resolves the job order, checkout, shop and typed entity lists from the included
 * data, assembles an OrderItem, and draws the page. The loading indicator is shown before the
 * request and hidden on both success and failure.
 */
package unnamed;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class OrderPagePresenter {

    public OrderView view;
    public ApiController api;

    public OrderPagePresenter(OrderView view, ApiController api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Only the exact string ORDER_HISTORY marks the order as from history, and a null referrer
     * counts as not. The parsed order needs a jobOrder with attributes, or the later lines throw
     * NullPointerException after setOrderItem has already run.
     */
    public void setOrderFromJson(String referrer, String orderJson) {
        view.isFromOrderHistory(referrer != null && referrer.equals("ORDER_HISTORY"));

        OrderItem o = new Gson().fromJson(orderJson, OrderItem.class);
        view.setOrderItem(o);
        view.setJobOrder(o.jobOrder);
        view.setPage(o.jobOrder.attributes.delivery_status, o.products);
    }

    public void loadDeliverables(final String jobOrderId, final boolean isPusherPage) {
        view.showLoading(true);

        // Relationship paths are requested along with the deliverables so that related job order,
        // checkout, shop, product, voucher, replacement and consignment-user entities can come
        // back in the included list.
        String includes = "job-order.checkout,job-order.shop,job-order.discounts,replacements.deliverable-replacement-ratings,job-order-fmcg-campaign-voucher," +
                "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,product.take-y-weight,buy-x-take-y-deliverable,replaced-froms,job-order.consignments.user.profile";
        api.getGroupedDeliverablesByJobOrderId(jobOrderId, includes, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> list, List<Object> included) {
                // A null or empty list builds nothing and leaves the view unchanged, apart from
                // hiding the loading indicator.
                if (list != null && list.size() > 0) {

                    List<Entity> deliverables = AppUtil.cast(list);
                    List<Entity> includedEntities = AppUtil.cast(included);
                    // The job order comes from the first deliverable's relationship, so every
                    // deliverable is treated as part of that one job order; checkout and shop are
                    // then found through the job order's own relationships.
                    Entity jobOrder = AppUtil.getEntity(deliverables.get(0).relationships.job_order.data.id,
                            AppUtil.getEntitiesByType("job-orders", includedEntities));
                    Entity checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id,
                            AppUtil.getEntitiesByType("checkouts", includedEntities));
                    Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id,
                            AppUtil.getEntitiesByType("shops", includedEntities));

                    List<Entity> discounts = AppUtil.getEntitiesByType("discounts", includedEntities);
                    List<Entity> replacements = AppUtil.getEntitiesByType("replacements", includedEntities);
                    List<Entity> jobOrderCampaigns = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", includedEntities);
                    List<Entity> products = AppUtil.getEntitiesByType("products", includedEntities);
                    List<Entity> weights = AppUtil.getEntitiesByType("weights", includedEntities);
                    List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", includedEntities);
                    List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", includedEntities);
                    List<Entity> visibleDeliverables = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", includedEntities);
                    List<Entity> groupedDeliverables = AppUtil.getEntitiesByType("grouped-deliverables", includedEntities);
                    List<Entity> consignments = AppUtil.getEntitiesByType("consignments", includedEntities);
                    List<Entity> users = AppUtil.getEntitiesByType("users", includedEntities);
                    List<Entity> profilesRunners = AppUtil.getEntitiesByType("runner-profiles", includedEntities);
                    List<Entity> profilesShoppers = AppUtil.getEntitiesByType("shopper-profiles", includedEntities);
                    List<Entity> replacementRatings = AppUtil.getEntitiesByType("deliverable-replacement-ratings", includedEntities);

                    final Entity primaryRunner;
                    final Entity primaryShopper;
                    final Entity primaryRunnerConsignment;
                    final Entity primaryShopperConsignment;

                    // With no consignments, the four primary entities become blank Entity objects
                    // rather than null, so the view gets a non-null object for each.
                    if (jobOrder.relationships.consignments.data == null || jobOrder.relationships.consignments.data.length == 0) {
                        primaryRunner = new Entity();
                        primaryRunnerConsignment = new Entity();
                        primaryShopper = new Entity();
                        primaryShopperConsignment = new Entity();
                    } else {
                        primaryRunner = AppUtil.getPrimaryRunnerEntity(jobOrder, consignments, users, profilesRunners);
                        primaryRunnerConsignment = AppUtil.getPrimaryRunnerConsignmentEntity(jobOrder, consignments, users);
                        primaryShopper = AppUtil.getPrimaryShopperEntity(jobOrder, consignments, users, profilesShoppers);
                        primaryShopperConsignment = AppUtil.getPrimaryShopperConsignmentEntity(jobOrder, consignments, users);
                    }

                    // jobOrder is stored both as the single job order and as the one entry
                    // appended to jobOrders, and isGroupedDeliverables is set true on this path.
                    OrderItem o = new OrderItem();
                    o.jobOrder = jobOrder;
                    o.checkout = checkout;
                    o.jobOrders.add(jobOrder);
                    o.deliverables = deliverables;
                    o.buyXTakeYDeliverables = visibleDeliverables;
                    o.groupedDeliverables = groupedDeliverables;
                    o.replacements = replacements;
                    o.shop = shop;
                    o.discounts = discounts;
                    o.jobOrderCampaigns = jobOrderCampaigns;
                    o.type = 0;
                    o.products = products;
                    o.weights = weights;
                    o.fmcgCampaigns = fmcgCampaigns;
                    o.fmcgVouchers = fmcgVouchers;
                    o.isGroupedDeliverables = true;
                    o.primaryRunner = primaryRunner;
                    o.primaryRunnerConsignment = primaryRunnerConsignment;
                    o.primaryShopper = primaryShopper;
                    o.primaryShopperConsignment = primaryShopperConsignment;
                    o.replacementRatings = replacementRatings;

                    // The steps run in this order: subscribe to the channel for this job order id,
                    // store the item, then draw.
                    view.subscribePusherChannel(jobOrderId);
                    view.setOrderItem(o);
                    // isPusherPage selects updatePage with the whole item; otherwise setPage
                    // redraws from the delivery status and products, as setOrderFromJson does.
                    if (isPusherPage) {
                        view.updatePage(o);
                    } else {
                        view.setPage(jobOrder.attributes.delivery_status, o.products);
                    }
                }
                // This line runs for empty and filled results alike.
                view.showLoading(false);
            }

            @Override
            public void onFailed(Object obj) {
                // On failure, loading is hidden first, then the raw error object goes to onError.
                view.showLoading(false);
                view.onError(obj);
            }
        });
    }
}
