/*
 * Lists user categories, each with its name, an image loaded by Picasso and a tick. setSelected
 * stores one position and redraws the list, so only the row at that position shows the tick-on
 * drawable. The starting value of -1 leaves every row unticked.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.UserCategoryDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class UserCategoriesAdapter extends BaseAdapter {

private List<UserCategoryDTO> categoryDTOList = new ArrayList<UserCategoryDTO>();
private Context context;
/**
 * -1 matches no row position, so nothing is ticked until setSelected is called.
 */
private int selectedType = -1;

public UserCategoriesAdapter(Context context, List<UserCategoryDTO> categoryDTOList){
	this.context = context;
	this.categoryDTOList = categoryDTOList;
}

@Override
public int getCount() {
	return categoryDTOList.size();
}
public void setSelected(int position) {
	// No bounds check: a position outside the list simply ticks no row.
	selectedType = position;
	notifyDataSetChanged();
}

@Override
public Object getItem(int position) {
	return categoryDTOList != null ? categoryDTOList.get(position) : null;
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.user_category_layout, parent, false);
    }
	
	 TextView textView = (TextView) convertView.findViewById(R.id.category_type_text);
	 ImageView selected = (ImageView) convertView.findViewById(R.id.selected);
	 ImageView typeImg = (ImageView) convertView.findViewById(R.id.type_img);
	 
	 textView.setText(categoryDTOList.get(position).getName());
	 textView.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
	 
	 // Picasso loads the image asynchronously; loading into a recycled ImageView replaces the
	 // earlier request for that view.
	 Picasso.with(context).load(categoryDTOList.get(position).getCategoryImageUrl()).into(typeImg);
	 
     // Both branches set a drawable, so a recycled row never keeps the tick from the item it
     // showed before.
     if(position == selectedType) {
    	 selected.setImageDrawable(context.getResources().getDrawable(R.drawable.i_am_tick_on));
     }
     else {
    	 selected.setImageDrawable(context.getResources().getDrawable(R.drawable.i_am_tick_off));
     }

	return convertView;
}
}
