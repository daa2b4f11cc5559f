/*
 * A BaseAdapter that shows each BankAccountDTO of the given list as one bank_account_row view,
 * reusing a recycled row when the list offers one. The list is held, not copied, so the caller's
 * later changes appear on the next redraw.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrivex.R;
import com.lanrera.utils.AppTypeFaceUtils;
import com.velvovex.ytt.common.dto.BankAccountDTO;

import java.util.List;

/**
 * The user's saved bank accounts: bank name, account holder, account number and IFSC code.
 */
public class BankAccountAdapter extends BaseAdapter {

    private final Context context;
    private final List<BankAccountDTO> bankAccountDTOs;

    public BankAccountAdapter(Context context, List<BankAccountDTO> bankAccountDTOs) {
        this.context = context;
        this.bankAccountDTOs = bankAccountDTOs;
    }

    @Override
    public int getCount() {
        // A null list shows as no accounts.
        return bankAccountDTOs != null ? bankAccountDTOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a non-null list and a position below getCount.
        return bankAccountDTOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items move within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout inflated; only its texts and typefaces are reset
        // below.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.bank_account_row, parent, false);
        }
        BankAccountDTO bankAccountDTO = bankAccountDTOs.get(position);

        TextView bankName = (TextView) row.findViewById(R.id.txt_bank_name);
        TextView userName = (TextView) row.findViewById(R.id.txt_account_user_name);
        TextView accountNumber = (TextView) row.findViewById(R.id.txt_account_number);
        TextView ifscCode = (TextView) row.findViewById(R.id.txt_ifsc_code);
        // Typefaces are set on every bind, whether or not the row is recycled. The bank name uses
        // the medium weight and the other fields the regular weight.
        bankName.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
        userName.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        accountNumber.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        ifscCode.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        bankName.setText(bankAccountDTO.getBankName());
        userName.setText(bankAccountDTO.getUserName());
        accountNumber.setText(bankAccountDTO.getAccountNumber());
        ifscCode.setText(bankAccountDTO.getIfscCode());
        return row;
    }
}
