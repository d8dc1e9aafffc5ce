/*
 * Feeds Spinnable items to a spinner and inflates its own rows: the closed spinner uses
 * spinner_selected_item and the open list uses spinner_dropdown_item, both showing the item's
 * title. Position 0 uses the primary text colour and every other row is black, matching how
 * PackageListFragment treats index 0 as a placeholder. The list passed in is kept both by the base
 * adapter and in mItems, and rows read titles from mItems.
 */
package com.od.dg.customer.newRequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.od.dg.customer.R;
import com.od.dg.customer.model.Spinnable;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<Spinnable> {
    /**
     * Read by both row builders to get titles by position.
     */
    ArrayList<Spinnable> mItems = null;
    LayoutInflater inflater;
    private Context context;

    public SpinnerAdapter(Context ctx, ArrayList<Spinnable> _values) {
        super(ctx, R.layout.spinner_selected_item, _values);
        this.context = ctx;
        mItems = _values;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int _position, View convertView, ViewGroup parent) {
        // The closed spinner shows the selected item through the selected-item layout.
        return getCustomViewSelected(_position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomViewSelected(int position, View convertView,
                                      ViewGroup parent) {

        // convertView is ignored, so each call inflates a new row.
        View row = inflater.inflate(R.layout.spinner_selected_item, parent, false);

        final TextView name = (TextView) row.findViewById(R.id.tvTitle);
        name.setText(mItems.get(position).getTitle());
        // Position 0 gets the primary text colour so the placeholder looks different from real
        // choices.
        name.setTextColor(position == 0 ? context.getResources().getColor(R.color.colorPrimaryText) : Color.BLACK);

        return row;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Rows in the open list use the separate drop-down layout, with the same title and colour
        // rule.
        View row = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        final TextView name = (TextView) row.findViewById(R.id.tvTitle);

        name.setText(mItems.get(position).getTitle());
        name.setTextColor(position == 0 ? context.getResources().getColor(R.color.colorPrimaryText) : Color.BLACK);

        return row;
    }
}
