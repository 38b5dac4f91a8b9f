/*
 * Lets the user pick one tag in each of four groups of second-hand house filters (house features,
 * property-right term, property-right kind, listing source) and hands the chosen short keys to the
 * host NewOrSecondaryHouseActivity. onCreateView creates a TagAdapter per FlowTagLayout and
 * installs listeners, then calls loadConditions. That method fills each adapter from the
 * "oldHouse" JSON and picks the key at the stored index. Each group keeps an index, a highlight
 * and a key in step. Clear empties keys and highlights; confirm sends the four keys and then a
 * count of groups whose index is not 0.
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
import butterknife.OnClick;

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

public class SecondaryFeatureSelectionFragment extends Fragment {

    @Bind(R.id.ftl_type) FlowTagLayout ftlType;
    @Bind(R.id.ftl_property_right) FlowTagLayout ftlPropertyRight;
    @Bind(R.id.ftl_property_right_situation) FlowTagLayout ftlPropertyRightSituation;
    @Bind(R.id.ftl_source) FlowTagLayout ftlSource;
    private TagAdapter<String> typeAdapter;
    /**
     * Drives ftlPropertyRight, whose tags are the property-right term values from
     * getPropertyRightYear(), not getPropertyRights().
     */
    private TagAdapter<String> propertyRightAdapter;
    /**
     * Drives ftlPropertyRightSituation, whose tags come from getPropertyRights().
     */
    private TagAdapter<String> propertyRightSituationAdapter;
    private TagAdapter<String> sourceAdapter;
    /**
     * Each keys list runs parallel to the display values its adapter shows: the tag at position i
     * maps to the short key at index i, and that key is what the activity receives.
     */
    private List<String> typeKeys = new ArrayList<>();
    private List<String> propertyRightYearKeys = new ArrayList<>();
    private List<String> propertyRightKeys = new ArrayList<>();
    private List<String> sourceKeys = new ArrayList<>();
    /**
     * These four keys are what confirm passes on, in this order. Clear sets all of them back to
     * empty strings.
     */
    private String selectedType = "";   // 房屋特色
    private String selectedPropertyRightYear = "";  // 产权年限
    private String selectedPropertyRight = "";  // 房屋产权
    private String selectedSource = "";     // 房源来源
    /**
     * These fields live on the fragment, not the view, so a recreated view highlights and
     * preselects the last chosen positions. Confirm counts only the groups whose index is not 0.
     */
    private int selectedTypeIndex = 0;
    private int selectedPropertyRightIndex = 0;
    private int selectedPropertyRightSituationIndex = 0;
    private int selectedSourceIndex = 0;
    /**
     * Reset to zero at the start of every confirm, so repeated confirms never accumulate.
     */
    private int selectedFilterCount = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secondary_feature_selection, null);
        ButterKnife.bind(this, view);

        // The second argument is the position highlighted at creation; it is the same index
        // loadConditions later uses to pick the initial key.
        typeAdapter = new TagAdapter<>(getActivity(), selectedTypeIndex);
        ftlType.setAdapter(typeAdapter);
        // All four layouts get mode 1, and every listener reads only selectedList.get(0), so each
        // callback is expected to carry one position.
        ftlType.setTagCheckedMode(1);
        ftlType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Index, highlight and key change together. For example, tapping the third tag
                // stores 2, highlights position 2 and takes typeKeys.get(2).
                selectedTypeIndex = selectedList.get(0);
                typeAdapter.setSelectedPosition(selectedTypeIndex);
                typeAdapter.notifyDataSetChanged();
                // loadConditions fills typeKeys before onCreateView returns the view, so the list
                // is populated by the time a tap can arrive.
                selectedType = typeKeys.get(selectedList.get(0));
            }
        });

        propertyRightAdapter = new TagAdapter<>(getActivity(), selectedPropertyRightIndex);
        ftlPropertyRight.setAdapter(propertyRightAdapter);
        ftlPropertyRight.setTagCheckedMode(1);
        ftlPropertyRight.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectedPropertyRightIndex = selectedList.get(0);
                propertyRightAdapter.setSelectedPosition(selectedPropertyRightIndex);
                propertyRightAdapter.notifyDataSetChanged();
                // The ftlPropertyRight group maps to the term keys and so writes
                // selectedPropertyRightYear, the second value confirm sends.
                selectedPropertyRightYear = propertyRightYearKeys.get(selectedList.get(0));
            }
        });

        propertyRightSituationAdapter = new TagAdapter<>(getActivity(), selectedPropertyRightSituationIndex);
        ftlPropertyRightSituation.setAdapter(propertyRightSituationAdapter);
        ftlPropertyRightSituation.setTagCheckedMode(1);
        ftlPropertyRightSituation.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectedPropertyRightSituationIndex = selectedList.get(0);
                propertyRightSituationAdapter.setSelectedPosition(selectedPropertyRightSituationIndex);
                propertyRightSituationAdapter.notifyDataSetChanged();
                // The ftlPropertyRightSituation group maps to propertyRightKeys and writes
                // selectedPropertyRight, the third value confirm sends.
                selectedPropertyRight = propertyRightKeys.get(selectedList.get(0));
            }
        });

        sourceAdapter = new TagAdapter<>(getActivity(), selectedSourceIndex);
        ftlSource.setAdapter(sourceAdapter);
        ftlSource.setTagCheckedMode(1);
        ftlSource.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectedSourceIndex = selectedList.get(0);
                sourceAdapter.setSelectedPosition(selectedSourceIndex);
                sourceAdapter.notifyDataSetChanged();
                selectedSource = sourceKeys.get(selectedList.get(0));
            }
        });

        // Must run after the four adapters exist, because it calls setData on each of them.
        loadConditions();

        return view;
    }


    /**
     * 读取保存的二手房筛选条件并填充标签
     */
    private void loadConditions() {
        // Expects "oldHouse" to hold condition JSON with every list non-empty, because the entry at
        // the stored index of each list becomes the preselected key.
        String oldHouseCondition = PreferenceUtils.get("oldHouse", "");
        // Every getter result below is used without a null check, so each of the four lists must
        // be present in the parsed JSON.
        VillageConditionBean oldHouseConditionBean = new Gson().fromJson(oldHouseCondition, VillageConditionBean.class);

        List<String> typeValues = new ArrayList<>();
        for (int i = 0; i < oldHouseConditionBean.getSpecialType().size(); i++) {
            typeValues.add(oldHouseConditionBean.getSpecialType().get(i).getValue());
            typeKeys.add(oldHouseConditionBean.getSpecialType().get(i).getShortKey());
        }
        // The key is the entry at the stored index, matching the adapter highlight.
        selectedType = typeKeys.get(selectedTypeIndex);
        // The adapter was created with selectedTypeIndex as its highlight, so the shown tag and
        // selectedType point at the same entry.
        typeAdapter.setData(typeValues);

        List<String> propertyRightYearValues = new ArrayList<>();
        for (int i = 0; i < oldHouseConditionBean.getPropertyRightYear().size(); i++) {
            propertyRightYearValues.add(oldHouseConditionBean.getPropertyRightYear().get(i).getValue());
            propertyRightYearKeys.add(oldHouseConditionBean.getPropertyRightYear().get(i).getShortKey());
        }
        // Uses selectedPropertyRightIndex because that index belongs to the term group shown in
        // ftlPropertyRight.
        selectedPropertyRightYear = propertyRightYearKeys.get(selectedPropertyRightIndex);
        propertyRightAdapter.setData(propertyRightYearValues);

        List<String> propertyRightValues = new ArrayList<>();
        for (int i = 0; i < oldHouseConditionBean.getPropertyRights().size(); i++) {
            propertyRightValues.add(oldHouseConditionBean.getPropertyRights().get(i).getValue());
            propertyRightKeys.add(oldHouseConditionBean.getPropertyRights().get(i).getShortKey());
        }
        // The situation index picks from propertyRightKeys, the same pairing the
        // ftlPropertyRightSituation listener uses.
        selectedPropertyRight = propertyRightKeys.get(selectedPropertyRightSituationIndex);
        propertyRightSituationAdapter.setData(propertyRightValues);

        List<String> sourceValues = new ArrayList<>();
        for (int i = 0; i < oldHouseConditionBean.getHouseSourceFroms().size(); i++) {
            sourceValues.add(oldHouseConditionBean.getHouseSourceFroms().get(i).getValue());
            sourceKeys.add(oldHouseConditionBean.getHouseSourceFroms().get(i).getShortKey());
        }
        selectedSource = sourceKeys.get(selectedSourceIndex);
        sourceAdapter.setData(sourceValues);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_empty_option, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_option: // 清空
                // Passing -1 removes the highlight in every group, while the indices below return
                // to 0. A confirm right after clear therefore sends four empty keys and a count of
                // 0, and a rebuilt view would highlight position 0 again.
                typeAdapter.setSelectedPosition(-1);
                typeAdapter.notifyDataSetChanged();
                propertyRightAdapter.setSelectedPosition(-1);
                propertyRightAdapter.notifyDataSetChanged();
                propertyRightSituationAdapter.setSelectedPosition(-1);
                propertyRightSituationAdapter.notifyDataSetChanged();
                sourceAdapter.setSelectedPosition(-1);
                sourceAdapter.notifyDataSetChanged();
                selectedType = "";
                selectedPropertyRightYear = "";
                selectedPropertyRight = "";
                selectedSource = "";
                selectedTypeIndex = 0;
                selectedPropertyRightIndex = 0;
                selectedPropertyRightSituationIndex = 0;
                selectedSourceIndex = 0;
                break;
            case R.id.tv_determine: // 确定
                // The keys go to the activity before counting. The count is the number of groups
                // with a non-zero index: type 2, term 0, kind 1 and source 0 give 2 for
                // updateFeatureButton.
                selectedFilterCount = 0;
                ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryFeatureFilter(selectedType, selectedPropertyRightYear, selectedPropertyRight, selectedSource);
                if (selectedTypeIndex != 0) {
                    selectedFilterCount++;
                }
                if (selectedPropertyRightIndex != 0) {
                    selectedFilterCount++;
                }
                if (selectedPropertyRightSituationIndex != 0) {
                    selectedFilterCount++;
                }
                if (selectedSourceIndex != 0) {
                    selectedFilterCount++;
                }
                ((NewOrSecondaryHouseActivity) getActivity()).updateFeatureButton(selectedFilterCount);
                break;
        }
    }
}
