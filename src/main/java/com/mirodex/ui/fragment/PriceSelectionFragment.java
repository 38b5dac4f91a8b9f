/*
 * Shows one single-choice group of average-price tags and passes the chosen price to whichever
 * activity opened it, as given by the 'from' argument. initData loads the condition JSON for that
 * origin and fills two parallel lists, display values and short keys, so one tag index resolves to
 * both. Choosing a tag sends the key as the filter and the value as the button label.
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

import com.google.gson.Gson;
import com.mirodex.R;
import com.mirodex.bean.VillageConditionBean;
import com.mirodex.ui.activity.BuyHouseListActivity;
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格筛选Fragment
 */

public class PriceSelectionFragment extends Fragment {

    @Bind(R.id.ftl_price)
    FlowTagLayout ftlPrice;

    private TagAdapter<String> priceAdapter;

    private List<String> priceValues = new ArrayList<>();
    private List<String> priceKeys = new ArrayList<>();
    private VillageConditionBean conditionBean;
    /**
     * 'buyHouse' routes choices to BuyHouseListActivity. Any other value, including null, routes
     * them to NewOrSecondaryHouseActivity.
     */
    private String from = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_selection, null);
        ButterKnife.bind(this, view);
        // getArguments must be non-null here. If the 'from' key is missing, from stays null and
        // the listener treats it as the non-buyHouse case.
        from = (String) getArguments().get("from");
        // The adapter starts at -1 rather than a stored index, which is the same value the feature
        // panel uses when clearing. No earlier price choice is kept to restore.
        priceAdapter = new TagAdapter<>(getActivity(), -1);
        ftlPrice.setAdapter(priceAdapter);
        ftlPrice.setTagCheckedMode(1);
        ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if ("buyHouse".equals(from)) {
                    ((BuyHouseListActivity) getActivity()).applyPriceFilter(priceKeys.get(selectedList.get(0)));
                    ((BuyHouseListActivity) getActivity()).updatePriceText(priceValues.get(selectedList.get(0)));
                } else {
                    ((NewOrSecondaryHouseActivity) getActivity()).applyNewHousePriceFilter(priceKeys.get(selectedList.get(0)));
                    ((NewOrSecondaryHouseActivity) getActivity()).updatePriceButton(priceValues.get(selectedList.get(0)));
                }
            }
        });
        initData();
        return view;
    }

    private void initData() {
        Gson gson = new Gson();
        // Only 'buyHouse', which reads 'village', and 'newHouse' load a bean. The loop below
        // dereferences conditionBean, so on first creation the origin must be one of these two.
        if ("buyHouse".equals(from)) {
            String villageString = PreferenceUtils.get("village", "");
            conditionBean = gson.fromJson(villageString, VillageConditionBean.class);
        } else if ("newHouse".equals(from)) {
            String villageString = PreferenceUtils.get("newHouse", "");
            conditionBean = gson.fromJson(villageString, VillageConditionBean.class);

        }
        priceValues.clear();
        priceKeys.clear();
        for (int i = 0; i < conditionBean.getAvgPrice().size(); i++) {
            priceValues.add(conditionBean.getAvgPrice().get(i).getValue());
            priceKeys.add(conditionBean.getAvgPrice().get(i).getShortKey());
        }
        priceAdapter.setData(priceValues);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
