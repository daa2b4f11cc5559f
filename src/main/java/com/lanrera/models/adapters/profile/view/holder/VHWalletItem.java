/*
 * Holder for the wallet row. Binding fills the hint, amount and link text views, the constructor
 * styles them, and a tap on the link opens CoupleCreditActivity through Utils.launchActivity.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Utils;
import com.lanrera.views.activities.CoupleCreditActivity;
import com.cyrivex.R;

public class VHWalletItem extends RecyclerView.ViewHolder
{
    @Bind(R.id.txtWalletHint)
    public TextView txtWalletHint;
    @Bind(R.id.txtWalletAmount)
    public TextView txtWalletAmount;
    @Bind(R.id.txtGoToWallet)
    public TextView txtGoToWallet;

    public VHWalletItem(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Regular weight for the hint, light for the amount and medium for the link. The bind call
        // above must finish before these run.
        txtWalletHint.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtWalletAmount.setTypeface(AppTypeFaceUtils.getRobotoLight(context));
        txtGoToWallet.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
    }

    @OnClick(R.id.txtGoToWallet)
    public void gotoWallet(View view){
        // Takes the context from the tapped view because the holder keeps no context field of its
        // own.
        Utils.launchActivity(view.getContext(), CoupleCreditActivity.class, -1, null);
    }
}
