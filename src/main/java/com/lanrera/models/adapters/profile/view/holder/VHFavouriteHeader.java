/*
 * Row holder for the favourites header: binding fills txtFavPointHeader through the companion
 * binder, and then the constructor styles it.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

public class VHFavouriteHeader extends RecyclerView.ViewHolder
{
    @Bind(R.id.txtFavPointHeader)
    TextView txtFavPointHeader;

    public VHFavouriteHeader(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must follow the bind call, since the field stays null until the binder fills it.
        txtFavPointHeader.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
    }


}
