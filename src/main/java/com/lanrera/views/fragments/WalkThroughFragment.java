/*
 * One page of a walkthrough. newInstance records an image resource id, title and subtitle, and
 * onCreateView inflates the page, gives the title a bold and the subtitle a regular Roboto face,
 * then fills the image and both texts from the arguments bundle.
 */
package com.lanrera.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

public class WalkThroughFragment extends Fragment {

    /**
     * These mirror the title and subtitle; onCreateView overwrites them from the arguments, so the
     * values set in newInstance only last until then.
     */
    String mTitileText, mSubtitileText;


    /**
     * The image resource id, title and subtitle go into the arguments bundle so they survive
     * recreation of the fragment.
     */
    public static WalkThroughFragment newInstance(int image, String titleText, String subtitleText) {
        WalkThroughFragment walkThroughFragment = new WalkThroughFragment();
        walkThroughFragment.mTitileText = titleText;
        walkThroughFragment.mSubtitileText = subtitleText;
        Bundle b = new Bundle();
        b.putInt("image", image);
        b.putString("title", titleText);
        b.putString("subtitle", subtitleText);
        walkThroughFragment.setArguments(b);
        return walkThroughFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_walkthrough, container, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.appScreen);
        TextView lblTitle = (TextView) v.findViewById(R.id.txt_title);
        lblTitle.setTypeface(AppTypeFaceUtils.getRobotoBold(v.getContext()));

        TextView lblSubTitle = (TextView) v.findViewById(R.id.txt_sub_title);
        lblSubTitle.setTypeface(AppTypeFaceUtils.getRobotoRegular(v.getContext()));

        // The fragment must be made through newInstance, because getArguments() is null otherwise
        // and this line would throw.
        int image = getArguments().getInt("image");
        imageView.setImageResource(image);
        mTitileText = getArguments().getString("title");
        mSubtitileText = getArguments().getString("subtitle");
        lblTitle.setText(mTitileText);
        lblSubTitle.setText(mSubtitileText);
        return v;
    }
}
