/*
 * Holder for the social-verification row. Construction binds six text views and five separator
 * views, then applies typefaces. Public fields let callers set the text and visibility of each row
 * after construction.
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

public class VHSocialItem extends RecyclerView.ViewHolder
{

    @Bind(R.id.txtUserId)
    public TextView txtUserId;
    @Bind(R.id.txtLinkedin)
    public TextView txtLinkedin;
    @Bind(R.id.txtEmail)
    public TextView txtEmail;
    @Bind(R.id.txtFaceBook)
    public TextView txtFaceBook;
    @Bind(R.id.txtVerifySocialAccount)
    public TextView txtVerifySocialAccount;
    @Bind(R.id.txtDL)
    public TextView txtDL;

    /**
     * Plain View fields for the separator lines, paired by name with the text views above; any
     * View subclass in the layout satisfies them.
     */
    @Bind(R.id.txtDL_sep)
    public View txtDL_sep;
    @Bind(R.id.txtEmail_sep)
    public View txtEmail_sep;
    @Bind(R.id.txtFaceBook_sep)
    public View txtFaceBook_sep;
    @Bind(R.id.txtLinkedin_sep)
    public View txtLinkedin_sep;
    @Bind(R.id.txtUserId_sep)
    public View txtUserId_sep;

    public VHSocialItem(View itemView, Context context) {
        super(itemView);
        // Binding must come first, because every field is null until it returns.
        ButterKnife.bind(this, itemView);
        txtUserId.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
        txtVerifySocialAccount.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));

        // Regular weight for the account lines; txtVerifySocialAccount keeps the medium face set
        // above.
        txtFaceBook.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtLinkedin.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtEmail.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtUserId.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtDL.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
    }

}
