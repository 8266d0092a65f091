package unnamed;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * View callbacks for rating the personal shopper. onError receives the raw error object.
 */
public interface ShopperRatingView {

    void setShopperProfile(Entity shopperProfile);
    void setRunnerProfile(Entity runnerProfile);
    void setShopperConsignment(Entity consignment);
    void setRatingConsignment(Entity ratingConsignment);

    void setRatingCategories(List<Entity> ratingCategories);
    void onError(Object errorObject);
}
