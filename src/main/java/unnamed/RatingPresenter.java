/*
 * Drives both rating screens of one job order. The presenter is built for exactly one of its two
 * views, and every callback picks the target by checking shopperView first. fetchRatingDetails
 * finds the primary shopper, the primary runner and their consignments among the job order's
 * included records. fetchRatingCategories loads the choices for the rating form, and submitRating
 * sends the rating for one consignment. Failures of all three calls reach the same view's onError.
 */
package unnamed;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

/**
 * Rating of the primary shopper or runner of one job order: reads who they are, the rating
 * categories for a sentiment, and stores a consignment rating. Serves the shopper screen
 * (ShopperRatingView) and the runner screen (ConsignmentRatingView).
 */
public class RatingPresenter {

    public final ApiController apiController;
    /**
     * Only one of the two views is set, by the matching constructor; the other stays null.
     */
    public ShopperRatingView shopperView;
    public ConsignmentRatingView runnerView;

    public RatingPresenter(ShopperRatingView view, ApiController apiController) {
        this.shopperView = view;
        this.apiController = apiController;
    }

    public RatingPresenter(ConsignmentRatingView view, ApiController apiController) {
        this.runnerView = view;
        this.apiController = apiController;
    }

    public void fetchRatingDetails(String jobOrderId) {
        // The include path brings each consignment's user with its profile and any existing
        // consignment rating in the same response.
        apiController.getJobOrderByIdWithInclude(jobOrderId, "consignments.user.profile,consignments.consignment-rating",
                new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onSuccess(Object data, List<Object> included) {
                        Entity jobOrder = (Entity) data;
                        List<Entity> includedList = AppUtil.cast(included);
                        List<Entity> consignments = AppUtil.getEntitiesByType("consignments", includedList);
                        List<Entity> users = AppUtil.getEntitiesByType("users", includedList);
                        // Without consignment links on the job order there is nobody to rate, so
                        // the view gets no call at all, not even an error.
                        if (jobOrder == null || jobOrder.relationships.consignments == null
                                || jobOrder.relationships.consignments.data == null) {
                            return;
                        }
                        // The primary runner and shopper are looked up among the included
                        // consignments, users and role profiles; the helpers get the job order so
                        // they can follow its links.
                        Entity runner = AppUtil.getPrimaryRunnerEntity(jobOrder, consignments, users,
                                AppUtil.getEntitiesByType("runner-profiles", includedList));
                        Entity runnerConsignment = AppUtil.getPrimaryRunnerConsignmentEntity(jobOrder, consignments, users);
                        Entity shopper = AppUtil.getPrimaryShopperEntity(jobOrder, consignments, users,
                                AppUtil.getEntitiesByType("shopper-profiles", includedList));
                        Entity shopperConsignment = AppUtil.getPrimaryShopperConsignmentEntity(jobOrder, consignments, users);

                        // The shopper screen shows the shopper, and can also show the runner so
                        // both ratings are taken on one screen.
                        if (shopperView != null) {
                            if (shopper != null) {
                                shopperView.setShopperProfile(shopper);
                                shopperView.setShopperConsignment(shopperConsignment);
                            }
                            // The runner is still to be rated only while its consignment has no rating.
                            if (runner != null && runnerConsignment.relationships.consignment_rating.data == null) {
                                shopperView.setRunnerProfile(runner);
                            }
                        } else if (runner != null) {
                            runnerView.setRunnerProfile(runner);
                            runnerView.setRunnerConsignment(runnerConsignment);
                        }
                    }

                    @Override
                    public void onFailed(Object error) {
                        onError(error);
                    }
                });
    }

    /**
     * forRunner picks runner or shopper categories, positive their sentiment.
     */
    public void fetchRatingCategories(boolean forRunner, boolean positive) {
        apiController.getRatingCategories(forRunner, positive, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // The category list goes to whichever view this presenter serves, unfiltered.
                List<Entity> categories = AppUtil.cast(data);
                if (shopperView != null) {
                    shopperView.setRatingCategories(categories);
                } else {
                    runnerView.setRatingCategories(categories);
                }
            }

            @Override
            public void onFailed(Object error) {
                onError(error);
            }
        });
    }

    /**
     * categoryIds is the comma-separated list of the chosen rating categories.
     */
    public void submitRating(int rating, String comment, String categoryIds, String consignmentId, String userId) {
        // The new consignment rating is passed to the view as returned by the server.
        apiController.set_rating_consignment(rating, comment, categoryIds, consignmentId, userId,
                new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onSuccess(Object data, List<Object> included) {
                        if (shopperView != null) {
                            shopperView.setRatingConsignment((Entity) data);
                        } else {
                            runnerView.setRatingConsignment((Entity) data);
                        }
                    }

                    @Override
                    public void onFailed(Object error) {
                        onError(error);
                    }
                });
    }

    /**
     * Routes each failure to the one view this presenter was built for.
     */
    private void onError(Object error) {
        if (shopperView != null) {
            shopperView.onError(error);
        } else {
            runnerView.onError(error);
        }
    }
}
