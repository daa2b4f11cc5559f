/*
 * Shows a list of Address objects in an Android list widget, one row per address. getCount takes
 * its size from the backing list. getView builds a new row or reuses an old one, then fills in the
 * name, the phone and a two-line address. It also shows a filled or empty circle, depending on the
 * address's selected flag. The list is stored as passed in, without a copy, so changes made to it
 * show on the next redraw.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.shop.dtos.Address;
import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data for getCount and getView, which read it directly, so it must not be null.
     */
    private List<Address> listAddress;

    public AddressListAdapter(Context context, List<Address> list) {
        this.context = context;
        this.listAddress = list;
    }

    @Override
    public int getCount() {
        return listAddress.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index as a boxed Integer, not the Address at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the child views of one row so that a reused row skips the findViewById lookups; it is
     * stored as the row's tag.
     */
    static class ViewHolder {
        TextView txtAddress;
        TextView txtPhone;
        TextView txtname;
        ImageView imgEdit;
        ImageView imgDelete;
        ImageView imgAddSelected;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position must lie in 0..size-1, or List.get throws.
        Address address = listAddress.get(position);
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so one is inflated and its fonts are
        // set once; reused rows keep their typefaces.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.address_list_row, null);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
            holder.txtname = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.txtPhone);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.imgEdit = (ImageView) convertView.findViewById(R.id.img_edit);
            holder.imgAddSelected = (ImageView) convertView.findViewById(R.id.img_address_selected);
            holder.txtAddress.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtPhone.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtname.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            convertView.setTag(holder);
        } else {
            // The tag is cast straight to ViewHolder, so a reused row must have been built by this
            // adapter.
            holder = (ViewHolder) convertView.getTag();
        }

        // The tags are rewritten on every call because a reused row may now show a different
        // address, so each icon always carries its current row index.
        holder.imgEdit.setTag(position);
        holder.imgDelete.setTag(position);
        holder.imgAddSelected.setTag(position);


        // Both branches set an image so that a reused row never keeps the previous address's
        // circle.
        if (address.isSelected()) {
            holder.imgAddSelected.setImageResource(R.drawable.ic_circle_selected);
        } else {
            holder.imgAddSelected.setImageResource(R.drawable.ic_circle);
        }

        // For example, line "12 Main St", city "Springfield", state "IL" and pincode "62701" give
        // "12 Main St", then a line break, then "Springfield, IL - 62701".
        holder.txtAddress.setText(address.getAddressLine1() + "\n" + address.getCity() + ", " + address.getState() + " - " + address.getPincode());
        holder.txtPhone.setText(address.getPhoneNumber());

        holder.txtname.setText(address.getName());
        return convertView;
    }
}
