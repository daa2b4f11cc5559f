/*
 * Lists pick-up points in one of two row layouts, chosen by favouriteList. Each row's button
 * either saves its point as a favourite (search list) or deletes it (favourite list) through the
 * application's REST service. On success the point is taken out of this adapter's list, the list
 * is redrawn, and an UpdateFavouritePoints event is posted on the bus so that other listeners can
 * refresh. A failed request does nothing, so the row stays.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PickUpPointsAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor with the caller's list, so removals made here also change that
	 * list.
	 */
	private List<PathPointDTO> list = new ArrayList<PathPointDTO>();
	private Context context;
	/**
	 * Fixed for the adapter's lifetime; it picks both the row layout and what the button does.
	 */
	private boolean favouriteList;

	public PickUpPointsAdapter(List<PathPointDTO> _list, Context _context, boolean _favouriteList) {
		this.list = _list;
		this.context = _context;
		this.favouriteList = _favouriteList;
	}

	@Override
	public int getCount() {
		return list.size();
	}


	public void setData(List<PathPointDTO> pathPointDTOs) {
		// Clearing happens before the reference is swapped, so the list held until now is emptied,
		// including a list the caller passed in earlier.
		list.clear();
		this.list = pathPointDTOs;
		getCount();
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		Object item = new Object();
		// A position at or past the end returns null instead of throwing; the Object created above
		// is always overwritten.
		if(list.size() > 0 && position < list.size()) {
			item = list.get(position);
		}else{
			item = null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cached in the row's tag so that a recycled row skips its findViewById lookups.
	 */
	static class ViewHolder {
		TextView text;
		ImageView image;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);

		final ViewHolder viewHolder;
		// Recycled views can be reused as they are, because favouriteList never changes and so
		// every row uses the same layout.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if(favouriteList){
				convertView = inflater.inflate(R.layout.pick_point_fav, null);
			}else {
				convertView = inflater.inflate(R.layout.pick_points_search, null);
			}

			viewHolder.image = (ImageView) convertView.findViewById(R.id.btn);
			viewHolder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final View viewToPass = convertView;

		viewHolder.text.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
		viewHolder.text.setText(Html.fromHtml(list.get(position).getName()));
		// Tags the button with the point it shows now; removeListItem compares this tag to make
		// sure the row still shows the deleted point.
		viewHolder.image.setTag(list.get(position));

		// A new listener is set on each bind, so the captured position always matches the row's
		// current point.
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!favouriteList) {
					addPointToFav(position);
				} else {
					removeListItem(viewToPass, position);
				}

			}
		});

		return convertView;
	}
	
	public void fetchFavouritePoints(){
	}
	
	protected void addPointToFav(final int position){
		// The point is read by index when the button is tapped; the callback then works only with
		// this object.
		final PathPointDTO point = list.get(position);
		YTTAppApplication.getInstance().getRestService().savePathPoint(point, new Callback<ResponseStatusCodes>() {
			
			@Override
			public void success(ResponseStatusCodes codes, Response response) {
				
				// The list may have shrunk while the request was pending, so the saved point is
				// removed by identity rather than by the index captured when the row was bound.
				if (list.contains(point)) {
					list.remove(point);
				}
				notifyDataSetChanged();
				// Posted after the list change so that listeners reloading favourites see the
				// point already removed here.
				BusProvider.getInstance().post(new AppStateEvents.UpdateFavouritePoints());

			}
			
			@Override
			public void failure(RetrofitError error) {
				
			}
		});
	}

	protected void removeListItem(final View rowView, final int position){
		

		PathPointIdDTO pathPointIdDTO = new PathPointIdDTO();
		// The point is captured now, and the callbacks below use it instead of the index, which
		// may point at another item by the time they run.
		final PathPointDTO point = list.get(position);
		pathPointIdDTO.setPathPointId(point.getPathPointId());
		
		YTTAppApplication.getInstance().getRestService().deletePathPoint(pathPointIdDTO, new Callback<ResponseStatusCodes>() {
			
			@Override
			public void success(ResponseStatusCodes codes, Response response) {
				final Animation animation = AnimationUtils.loadAnimation(rowView.getContext(), R.anim.splashfadeout);
				// While the request was pending the row view may have been recycled for another
				// point; the fade plays only if its tag is still this exact object.
				if (((ViewHolder) rowView.getTag()).image.getTag() == point) {
					rowView.startAnimation(animation);
				}
				// The Handler binds to the looper of the thread that runs the callback, and the
				// delayed removal runs there.
				Handler handle = new Handler();
				// Remove the row once the fade-out animation has had time to play
				handle.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Removal is by object, so it still works if other items were removed
						// while the request or the delay was pending.
						if (list.contains(point)) {
							list.remove(point);
						}
						notifyDataSetChanged();
						BusProvider.getInstance().post(new AppStateEvents.UpdateFavouritePoints());
						// Cancels the fade once the item is gone, so the recycled view does not
						// keep playing it.
						animation.cancel();
					}
				}, 1000);
			}
			
			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

}
