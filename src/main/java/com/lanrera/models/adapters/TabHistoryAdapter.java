/*
 * Shows wallet transactions as rows of message text plus a label saying how long ago each one
 * happened. getView takes each transaction's timestamp and passes it to
 * getTimeDiffernceFromCurrentDate. That method measures the gap to the current clock and splits it
 * into seconds, minutes, hours and days; each later non-zero unit overwrites the label.
 * getCurrentTimeStamp is a separate formatter that the shown getView does not call.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.WalletTransactionMessageDTO;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Logging;
import com.lanrera.views.fragments.CreditFragment;
import com.cyrivex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TabHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<WalletTransactionMessageDTO> historyList;
	private CreditFragment.TRANSACTION type;
	

	public TabHistoryAdapter(Context context,

	List<WalletTransactionMessageDTO> historyList, CreditFragment.TRANSACTION mType) {
		this.context = context;
		this.historyList = historyList;
		this.type = mType;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return historyList != null ? historyList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return historyList != null ? historyList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.list_tabhistory_item, null);
		}

		WalletTransactionMessageDTO tempTabHistory = historyList.get(position);
		// Logs the whole item every time a row is bound.
		Logging.log(tempTabHistory.toString());

		TextView message = (TextView) row.findViewById(R.id.history_message);
		TextView date = (TextView) row.findViewById(R.id.date_display);
		message.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
		date.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
		message.setText(tempTabHistory.getMessage());
		// If a ParseException is thrown, the date view keeps whatever text it had, which on a
		// recycled row belongs to another transaction.
		try {
			date.setText(getTimeDiffernceFromCurrentDate(tempTabHistory.getTimeStamp()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return row;
	}

	public String getCurrentTimeStamp(Date tempTime) {
		// Pattern gives 24-hour time, two spaces, then day and month with no year, using the
		// default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm  dd-MM");
		String currentDateTime = sdf.format(tempTime);
		return currentDateTime;
	}
	
	// The largest non-zero unit (seconds, minutes, hours, days) wins
	public static String getTimeDiffernceFromCurrentDate(long timeStamp) throws ParseException{
	    // Kept only when every unit below is zero, which happens when the gap is under one second.
	    String actuaTime="0 Sec Ago";
	    Date now = new Date();
	    long difference = now.getTime() - timeStamp;
	    // A timestamp in the future is measured the same way, so it still reads "Ago".
	    if(difference<0)
	    {
	        difference=-difference;
	    }
	    // Each unit is the remainder within its own range. For 125,000 ms: seconds = 125 % 60 = 5,
	    // minutes = 2, hours = 0, days = 0, so the result is "2 Mins Ago".
	    long diffSeconds = difference / 1000 % 60;
	    if(diffSeconds!=0)
	    {
	        if(diffSeconds == 1 )
	        {
	            actuaTime= String.valueOf(diffSeconds) + " Sec Ago" ;
	        }
	        else
	        {
	            actuaTime= String.valueOf(diffSeconds) + " Secs Ago" ;
	        }
	    }
	    // A gap of exactly 60,000 ms gives 0 seconds and 1 minute, so the result is "1 Min Ago".
	    long diffMinutes = difference / (60 * 1000) % 60;
	    if(diffMinutes!=0)
	    {
	        if(diffMinutes == 1 )
	        {
	            actuaTime= String.valueOf(diffMinutes) + " Min Ago" ;
	        }
	        else
	        {
	            actuaTime= String.valueOf(diffMinutes) + " Mins Ago" ;
	        }
	    }
	    long diffHours = difference / (60 * 60 * 1000) % 24;
	    if(diffHours!=0)
	    {
	        if(diffHours == 1 )
	        {
	            actuaTime= String.valueOf(diffHours) + " Hour Ago" ;
	        }
	        else
	        {
	            actuaTime= String.valueOf(diffHours) + " Hours Ago" ;
	        }
	    }
	    // Days are not reduced by a modulo. For 90,061,000 ms every unit is 1, and the days branch
	    // runs last, so the result is "1 Day Ago".
	    long diffDays = difference / (24 * 60 * 60 * 1000);
	    if(diffDays!=0)
	    {
	        if(diffDays == 1 )
	        {
	            actuaTime= String.valueOf(diffDays) + " Day Ago" ;
	        }
	        else
	        {
	            actuaTime= String.valueOf(diffDays) + " Days Ago" ;
	        }
	    }
	    if(diffDays!=0)
	    {
	        // Gaps of 8 days or more are replaced by a fixed phrase; exactly 7 days still reads "7
	        // Days Ago".
	        if(diffDays > 7 )
	        {
	            actuaTime= "few days Ago";
	        }
	    }
	    return actuaTime;

	}
}
