/*
 * Shows the rental source choices (不限, 个人, 中介) as a single-choice list. Each new selection sends
 * the host RentalActivity a source code and a tab label. An int "tag" argument of 3 preselects 个人.
 */
package com.mirodex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirodex.R;
import com.mirodex.adapter.SearchFilterAdapter;
import com.mirodex.ui.activity.RentalActivity;

import java.util.ArrayList;

/**
 * 租房来源
 */
public class RentSourceFragment extends Fragment {
    private View rootView;
    private ArrayList<String> sourceNames = new ArrayList<>();
    private SearchFilterAdapter adapter;
    private ListView listView;
    private int selectedIndex = 0;
    private int tag = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rent_source_fragment, null);
        // Unboxing means the arguments must carry an int "tag"; otherwise this throws.
        tag = (int) getArguments().get("tag");
        if (tag==3){
            selectedIndex = 1;
        }
        listView = (ListView) rootView.findViewById(R.id.lv1);
        // The adapter gets the preset index so the first highlight matches selectedIndex.
        // loadSources fills sourceNames after this call.
        adapter = new SearchFilterAdapter(getActivity(), sourceNames, selectedIndex);
        listView.setAdapter(adapter);
        loadSources();
        setItemListener();

        return rootView;
    }

    private void setItemListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the row that is already selected does nothing, so the activity is not
                // updated twice for the same choice.
                if (position != selectedIndex) {
                    selectedIndex = position;
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    // Position 0 clears the source and restores the default tab title. Positions 1
                    // and 2 send their codes and use their own label as the tab text, in the order
                    // set by loadSources.
                    if (position == 0) {// 不限
                        ((RentalActivity) getActivity()).setHouseSource("");
                        ((RentalActivity) getActivity()).setSourceTabText("来源");
                    } else if (position == 1) {// z21个人
                        ((RentalActivity) getActivity()).setHouseSource("z21");
                        ((RentalActivity) getActivity()).setSourceTabText(sourceNames.get(1));
                    } else if (position == 2) {// z22中介
                        ((RentalActivity) getActivity()).setHouseSource("z22");
                        ((RentalActivity) getActivity()).setSourceTabText(sourceNames.get(2));
                    }
                }
            }
        });
    }

    private void loadSources() {
        sourceNames.clear();
        sourceNames.add("不限");
        sourceNames.add("个人");
        sourceNames.add("中介");
    }
}
