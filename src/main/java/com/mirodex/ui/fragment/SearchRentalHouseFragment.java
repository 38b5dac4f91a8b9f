/*
 * Shows a house list. onCreateView inflates the layout, lets ButterKnife fill listview, then
 * attaches a new HouseListAdapter built from the host activity. onDestroyView releases the bound
 * view reference.
 */
package com.mirodex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirodex.R;
import com.mirodex.adapter.HouseListAdapter;
import com.mirodex.view.widgets.MyListView;

public class SearchRentalHouseFragment extends Fragment {

    @Bind(R.id.listview)
    MyListView listview;

    private HouseListAdapter adapter;


    /**
     * The Bundle is empty, so getArguments() on the new fragment returns a bundle with no extras
     * rather than null.
     */
    public static SearchRentalHouseFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchRentalHouseFragment fragment = new SearchRentalHouseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_new_house, null);
        ButterKnife.bind(this, view);

        // A fresh adapter is built on every view creation, so a recreated view never shares the
        // previous view's adapter.
        adapter = new HouseListAdapter(getActivity());
        listview.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets listview to null, so the fragment does not hold the old view
        // while it outlives it.
        ButterKnife.unbind(this);
    }
}
