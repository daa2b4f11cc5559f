/*
 * Binds a list of shop products to rows with an image, name, description, price, cart count and
 * plus and minus buttons. Only the first item of each product is shown, so every product must
 * carry at least one item or getView throws. Rows are inflated once, given their typefaces and a
 * ViewHolder tag, and are later reused with only the per-item data rebound.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.shop.dtos.Item;
import com.velvovex.shop.dtos.Product;
import com.lanrera.utils.AppTypeFaceUtils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.List;

public class VeeShopAdapter extends BaseAdapter {

    private Context context;
    private List<Product> listProduct;


    public VeeShopAdapter(Context context, List<Product> listProduct) {
        this.context = context;
        this.listProduct = listProduct;
    }

    @Override
    public int getCount() {
        return listProduct.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        Product product = listProduct.get(position);
        // Reads index 0 of the item list; an empty item list throws IndexOutOfBoundsException
        // here, before any view work is done.
        Item item = product.getItemList().get(0);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vee_shop_row, null);

            holder.imgMinus = (ImageView) convertView.findViewById(R.id.itemMinusImageView);
            holder.imgPlus = (ImageView) convertView.findViewById(R.id.itemPlusImaeView);
            holder.imgProd = (ImageView) convertView.findViewById(R.id.img_vee_shop_item);
            holder.txtCost = (TextView) convertView.findViewById(R.id.txt_veeshop_price);
            holder.txtCount = (TextView) convertView.findViewById(R.id.itemCountText);
            holder.txtProdDes = (TextView) convertView.findViewById(R.id.txt_veeshop_productdes);
            holder.txtProdName = (TextView) convertView.findViewById(R.id.txt_veeshop_productname);

            // Typefaces are set only at inflation, since they stay the same for every product a
            // recycled row later shows.
            holder.txtCost.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtCount.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtProdDes.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtProdName.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));

            convertView.setTag(holder);
        }

        else {

            holder= (ViewHolder) convertView.getTag();

        }

        // Tags the plus and minus images with the row's current position on every bind, because a
        // recycled row's tags would otherwise still hold the position of the product it showed
        // before.
        holder.imgPlus.setTag(Integer.valueOf(position));
        holder.imgMinus.setTag(Integer.valueOf(position));

        // The placeholder shows while the image loads and also stays in place when the URL fails
        // to load.
        Picasso.with(context).load(item.getImageURL()).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(holder.imgProd);

        // String concatenation turns the price and cart count into text before they reach setText.
        holder.txtCost.setText("" + item.getSellingPrice());
        holder.txtCount.setText("" + item.getItemCountInCart());
        holder.txtProdDes.setText(item.getDescription());
        holder.txtProdName.setText(item.getName());

        return convertView;
    }


    static class ViewHolder {

        ImageView imgPlus, imgMinus, imgProd;
        TextView txtCost, txtCount, txtProdName, txtProdDes;

    }
}
