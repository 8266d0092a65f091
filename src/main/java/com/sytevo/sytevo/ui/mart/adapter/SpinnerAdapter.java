/*
 * Feeds a Spinner with entities, each shown as a weight followed by a unit, and highlights in the
 * drop-down list the entity chosen through setSelectedEntity. getView and getDropDownView delegate
 * to buildView and buildDropDownView. Each of these reuses or inflates its own layout and reads
 * from the entities field, as getCount and getItem also do. updateAdapter and setSelectedEntity
 * change that shared state and call notifyDataSetChanged so the spinner redraws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<Entity> {

    public Context context;
    /**
     * Replaced by the constructor argument and later by updateAdapter. The list handed to the
     * ArrayAdapter superclass is not updated, but the count, the item and both views read this
     * field.
     */
    public List<Entity> entities = new ArrayList<>();
    /**
     * Null means no row is highlighted.
     */
    public Entity selectedEntity = null;
    public String unit;

    public SpinnerAdapter(Context context, int resource, List<Entity> entities, double default_variation, String unit) {
        super(context, resource, entities);
        this.context = context;
        this.entities = entities;
        this.unit = unit;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return  buildDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Entity getItem(int position) {
        return entities.get(position);
    }

    public final View buildDropDownView(int position, View convertView, ViewGroup parent) {
        Entity item = entities.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_spinner_dropdown, parent, false);
        }
        if (convertView != null) {
            TextView tv = convertView.findViewById(R.id.text);
            // Rows are matched by id rather than by reference, so an equal entity from a reloaded
            // list still highlights. The selected entity's id must be non-null.
            if (selectedEntity != null && selectedEntity.id.equals(item.id)) {
                // Both branches set the background and the text color, because a recycled
                // convertView may still carry the colors of another row.
                convertView.setBackgroundColor(context.getResources().getColor(R.color.highlightGreen));
                tv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv.setTextColor(AppUtil.parseColor("#161616"));
            }

            // For example, if getProperWeight returns "500" and unit is "g", the row reads "500
            // g".
            tv.setText(String.format("%s %s", AppUtil.getProperWeight(item.attributes.value), unit));
        }
        return convertView;
    }

    public final View buildView(int position, View convertView, ViewGroup parent) {
        // Drawing the closed spinner shows the row at this position. The drop-down highlight
        // follows setSelectedEntity.
        Entity item = entities.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_spinner_dynamic_item, parent, false);
        }
        if (convertView != null) {
            TextView tv = convertView.findViewById(R.id.text);
            tv.setText(String.format("%s %s", AppUtil.getProperWeight(item.attributes.value), unit));
        }
        return convertView;
    }

    public void updateAdapter(List<Entity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setSelectedEntity(Entity entity) {
        this.selectedEntity = entity;
        notifyDataSetChanged();
    }

}
