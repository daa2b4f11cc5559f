/*
 * Fetches the questions for the user type held by the registration activity and lists them with
 * one answer field per row. On continue, answers typed in the visible rows are copied by position
 * into the question objects. The whole list is then wrapped and sent; a successful save posts the
 * next-step event on the bus, and a failure shows the error's message.
 */
package com.lanrera.views.fragments.Registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswersDTOList;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.QuestionnaireAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registration step showing the questionnaire for the selected user category.
 */
public class Step3Questionnaire extends Fragment {


    @Bind(R.id.category_questionaaire)
    ListView categoryQuestionnaire;
    @Bind(R.id.questionnaire_heading)
    TextView questionnaireHeading;

    /**
     * Holds the same list object that is passed to the adapter; gotoUploadPhoto writes answers
     * into it and then sends it.
     */
    private List<UserCategoryQuestionAnswerDTO> userCategoryQuestionAnswerDTOs;

    private QuestionnaireAdapter questionnaireAdapter;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.register_step_three_questionnaire, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user type is read from the activity at this point, so the activity must already hold
        // it when this fragment's activity is created.
        String userType = ((RegistrationActivity) getActivity()).getUserType();

        ((RegistrationActivity) getActivity()).getmRestService().getUserCategoryQuestions(userType, new Callback<List<UserCategoryQuestionAnswerDTO>>() {
            @Override
            public void success(List<UserCategoryQuestionAnswerDTO> mUserCategoryQuestionsDTOs, Response response) {

                // A late reply after detachment is dropped, because building the adapter needs the
                // activity's context.
                if (getActivity() == null) {
                    return;
                }
                userCategoryQuestionAnswerDTOs = mUserCategoryQuestionsDTOs;
                questionnaireAdapter = new QuestionnaireAdapter(getActivity().getApplicationContext(), mUserCategoryQuestionsDTOs);
                categoryQuestionnaire.setAdapter(questionnaireAdapter);

            }

            // On failure the list stays empty and the error's message is shown.
            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        questionnaireHeading.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
    }

    @OnClick(R.id.goto_step_4)
    public void gotoUploadPhoto(View v) {

        // getChildCount counts only the row views currently laid out, not every question in the
        // list.
        int questionsCount = categoryQuestionnaire.getChildCount();

        // Copy the typed answer of each row on screen into the question it shows. The adapter
        // has kept the answers of the rows scrolled away.
        for (int i = 0; i < questionsCount; i++) {

            View childViewAt = categoryQuestionnaire.getChildAt(i);
            EditText questionAnswer = (EditText) childViewAt.findViewById(R.id.question_answer);
            // Row views are numbered from the first visible one, so the list index is that
            // position plus i. For example, with first visible position 4, child 2 maps to
            // question 6.
            userCategoryQuestionAnswerDTOs.get(categoryQuestionnaire.getFirstVisiblePosition() + i)
                    .setAnswer(questionAnswer.getText().toString().trim());

        }

        // The answers are wrapped in a list object, which is the body of the save request.
        UserCategoryQuestionAnswersDTOList userCategoryQuestionAnswersDTOList = new UserCategoryQuestionAnswersDTOList();
        userCategoryQuestionAnswersDTOList.setUserCategoryQuestionAnswersDTOList(userCategoryQuestionAnswerDTOs);

        ((RegistrationActivity) getActivity()).getmRestService().saveUserCategoryQuestions(userCategoryQuestionAnswersDTOList, new Callback<String>() {
            @Override
            public void success(String jsonObject, Response response) {
                // Success goes straight on by posting STEP5; it makes no activity check, since it
                // only posts to the bus.
                BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP5);
            }

            @Override
            public void failure(RetrofitError error) {

                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }


}
