/*
 * Feeds a spinner from a list of country-code entries and shows each entry's value text in the
 * closed spinner row and in the drop-down list, both in the regular Roboto typeface. The
 * constructor keeps a reference to the caller's list, which must not be null because getCount
 * calls size on it. getCount, getItem and both view methods all read from that list. The id of
 * each item is its position.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.CountryCodeDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeSpinnerAdapter extends BaseAdapter {
	Activity activity;
	private List<CountryCodeDTO> mData = new ArrayList<>();

	public CountryCodeSpinnerAdapter(Activity activity, List<CountryCodeDTO> countryCodes) {
		this.activity = activity;
		mData = countryCodes;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public CountryCodeDTO getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View row = convertView;

		// A new row is inflated only when no recycled view is offered; otherwise the recycled
		// row's text view is reused and its text is overwritten below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			row = inflater.inflate(R.layout.row, parent, false);
		}

		CountryCodeDTO item = getItem(pos);
		TextView txtDropDownCategoryName = (TextView) row.findViewById(R.id.txtCategoryName);
		txtDropDownCategoryName.setTypeface(AppTypeFaceUtils.getRobotoRegular(activity.getApplicationContext()));
		txtDropDownCategoryName.setText(item.getValue());

		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Unlike getView, this ignores convertView and inflates a fresh drop-down row on every
		// call.
		View v = activity.getLayoutInflater().inflate(R.layout.dropdown, parent, false);
		CountryCodeDTO item = getItem(position);
		TextView txtDropDownCategoryName = (TextView) v.findViewById(R.id.txtDropDownCategoryName);
		txtDropDownCategoryName.setText(item.getValue());
		txtDropDownCategoryName.setTypeface(AppTypeFaceUtils.getRobotoRegular(activity.getApplicationContext()));
		return v;
	}
}
