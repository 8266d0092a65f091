/*
 * Callback contract through which a screen receives a runner's profile, consignment, rating
 * consignment, rating categories and any error object.
 */
package unnamed;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

public interface ConsignmentRatingView {

    void setRunnerProfile(Entity runnerProfile);
    void setRunnerConsignment(Entity consignment);
    void setRatingConsignment(Entity ratingConsignment);

    void setRatingCategories(List<Entity> ratingCategories);
    void onError(Object errorObject);
}
