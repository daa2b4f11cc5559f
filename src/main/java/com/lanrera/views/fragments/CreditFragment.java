/*
 * Shows wallet transaction history as two pager tabs, credits on page 0 and debits on page 1. The
 * pager adapter creates one HistoryFragment per page and passes the page index as its argument.
 * Each fragment builds a TabHistoryAdapter over one of two public static lists and stores it in a
 * static field. Callers can fill those lists and then call the pager adapter's
 * notifyDataSetChanged, which forwards the refresh to whichever tab adapters currently exist.
 */
package com.lanrera.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.WalletTransactionMessageDTO;
import com.lanrera.models.adapters.TabHistoryAdapter;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

public class CreditFragment {

	/**
	 * Tells TabHistoryAdapter which kind of list it shows; onCreateView pairs CREDIT with
	 * creditHistory and DEBIT with debitHistory.
	 */
	public enum TRANSACTION {
		CREDIT, DEBIT
	};

	public static class HistoryFragmentPagerAdapter extends FragmentPagerAdapter {

		public HistoryFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// getItem is called to instantiate the fragment for the given page.
		// Return a HistoryFragment (defined as a static inner class below)
		// with the page number as its lone argument.
		@Override
		public Fragment getItem(int position) {
			// The position becomes the section number that onCreateView switches on, so 0 yields
			// the credit tab and 1 the debit tab.
			return HistoryFragment.newInstance(position);
		}

		// Show 2 total pages.
		@Override
		public int getCount() {
			// Must match the cases handled in onCreateView, since a page index with no case gets a
			// list with no adapter.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Generate title based on item position
			switch (position) {
			case 0:
				return CREDITS;
			case 1:
				return DEBITS;
			case 2:
				return OTHERS;
			}
			return null;
		}

		private final String CREDITS = "CREDITS";
		private final String DEBITS = "DEBITS";
		private final String OTHERS = "OTHERS";

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// The null checks are needed because a tab's adapter is set only once its view is
			// created and is reset in onDestroyView, so a tab not yet shown or already torn down
			// is skipped.
			if (HistoryFragment.creditHistoryTab != null) {
				HistoryFragment.creditHistoryTab.notifyDataSetChanged();
			}
			if (HistoryFragment.debitHistoryTab != null) {
				HistoryFragment.debitHistoryTab.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A fragment containing a simple view.
	 */
	public static class HistoryFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";
		/**
		 * Static, so the pager adapter and callers reach the data without holding a fragment; the
		 * lists outlive any single fragment.
		 */
		public static List<WalletTransactionMessageDTO> creditHistory = new ArrayList<WalletTransactionMessageDTO>();
		public static List<WalletTransactionMessageDTO> debitHistory = new ArrayList<WalletTransactionMessageDTO>();

		/**
		 * Each holds the adapter of the tab view currently created, or null; written in
		 * onCreateView, cleared in onDestroyView, read by the pager adapter.
		 */
		private static TabHistoryAdapter creditHistoryTab;
		private static TabHistoryAdapter debitHistoryTab;

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static HistoryFragment newInstance(int sectionNumber) {
			HistoryFragment fragment = new HistoryFragment();
			Bundle args = new Bundle();
			// Kept in the arguments so the section number survives when the system recreates the
			// fragment through the empty constructor.
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public HistoryFragment() {

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_couple_credit, container, false);
			TextView textView = (TextView) rootView
					.findViewById(R.id.section_label);
			ListView lv = (ListView) rootView.findViewById(R.id.listView);
			int i = getArguments().getInt(ARG_SECTION_NUMBER);
			getString(R.string.section_format,
					getArguments().getInt(ARG_SECTION_NUMBER));
			// For example, i = 1 builds debitHistoryTab over debitHistory with DEBIT, sets it on
			// the list and labels the header "debit".
			switch (i) {
			case 0:
				creditHistoryTab = new TabHistoryAdapter(getActivity(),
						HistoryFragment.creditHistory, TRANSACTION.CREDIT);
				lv.setAdapter(creditHistoryTab);
				textView.setText("credit");
				break;
			case 1:
				debitHistoryTab = new TabHistoryAdapter(getActivity(),
						HistoryFragment.debitHistory, TRANSACTION.DEBIT);
				lv.setAdapter(debitHistoryTab);
				textView.setText("debit");
				break;
			}

			return rootView;
		}

		@Override
		public void onDestroyView() {
			ListView lv = (ListView) getView().findViewById(R.id.listView);
			// Compared by identity, so a view clears only the reference it owns; if a newer view
			// of the same tab has already replaced the adapter, the newer one is kept.
			if (lv.getAdapter() == creditHistoryTab) {
				creditHistoryTab = null;
			}
			if (lv.getAdapter() == debitHistoryTab) {
				debitHistoryTab = null;
			}
			super.onDestroyView();
		}
	}

}
