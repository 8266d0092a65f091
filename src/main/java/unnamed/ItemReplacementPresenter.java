/*
 * Fetches and saves a cart item's replacement settings through ApiController and reports the
 * results to an ItemInstructionActivityView. Every API call takes a listener whose onFailed passes
 * the raw response to view.setError. loadItemReplacement reads the fetched entity plus its
 * included entities to find the replacement product and the weights. Saving is a chain:
 * updateItemNote may call saveReplacementItem, whose success calls
 * saveReplacementItemRelationship. Whichever path runs ends with view.updateItem.
 */
package unnamed;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivityView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class ItemReplacementPresenter {
    public ItemInstructionActivityView view;
    public ApiController api;

    public ItemReplacementPresenter(ItemInstructionActivityView view, ApiController api) {
        this.view = view;
        this.api = api;
    }

    public void loadItemReplacement(final String id) {
        api.get_item_replacement_by_id(id, new CallbackListener.SingleEntityListener(){
            @Override
            public void onFailed(Object response) {
                view.setError(response);
            }

            @Override
            public void onSuccess(Object response, List<Object> entities) {
                Entity itemReplacement = (Entity) response;
                // The included entities are filtered by type string, and the same list is filtered
                // again below for "items" and "products".
                List<Entity> itemReplacements = AppUtil.getEntitiesByType("item-replacements", AppUtil.cast(entities));
                List<Entity> weights = AppUtil.getEntitiesByType("weights", AppUtil.cast(entities));

                Entity replacementItem = null;

                if(itemReplacements.size() > 0) {
                    // When several item-replacements come back, only the last one in the list is
                    // used.
                    Entity originalItemReplacement = itemReplacements.get(itemReplacements.size() - 1);
                    // Follows two relationships: the replacement's new_item id is looked up among
                    // items, then that item's product id among products, so replacementItem ends
                    // up as a product entity.
                    Entity item = AppUtil.getEntity(originalItemReplacement.relationships.new_item.data.id, AppUtil.getEntitiesByType(
                        "items", AppUtil.cast(entities)));
                    replacementItem = AppUtil.getEntity(item.relationships.product.data.id, AppUtil.getEntitiesByType(
                        "products", AppUtil.cast(entities)));

                    view.setOriginalItemReplacementId(originalItemReplacement.id);
                } else view.setOriginalItemReplacementId(null);

                String type = itemReplacement.attributes.replacement_preference;
                // An unset preference is passed to the view as "best-match".
                if (type == null) type = "best-match";

                view.setReplacementItem(replacementItem, weights, type);
            }
        });
    }

    /**
     * replacementItemId is not sent in this request; it and originalItemId are only carried on to
     * the relationship call once the server returns the new item-replacement's id.
     */
    public void saveReplacementItem(final String replacementItemId, int count, String productId, String weightId, final String originalItemId) {
        api.save_replacement_item(count, productId, weightId, new CallbackListener.SingleEntityListener(){
            @Override
            public void onFailed(Object response) {
                view.setError(response);
            }

            @Override
            public void onSuccess(Object response, List<Object> entities) {
                Entity itemReplacement = (Entity) response;
                saveReplacementItemRelationship(originalItemId, itemReplacement.id, replacementItemId);
            }
        });
    }

    public void saveReplacementItemRelationship(String itemId, String itemReplacementId, String replacementItemId) {
        api.save_replacement_item_relationship(itemId, itemReplacementId, replacementItemId, new CallbackListener.SingleEntityListener(){
            @Override
            public void onFailed(Object response) {
                view.setError(response);
            }

            @Override
            public void onSuccess(Object response, List<Object> entities) {
                Entity UpdatedItem = (Entity) response;
                view.updateItem(UpdatedItem);
            }
        });
    }

    public void updateItemNote(String note, final String replacementItemId, final String replacementType, final Item item, final Entity replacementItem, final String weightId) {
        api.update_item_note_with_replacement(note, replacementType, item, item.item.id, item.product.id, new CallbackListener.SingleEntityListener(){
            @Override
            public void onFailed(Object response) {
                view.setError(response);
            }

            @Override
            public void onSuccess(Object response, List<Object> entities) {
                Entity UpdatedItem = (Entity) response;
                // A customer-chosen replacement is saved before the item is refreshed
                if (replacementType.equals("customer-choice") && replacementItem != null) {
                    // The item's current count is reused as the replacement count, and
                    // item.item.id becomes the original item the replacement is linked to.
                    saveReplacementItem(replacementItemId, item.item.attributes.count, replacementItem.id, weightId, item.item.id);
                } else view.updateItem(UpdatedItem);
            }
        });
    }
}
