/*
 * Shows each CartItem in a list widget as a row with a product image, name, selling price and
 * quantity, plus minus and plus icons. getCount follows the backing list. getView builds or reuses
 * a row through a ViewHolder stored as its tag, loads the image with Picasso and writes the text
 * fields. The list is stored as passed in, without a copy, so changes to it appear on the next
 * redraw.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.shop.dtos.CartItem;
import com.lanrera.utils.AppTypeFaceUtils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.List;

public class CartItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly by getCount and getView, so it must not be null.
     */
    private List<CartItem> cartItemList;

    public CartItemAdapter(Context context, List<CartItem> list) {
        this.context = context;
        this.cartItemList = list;
    }

    @Override
    public int getCount() {
        return cartItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index as a boxed Integer, not the CartItem at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the looked-up child views of one row so that reused rows avoid repeated findViewById
     * calls.
     */
    static class ViewHolder {
        TextView txtProdName;
        TextView txtCount;
        TextView txtCost;
        ImageView imgMinus;
        ImageView imgPlus;
        ImageView imgProd;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        CartItem cartItem = cartItemList.get(position);
        ViewHolder holder;
        // Only newly inflated rows get their views looked up and their typefaces set; reused rows
        // get the ViewHolder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.cart_item_row, null);
            holder.imgMinus = (ImageView) convertView.findViewById(R.id.itemMinusImageView);
            holder.imgPlus = (ImageView) convertView.findViewById(R.id.itemPlusImaeView);
            holder.imgProd = (ImageView) convertView.findViewById(R.id.img_vee_shop_item);
            holder.txtCost = (TextView) convertView.findViewById(R.id.txt_veeshop_price);
            holder.txtCount = (TextView) convertView.findViewById(R.id.itemCountText);
            holder.txtProdName = (TextView) convertView.findViewById(R.id.txt_veeshop_productname);

            holder.txtCost.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtCount.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtProdName.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row index is reset on each call because a reused row may now stand for a different
        // cart item.
        holder.imgPlus.setTag(position);
        holder.imgMinus.setTag(position);

        // Picasso shows the placeholder while loading and again if the load fails; calling into()
        // on a reused ImageView replaces any earlier request for it.
        Picasso.with(context).load(cartItem.getImageURL()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(holder.imgProd);

        // Adding to an empty string turns the number into text; a bare int passed to setText would
        // be read as a string resource id.
        holder.txtCost.setText("" + cartItem.getSellingPrice());
        holder.txtCount.setText("" + cartItem.getQuantity());
        holder.txtProdName.setText(cartItem.getItemName());
        return convertView;
    }
}
