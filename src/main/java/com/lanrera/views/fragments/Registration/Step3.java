/*
 * Loads the user categories from the rest service once the activity exists, shows them in a list,
 * and records the tapped row. The continue button refuses to go on until a row is picked, then
 * posts a questionnaire request carrying that category's name on the bus.
 */
package com.lanrera.views.fragments.Registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.UserCategoryDTO;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.UserCategoriesAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registration step in which the user picks a user category.
 */
public class Step3 extends Fragment {


    @Bind(R.id.category_list)
    ListView categoryList;
    @Bind(R.id.user_type_text)
    TextView userTypeText;
    /**
     * Index of the chosen row, where -1 means nothing is chosen yet; gotoStep4 checks only this
     * value.
     */
    private int selectedType = -1;
    private UserCategoriesAdapter userCategoriesAdapter;
    private List<UserCategoryDTO> userCategoryDTOs;
    /**
     * The category at selectedType, kept so that its name can go into the bus event.
     */
    private UserCategoryDTO selectedUserCategory;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.register_step_three, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        ((RegistrationActivity) getActivity()).getmRestService().getUserCategories(new Callback<List<UserCategoryDTO>>() {
            @Override
            public void success(List<UserCategoryDTO> categoryDTOs, Response response) {
                // A reply that arrives after the fragment has left its activity is dropped, since
                // building the adapter needs the activity's context.
                if (getActivity() == null) {
                    return;
                }
                userCategoryDTOs = categoryDTOs;
                userCategoriesAdapter = new UserCategoriesAdapter(getActivity().getApplicationContext(), userCategoryDTOs);
                categoryList.setAdapter(userCategoriesAdapter);

                // The click listener is set only after the data arrives, so taps index into a
                // loaded list. For example, tapping the third row sets selectedType to 2 and
                // highlights that row through the adapter.
                categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedUserCategory = userCategoryDTOs.get(position);
                        selectedType = position;
                        userCategoriesAdapter.setSelected(position);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // Runs right after the request is sent, not when it returns, so the font is set whether or
        // not loading succeeds.
        userTypeText.setTypeface(AppTypeFaceUtils.getRobotoLight(getActivity()));
    }

    @OnClick(R.id.goto_step_4)
    public void gotoStep4(View v) {

        if (selectedType == -1) {
            Toast.makeText(getActivity(), "Please select one of the type", Toast.LENGTH_SHORT).show();
        } else {
            // The event carries the category's name, not its index.
            AppStateEvents.GetQuestionnaire questionnaire = new AppStateEvents.GetQuestionnaire(selectedUserCategory.getName());
            BusProvider.getInstance().post(questionnaire);

        }

    }

}
