/*
 * Feeds vehicle makes into a spinner-style widget: getView shows the selected make in a row
 * layout, and getDropDownView shows each make in the dropdown list. getView reuses a recycled view
 * when one is passed in, while getDropDownView inflates a new view through the activity's inflater
 * on every call.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleMakeAdapter extends BaseAdapter {

    Activity activity;
    private List<VehicleMakeDTO> mData = new ArrayList<>();

    public VehicleMakeAdapter(Activity activity, List<VehicleMakeDTO> codes) {

        this.activity = activity;
        // Keeps the caller's list rather than a copy, so later changes to it show once the widget
        // redraws.
        mData = codes;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public VehicleMakeDTO getItem(int position) {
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
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // parameters and the widget adds the returned view itself.
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        } else {
            result = convertView;
        }

        VehicleMakeDTO itemAttributeMap = getItem(position);
        TextView txtDropDownCategoryName = (TextView) result.findViewById(R.id.txtCategoryName);
        txtDropDownCategoryName.setText(itemAttributeMap.getMake());
        return result;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each dropdown entry gets a freshly inflated view.
        final View dropDownView = activity.getLayoutInflater().inflate(R.layout.dropdown, parent, false);
        final VehicleMakeDTO itemAttributeMap = getItem(position);

        ((TextView) dropDownView.findViewById(R.id.txtDropDownCategoryName)).setText(itemAttributeMap.getMake());
        return dropDownView;
    }
}
