package com.sytevo.sytevo.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * Tells the order list which rows are the same order (same job order, or the same checkout when
 * a row stands for a whole checkout) and which of those changed.
 */
public class OrderItemDiffUtil extends DiffUtil.Callback {
    private final List<OrderItem> oldList;
    private final List<OrderItem> newList;

    public OrderItemDiffUtil(List<OrderItem> oldList, List<OrderItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        OrderItem oldItem = oldList.get(oldItemPosition);
        OrderItem newItem = newList.get(newItemPosition);
        return oldItem.type == newItem.type
                && sameId(oldItem.jobOrder, newItem.jobOrder)
                && sameId(oldItem.checkout, newItem.checkout);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).toString().equals(newList.get(newItemPosition).toString());
    }

    private static boolean sameId(Entity a, Entity b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.id != null && a.id.equals(b.id);
    }
}
