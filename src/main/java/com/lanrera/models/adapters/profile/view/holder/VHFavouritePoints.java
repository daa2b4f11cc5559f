/*
 * Holder for one favourite-points row. It exposes its text and container views as public fields so
 * callers can fill them, and it applies no styling of its own.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrivex.R;

public class VHFavouritePoints extends RecyclerView.ViewHolder {
    @Bind(R.id.txtFavPoints)
    public TextView txtFavPoints;
    @Bind(R.id.favPointsRl)
    public RelativeLayout favPointsRl;

    public VHFavouritePoints(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
