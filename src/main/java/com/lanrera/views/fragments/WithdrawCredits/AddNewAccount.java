/*
 * A fragment holding a four-field form (name, bank name, account number, IFSC code) that, when
 * withdraw_cash is clicked, validates the fields and sends them as a BankAccountDTO to the REST
 * service's saveBankAccount for the current user id. onCreateView must inflate and bind the fields
 * before withdraw can read them. The host activity is cast to WithdrawCreditsActivity, which shows
 * and hides the progress bar around the request and, on success, takes the fragment off screen.
 * The fragment is registered on the event bus only between onAttach and onDetach.
 */
package com.lanrera.views.fragments.WithdrawCredits;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.BankAccountDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.views.activities.WithdrawCreditsActivity;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddNewAccount extends Fragment {

    @Bind(R.id.question_name_answer)
    EditText name;

    @Bind(R.id.question_bank_name_answer)
    EditText bankName;

    @Bind(R.id.question_account_no_answer)
    EditText accountNo;

    @Bind(R.id.question_ifsc_answer)
    EditText ifscCode;

    /**
     * Ids of the label views plus withdraw_cash that setTypeface gives the light font; each is
     * cast to TextView there, so every id here must name a TextView or a subclass of it.
     */
    int[] ids = {R.id.question_ifsc, R.id.question_account_no, R.id.question_bank_name, R.id.question_name, R.id.withdraw_cash};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach, so the bus references this fragment only while
        // it is attached.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_new_bank_account, container, false);
        // Fills name, bankName, accountNo and ifscCode from the inflated view; until this runs
        // they are null and withdraw would fail on them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Relies on getView(), which is null before onCreateView has returned a view, so this must run
     * only after the layout exists.
     */
    private void setTypeface() {
        for (int id : ids) {
            TextView textView = (TextView) getView().findViewById(id);
            textView.setTypeface(AppTypeFaceUtils.getRobotoLight(getActivity()));
        }
        name.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        bankName.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        accountNo.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        ifscCode.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
    }

    @OnClick(R.id.withdraw_cash)
    public void withdraw(View v) {
        // Checks run in the order name, bank name, account number, IFSC code, and only the first
        // blank field gets a toast and an error; with name and IFSC both blank, only name is
        // flagged and nothing is sent.
        if (StringUtils.isBlank(name.getText().toString().trim())) {
            Toast.makeText(getActivity(), "Please enter name", Toast.LENGTH_SHORT).show();
            name.setError("Name required");
        } else if (StringUtils.isBlank(bankName.getText().toString().trim())) {
            Toast.makeText(getActivity(), "Please enter a bank name", Toast.LENGTH_SHORT).show();
            bankName.setError("Bank name required");
        } else if (StringUtils.isBlank(accountNo.getText().toString().trim())) {
            Toast.makeText(getActivity(), "Please a valid account number", Toast.LENGTH_SHORT).show();
            accountNo.setError("Account number required");
        } else if (StringUtils.isBlank(ifscCode.getText().toString().trim())) {
            Toast.makeText(getActivity(), "Please enter a bank IFSC code", Toast.LENGTH_SHORT).show();
            ifscCode.setError("Bank IFSC code required");
        } else {
            // Values are trimmed the same way as in the checks, so an entry of "  SBI " is sent as
            // "SBI".
            BankAccountDTO bankAccountDTO = new BankAccountDTO();
            bankAccountDTO.setUserName(name.getText().toString().trim());
            bankAccountDTO.setAccountNumber(accountNo.getText().toString().trim());
            bankAccountDTO.setBankName(bankName.getText().toString().trim());
            bankAccountDTO.setIfscCode(ifscCode.getText().toString().trim());
            ((WithdrawCreditsActivity) getActivity()).showProgressBar();
            ((YTTAppApplication) getActivity().getApplicationContext()).
                    getRestService().saveBankAccount(IdentityManager.getUserId(getActivity()), bankAccountDTO, new Callback<BankAccountDTO>() {
                @Override
                public void success(BankAccountDTO bankAccountDTO, Response response) {
                    // The reply can arrive after the fragment has left its activity; getActivity()
                    // is then null and the casts below would fail, so the callback does nothing.
                    if (getActivity() == null) {
                        return;
                    }
                    ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
                    // The back press comes before removeCurrentFragment, and both use the activity
                    // fetched after the null check.
                    getActivity().onBackPressed();
                    ((WithdrawCreditsActivity) getActivity()).removeCurrentFragment();
                }

                // On failure the progress bar is hidden and a message is shown. The typed input stays in the form,
                // so the user can submit again.
                @Override
                public void failure(RetrofitError error) {
                    // Same guard as in success: a reply arriving after detach must not touch the
                    // activity or show a toast.
                    if (getActivity() == null) {
                        return;
                    }
                    ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
                    Toast.makeText(getActivity(), "Could not save bank account, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
