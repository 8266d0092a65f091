/*
 * Callbacks through which the item instruction screen receives an error, the original replacement
 * id, a chosen replacement with its weights and type, or an updated item.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.instruction;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * What unnamed.ItemReplacementPresenter tells the item instruction screen.
 */
public interface ItemInstructionActivityView {
    void setError(Object error);

    void setOriginalItemReplacementId(String itemReplacementId);

    void setReplacementItem(Entity replacementItem, List<Entity> weights, String replacementType);

    void updateItem(Entity item);
}
