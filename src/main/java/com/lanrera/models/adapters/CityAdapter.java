/*
 * Supplies CityDTO items to a spinner-style ArrayAdapter and shows each city's name in Roboto
 * Medium. getView builds the closed view from row_of_city, and getDropDownView builds each open
 * entry from dropdown. Both inflate a new view on every call instead of reusing convertView. The
 * count and items come straight from the list passed in.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.CityDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import java.util.List;

public class CityAdapter extends ArrayAdapter<CityDTO> {

  private Activity context;
  private List<CityDTO> cityList;

  /**
   * Both this adapter and the superclass keep the list, and getCount and getItem read this
   * adapter's own reference.
   */
  public CityAdapter(Activity context, int textViewResourceId, List<CityDTO> cityList) {
    super(context, textViewResourceId, cityList);
    this.cityList = cityList;
    this.context = context;
  }

  @Override
  public int getCount() {
    return cityList.size();
  }

  @Override
  public CityDTO getItem(int position) {
    return cityList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Item IDs are just positions, so they change when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = context.getLayoutInflater();
    View spView = inflater.inflate(R.layout.row_of_city, parent, false);
    CityDTO cityDTO = cityList.get(position);
    TextView txtCityName = (TextView) spView.findViewById(R.id.txtCityName);
    txtCityName.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
    txtCityName.setText(cityDTO.getName());
    return spView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = context.getLayoutInflater();
    View dropDownView = inflater.inflate(R.layout.dropdown, parent, false);
    CityDTO cityDTO = cityList.get(position);
    TextView txtDropDownCategoryName = (TextView) dropDownView.findViewById(R.id.txtDropDownCategoryName);
    txtDropDownCategoryName.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
    txtDropDownCategoryName.setText(cityDTO.getName());
    return dropDownView;
  }

}
