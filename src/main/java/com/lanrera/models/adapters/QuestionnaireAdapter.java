/*
 * Binds a list of question-and-answer objects to editable rows. Each inflated row gets one text
 * watcher, and it writes the trimmed text back to the object at the position stored in the
 * EditText's tag. getView updates that tag on every bind. The last question gets a Done keyboard
 * action and extra bottom padding; any other question gets Next and the padding saved from the
 * layout at inflation.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.UiUtils;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per question. This adapter sets the question text and the keyboard action, and keeps
 * the typed answer in the row's question, so that a recycled row shows its own question's answer.
 */
public class QuestionnaireAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor, so answers typed here end up in the
	 * caller's objects.
	 */
	private List<UserCategoryQuestionAnswerDTO> userCategoryQuestionsDTOList = new ArrayList<UserCategoryQuestionAnswerDTO>();
	private Context context;


	public QuestionnaireAdapter(Context mContext, List<UserCategoryQuestionAnswerDTO> _userCategoryQuestionsDTOs){
		this.context = mContext;
		this.userCategoryQuestionsDTOList = _userCategoryQuestionsDTOs;

	}
	@Override
	public int getCount() {
		return userCategoryQuestionsDTOList.size();
	}

	@Override
	public Object getItem(int position) {
		return userCategoryQuestionsDTOList != null ? userCategoryQuestionsDTOList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 static class ViewHolder {
	    TextView question;
	    EditText answer;
	 }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
          convertView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.register_step_three_questionnaire_item, parent, false);
          View container = convertView.findViewById(R.id.question_container);
          // Saves the layout's own padding under the container id, because the last-row branch
          // overwrites it and a recycled row must get it back.
          container.setTag(R.id.question_container, new int[] { container.getPaddingLeft(), container.getPaddingTop(),
              container.getPaddingRight(), container.getPaddingBottom() });
          final EditText answer = (EditText) convertView.findViewById(R.id.question_answer);
          // Added only when a view is inflated, never on rebind, so a recycled EditText has
          // exactly one watcher.
          answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
              // The tag holds the position the row shows now.
              userCategoryQuestionsDTOList.get((Integer) answer.getTag()).setAnswer(s.toString().trim());
            }
          });
        }
		
		EditText questionAnswer = (EditText) convertView.findViewById(R.id.question_answer);
		// The tag must be set before setText: setText fires afterTextChanged, which reads the tag,
		// so this order writes the shown answer back to its own question and not to the question
		// the row showed before.
		questionAnswer.setTag(position);
		// The watcher writes this text back trimmed, so a null answer becomes an empty string once
		// its row is shown.
		questionAnswer.setText(userCategoryQuestionsDTOList.get(position).getAnswer());
		
		// The last question finishes input and gets extra bottom padding
		if (position == userCategoryQuestionsDTOList.size() - 1) {
			questionAnswer.setImeOptions(EditorInfo.IME_ACTION_DONE);
			
			LinearLayout question_container = (LinearLayout) convertView.findViewById(R.id.question_container);
			// Left and top become 15dp and bottom 70dp, converted to pixels; right padding is set
			// to 0.
			question_container.setPadding((int)UiUtils.convertDpToPixel(15, context),
				(int)UiUtils.convertDpToPixel(15, context), 0, (int)UiUtils.convertDpToPixel(70, context));
		} else {
			questionAnswer.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			LinearLayout question_container = (LinearLayout) convertView.findViewById(R.id.question_container);
			// The saved padding is always there, because every row view went through the inflation
			// branch first.
			int[] padding = (int[]) question_container.getTag(R.id.question_container);
			question_container.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	
			  // Question text and font are set on every bind, so a recycled row never shows its
			  // old question.
			  TextView textView = (TextView) convertView.findViewById(R.id.question);
		      textView.setText(userCategoryQuestionsDTOList.get(position).getQuestion());
		      textView.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));

		return convertView;
	}
	
}
