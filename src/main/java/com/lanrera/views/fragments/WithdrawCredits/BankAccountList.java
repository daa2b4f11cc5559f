/*
 * A fragment that lists the current user's bank accounts fetched from the REST service and turns a
 * tap on one into a withdraw request for the amount held by the host WithdrawCreditsActivity.
 * onActivityCreated starts the fetch and installs the item click handler; the fetched list becomes
 * both the adapter's data and the lookup from row position to account id. A successful withdraw
 * finishes the whole activity, and the add_new_account button hands control to the activity's
 * addNewAccount. Bus registration spans onAttach to onDetach.
 */
package com.lanrera.views.fragments.WithdrawCredits;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.AmountWithdrawRequestDTO;
import com.velvovex.ytt.common.dto.BankAccountDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.BankAccountAdapter;
import com.lanrera.views.activities.WithdrawCreditsActivity;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BankAccountList extends Fragment {

    @Bind(R.id.bank_accounts_list)
    ListView bankAccountList;

    /**
     * Set only by a successful fetch and null before it; the adapter is built over this same list,
     * so a row position in the ListView is an index into it.
     */
    private List<BankAccountDTO> bankAccountDTOs;
    private BankAccountAdapter bankAccountAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bank_accounts, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((WithdrawCreditsActivity) getActivity()).showProgressBar();
        ((YTTAppApplication) getActivity().getApplicationContext()).
                getRestService().getBankAccounts(IdentityManager.getUserId(getActivity()), new Callback<List<BankAccountDTO>>() {
            @Override
            public void success(List<BankAccountDTO> mBankAccountDTOs, Response response) {
                // Skips all UI work when the reply arrives after the fragment has been detached.
                if (getActivity() == null) {
                    return;
                }
                // Kept so the item click handler can map a tapped position back to an account id.
                bankAccountDTOs = mBankAccountDTOs;
                bankAccountAdapter = new BankAccountAdapter(getActivity(), bankAccountDTOs);
                bankAccountList.setAdapter(bankAccountAdapter);
                ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                // Same detach guard as in success before touching the activity.
                if (getActivity() == null) {
                    return;
                }
                ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

        // Installed right after the fetch starts, before any data arrives; the ListView has no
        // rows until success sets the adapter, so a tap can only happen once bankAccountDTOs is
        // filled.
        bankAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((WithdrawCreditsActivity) getActivity()).showProgressBar();
                AmountWithdrawRequestDTO amountWithdrawRequestDTO = new AmountWithdrawRequestDTO();
                // The amount is read from the activity at tap time, not when the list was loaded.
                amountWithdrawRequestDTO.setAmount(((WithdrawCreditsActivity) getActivity()).getAmount());
                // The tapped position indexes the list the adapter was built on, so tapping the
                // third row sends the id of bankAccountDTOs.get(2).
                amountWithdrawRequestDTO.setBankAccountId(bankAccountDTOs.get(position).getId());
                ((YTTAppApplication) getActivity().getApplicationContext()).
                        getRestService().withdrawCash(IdentityManager.getUserId(getActivity()),
                        amountWithdrawRequestDTO, new Callback<Void>() {
                    @Override
                    public void success(Void o, Response response) {
                        // The withdraw reply may come after detach; then nothing is shown and the
                        // activity is not finished from here.
                        if (getActivity() == null) {
                            return;
                        }
                        ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
                        Toast.makeText(getActivity(), "Request for withdraw submitted", Toast.LENGTH_SHORT).show();
                        // Finishes the entire withdraw activity, not just this fragment, once the
                        // request is accepted.
                        getActivity().finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the list stays on screen, so another account can be tapped to
                        // retry.
                        if (getActivity() == null) {
                            return;
                        }
                        ((WithdrawCreditsActivity) getActivity()).hideProgressBar();
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Delegates to the host activity; the cast means this fragment only works inside a
     * WithdrawCreditsActivity.
     */
    @OnClick(R.id.add_new_account)
    public void addNewAccount(View v) {
        ((WithdrawCreditsActivity) getActivity()).addNewAccount();
    }
}
