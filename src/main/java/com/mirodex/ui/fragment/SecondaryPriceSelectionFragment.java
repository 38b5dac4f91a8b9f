/*
 * Offers total-price tags for second-hand houses and applies a choice immediately. Each tap sends
 * the matching short key as the price filter, and the display value as the button label, to
 * NewOrSecondaryHouseActivity. Tags and keys come from the saved "oldHouse" JSON that
 * loadConditions reads.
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
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecondaryPriceSelectionFragment extends Fragment {

    @Bind(R.id.ftl_price) FlowTagLayout ftlPrice;
    private TagAdapter<String> priceAdapter;
    private List<String> priceValues = new ArrayList<>();
    private List<String> priceKeys = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_selection, null);
        ButterKnife.bind(this, view);

        // -1 starts with no tag highlighted. This fragment keeps no selection state and has no
        // confirm step, so the tap listener below is its only output.
        priceAdapter = new TagAdapter<>(getActivity(), -1);
        ftlPrice.setAdapter(priceAdapter);
        ftlPrice.setTagCheckedMode(1);
        ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryPriceFilter(priceKeys.get(selectedList.get(0)));
                ((NewOrSecondaryHouseActivity) getActivity()).updatePriceButton(priceValues.get(selectedList.get(0)));
            }
        });

        loadConditions();

        return view;
    }


    /**
     * 读取保存的二手房筛选条件并填充标签
     */
    private void loadConditions() {
        String oldHouseCondition = PreferenceUtils.get("oldHouse", "");
        VillageConditionBean oldHouseConditionBean = new Gson().fromJson(oldHouseCondition, VillageConditionBean.class);
        // Clearing first means a rebuilt view replaces the lists rather than appending to them, so
        // tag positions stay aligned with priceKeys.
        priceValues.clear();
        priceKeys.clear();
        // The JSON must contain a total-price list. Index i of priceValues and priceKeys describes
        // the same option.
        for (int i = 0; i < oldHouseConditionBean.getTotalPrice().size(); i++) {
            priceValues.add(oldHouseConditionBean.getTotalPrice().get(i).getValue());
            priceKeys.add(oldHouseConditionBean.getTotalPrice().get(i).getShortKey());
        }
        priceAdapter.setData(priceValues);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets ftlPrice back to null so the fragment does not hold the destroyed view.
        ButterKnife.unbind(this);
    }

}
