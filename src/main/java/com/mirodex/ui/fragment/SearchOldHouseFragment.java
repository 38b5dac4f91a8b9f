/*
 * Shows a house list in a MyListView backed by a HouseListAdapter created from the activity alone,
 * and no data is loaded here. It inflates the fragment_search_new_house layout, binds views in
 * onCreateView and unbinds them in onDestroyView.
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

public class SearchOldHouseFragment extends Fragment {

    @Bind(R.id.listview)
    MyListView listview;

    private HouseListAdapter adapter;

    public static SearchOldHouseFragment newInstance() {
        // An empty Bundle is set as arguments, so getArguments() returns a non-null bundle later.
        Bundle args = new Bundle();
        SearchOldHouseFragment fragment = new SearchOldHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_new_house, null);
        ButterKnife.bind(this, view);
        adapter = new HouseListAdapter(getActivity());
        listview.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound listview field once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
