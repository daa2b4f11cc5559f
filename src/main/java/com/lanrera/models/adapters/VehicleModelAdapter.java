/*
 * Feeds vehicle models into a spinner-style widget in the same pattern as the make list. getView
 * shows the selected model's name in a row layout, reusing a recycled view when one is given, and
 * getDropDownView shows each model in the dropdown.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleModelAdapter extends BaseAdapter {

    Activity activity;
    private List<VehicleModelDTO> mData = new ArrayList<>();

    public VehicleModelAdapter(Activity activity, List<VehicleModelDTO> codes) {
        this.activity = activity;
        // Holds the caller's list itself, so the count and items follow that list's current
        // contents.
        mData = codes;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public VehicleModelDTO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result;
        if (convertView == null) {
            // Not attached to the parent here; the widget adds the returned view itself, and the
            // parent only supplies layout parameters.
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        } else {
            result = convertView;
        }

        VehicleModelDTO itemAttributeMap = getItem(position);
        TextView txtDropDownCategoryName = (TextView) result.findViewById(R.id.txtCategoryName);
        txtDropDownCategoryName.setText(itemAttributeMap.getModel());
        return result;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call through the activity's inflater, ignoring convertView.
        final View dropDownView = activity.getLayoutInflater().inflate(R.layout.dropdown, parent, false);
        final VehicleModelDTO itemAttributeMap = getItem(position);

        ((TextView) dropDownView.findViewById(R.id.txtDropDownCategoryName)).setText(itemAttributeMap.getModel());
        return dropDownView;
    }
}
