/*
 * Binds a list of user vehicle records to list rows, showing make and model, registration number,
 * a default marker, a verification icon and a two-wheeler or car image. The caller's list is held
 * by reference and read on each getCount and getView, so rows follow whatever that list holds when
 * the list view next asks. getView inflates a row only when no recycled view is passed in, caching
 * its child views in a ViewHolder tag. It then rebinds every field on each call, so a recycled row
 * never keeps another vehicle's state.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.ytt.common.constants.VehicleStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class UserVehicleAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserVehicleDTO> list = new ArrayList<>();

    public UserVehicleAdapter(Context context, List<UserVehicleDTO> userVehicleDTOs) {
        mContext = context;
        list = userVehicleDTOs;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null on an empty list instead of indexing into it; when the list has items, an
        // out-of-range position still goes to list.get.
        return list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        UserVehicleDTO userVehicleDTO = list.get(position);

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.user_vehicle_item, null);

            viewHolder.makeNModel = (TextView) convertView.findViewById(R.id.vehicle_make_model);
            viewHolder.registrationNo = (TextView) convertView.findViewById(R.id.vehicle_rc_no);
            viewHolder.vehicleType = (ImageView) convertView.findViewById(R.id.vehicle_type);
            viewHolder.isDefault = (ImageView) convertView.findViewById(R.id.default_vehicle);
            viewHolder.isVerified = (ImageView) convertView.findViewById(R.id.documents_verified);
            // Captures the drawable the layout declares for this ImageView, once per inflated row,
            // so it can be put back after the same view has shown the Picasso-loaded cancel image
            // for an unverified vehicle.
            viewHolder.verifiedIcon = viewHolder.isVerified.getDrawable();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Joins make and model with one space, so make A and model B show as "A B".
        viewHolder.makeNModel.setText(userVehicleDTO.getVehicleMakeDTO().getMake() + " " + list.get(position).getVehicleModelDTO().getModel());
        viewHolder.registrationNo.setText(userVehicleDTO.getRegistrationNumber());

        viewHolder.makeNModel.setTypeface(AppTypeFaceUtils.getRobotoRegular(mContext));
        viewHolder.registrationNo.setTypeface(AppTypeFaceUtils.getRobotoMedium(mContext));

        if (userVehicleDTO.getIsDefaultVehicle())
            viewHolder.isDefault.setVisibility(View.VISIBLE);
        else {
            viewHolder.isDefault.setVisibility(View.GONE);
        }

        if (userVehicleDTO.getVehicleStatus() == VehicleStatus.VERIFIED) {
            // Cancels any pending Picasso load into this recycled view first, so a late cancel
            // image requested for the row's previous vehicle cannot overwrite the verified icon.
            Picasso.with(mContext).cancelRequest(viewHolder.isVerified);
            viewHolder.isVerified.setImageDrawable(viewHolder.verifiedIcon);
            viewHolder.isVerified.setVisibility(View.VISIBLE);
        }
        else{
            Picasso.with(mContext).load(R.drawable.cancel_trip).into(viewHolder.isVerified);
            viewHolder.isVerified.setVisibility(View.VISIBLE);
        }

        if (userVehicleDTO.getVehicleType() == VehicleType.TWO_WHEELER) {

            Picasso.with(mContext).load(R.drawable.add_vehicle_bike).into(viewHolder.vehicleType);
        } else {
            Picasso.with(mContext).load(R.drawable.add_vehicle_car).into(viewHolder.vehicleType);

        }

        return convertView;
    }


    static class ViewHolder {

        TextView makeNModel;
        TextView registrationNo;
        ImageView vehicleType;
        ImageView isVerified;
        ImageView isDefault;
        Drawable verifiedIcon;
    }
}
