/*
 * Builds spinner rows for a list of Spinnable items, showing each item's title in white text. The
 * closed spinner uses the spinner_selected_item layout and the open list uses
 * spinner_dropdown_item.
 */
package com.od.dg.customer.operations.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.od.dg.customer.R;
import com.od.dg.customer.model.Spinnable;

import java.util.ArrayList;

public class JobsFilterAdapter extends ArrayAdapter<Spinnable> {
    LayoutInflater inflater;
    private Context context;

    ArrayList<Spinnable> mItems = null;

    public JobsFilterAdapter(Context ctx, ArrayList<Spinnable> values) {
        super(ctx, R.layout.spinner_selected_item, values);
        context = ctx;
        mItems = values;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the chosen item with the selected-item layout.
        return getCustomViewSelected(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomViewSelected(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. Passing parent with
        // attachToRoot false gives the row its layout params without adding it to the parent.
        View row = inflater.inflate(R.layout.spinner_selected_item, parent, false);
        TextView name = (TextView) row.findViewById(R.id.tvTitle);
        // position must lie within mItems, or get throws IndexOutOfBoundsException.
        name.setText(mItems.get(position).getTitle());
        name.setTextColor(context.getResources().getColor(R.color.white));

        return row;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Differs from getCustomViewSelected only in the layout it inflates.
        View row = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        TextView name = (TextView) row.findViewById(R.id.tvTitle);
        name.setText(mItems.get(position).getTitle());
        name.setTextColor(context.getResources().getColor(R.color.white));

        return row;
    }
}
