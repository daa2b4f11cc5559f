/*
 * A RecyclerView adapter that binds each UserDrawableAction of the list to a nav_drawer_list_item
 * row. It uses a ViewHolder that looks up the icon and title views once, when the row is created.
 * Each bind reads the title and icon of the item at that position.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrivex.R;
import com.lanrera.models.custombean.UserDrawableAction;
import com.lanrera.utils.AppTypeFaceUtils;

import java.util.List;

/**
 * Rows of the dashboard's navigation drawer, an icon and a title each. Clicks are handled by the
 * RecyclerItemClickListener the host adds to the list.
 */
public class NavDrawerListAdapter extends RecyclerView.Adapter<NavDrawerListAdapter.ViewHolder> {

    private final Context context;
    private final List<UserDrawableAction> userDrawableActions;

    public NavDrawerListAdapter(Context context, List<UserDrawableAction> userDrawableActions) {
        this.context = context;
        this.userDrawableActions = userDrawableActions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserDrawableAction userDrawableAction = userDrawableActions.get(position);
        holder.title.setText(userDrawableAction.getTitle());
        // The typeface comes from the context given at construction and is set again on each bind.
        holder.title.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        // getResourceId gives -1 for an entry that is not a drawable; the row then has no icon.
        if (userDrawableAction.getIcon() > 0) {
            holder.icon.setImageResource(userDrawableAction.getIcon());
        } else {
            // Cleared so that a recycled row which showed another item's icon does not keep it.
            holder.icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty drawer.
        return userDrawableActions != null ? userDrawableActions.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per row in the constructor, so binding does no view lookups.
         */
        final ImageView icon;
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.nav_drawer_icon);
            title = (TextView) itemView.findViewById(R.id.nav_drawer_title);
        }
    }
}
