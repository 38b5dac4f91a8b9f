/*
 * Shows three lists (new, second-hand and rental houses) that share one HouseListAdapter. Tapping
 * a "more" row opens the matching full listing screen. Butter Knife wires the views and clicks in
 * onCreateView and releases them in onDestroyView.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirodex.R;
import com.mirodex.adapter.HouseListAdapter;
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.ui.activity.RentalActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.widgets.MyListView;

public class SearchAllHouseFragment extends Fragment {
    @Bind(R.id.mlv_new_house)
    MyListView mlvNewHouse;
    @Bind(R.id.mlv_old_house)
    MyListView mlvOldHouse;
    @Bind(R.id.mlv_rental_house)
    MyListView mlvRentalHouse;

    /**
     * One adapter instance backs all three lists, so they show the same rows.
     */
    private HouseListAdapter houseAdapter;

    public SearchAllHouseFragment() {
    }

    /**
     * The arguments are an empty bundle, and nothing in this class reads them.
     */
    public static SearchAllHouseFragment newInstance() {
        Bundle args = new Bundle();
        SearchAllHouseFragment fragment = new SearchAllHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_all_house, null);
        // Binding must come before the setAdapter calls, because the MyListView fields are null
        // until ButterKnife.bind fills them.
        ButterKnife.bind(this, rootView);
        houseAdapter = new HouseListAdapter(getActivity());
        mlvNewHouse.setAdapter(houseAdapter);
        mlvOldHouse.setAdapter(houseAdapter);
        mlvRentalHouse.setAdapter(houseAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the fragment stops referring to the destroyed views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_more_new_house, R.id.ll_more_old_house, R.id.ll_more_rental_house})
    public void onClick(View view) {
        switch (view.getId()) {
            // 新房更多
            case R.id.ll_more_new_house:
                Intent intentNewHouse = new Intent(getActivity(), NewOrSecondaryHouseActivity.class);
                // The same activity serves both listings, told apart by the "index" extra: 1 for
                // the new house row, 0 for the second-hand row.
                intentNewHouse.putExtra("index", 1);
                CommonUtils.startActivityIntentSlide(getActivity(), intentNewHouse);
                break;
            // 二手房 更多
            case R.id.ll_more_old_house:
                Intent intentOldHouse = new Intent(getActivity(), NewOrSecondaryHouseActivity.class);
                intentOldHouse.putExtra("index", 0);
                CommonUtils.startActivityIntentSlide(getActivity(), intentOldHouse);
                break;
            //租房
            case R.id.ll_more_rental_house:
                Intent intentRentalMore = new Intent(getActivity(), RentalActivity.class);
                // The stored city code (0 when unset) is turned into a city name, and that name
                // into an ordinal, which RentalActivity receives as "rentCityID".
                String cityNameByCode = CommonUtils.getCityNameByCode(PreferenceUtils.get("cityID", 0));
                intentRentalMore.putExtra("rentCityID", CommonUtils.getCityOrdinalByName(cityNameByCode));
                CommonUtils.startActivityIntentSlide(getActivity(), intentRentalMore);
                break;
        }
    }
}
