package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevo.sytevo.R;

/**
 * Sort and filter bar above a product list. Each half opens its screen through the
 * OnClickListener and shows the applied value under its label; an empty value hides that line.
 */
public class ProductListSortFilterView extends LinearLayout {

    public interface OnClickListener {
        void onClickedSort();

        void onClickedFilter();
    }

    private final View layoutSort;
    private final View layoutFilter;
    private final TextView textSortValue;
    private final TextView textFilterLabel;
    private final TextView textFilterValue;

    public ProductListSortFilterView(Context context) {
        this(context, null);
    }

    public ProductListSortFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_product_list_sort_filter, this);
        layoutSort = findViewById(R.id.layout_sort_filter_sort);
        layoutFilter = findViewById(R.id.layout_sort_filter_filter);
        textSortValue = findViewById(R.id.text_sort_filter_sort_value);
        textFilterLabel = findViewById(R.id.text_sort_filter_filter_label);
        textFilterValue = findViewById(R.id.text_sort_filter_filter_value);
    }

    public void setOnItemsClickListener(OnClickListener listener) {
        layoutSort.setOnClickListener(view -> listener.onClickedSort());
        layoutFilter.setOnClickListener(view -> listener.onClickedFilter());
    }

    /**
     * sortValue is a ProductSortValueType name (A_TO_Z, LOWEST_PRICE, ...), shown as words.
     */
    public void updateSortLayoutValues(String sortValue) {
        setValue(textSortValue, sortValue == null ? "" : toWords(sortValue));
    }

    public void updateFilterLayoutValues(String filterValue) {
        setValue(textFilterValue, filterValue);
    }

    /**
     * true: no filter applied, the filter half shows its plain look; false: it is highlighted.
     */
    public void showEmptyFilter(boolean empty) {
        textFilterLabel.setSelected(!empty);
        if (empty) {
            textFilterValue.setVisibility(GONE);
        }
    }

    private static void setValue(TextView textView, String value) {
        textView.setText(value);
        textView.setVisibility(value == null || value.trim().isEmpty() ? GONE : VISIBLE);
    }

    private static String toWords(String constantName) {
        StringBuilder words = new StringBuilder();
        for (String part : constantName.toLowerCase().split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            if (words.length() > 0) {
                words.append(' ');
            }
            words.append(part.length() == 1 ? part.toUpperCase() : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return words.toString();
    }
}
