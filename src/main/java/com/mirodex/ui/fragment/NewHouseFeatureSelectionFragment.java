/*
 * Shows seven single-choice tag groups of new-house features and reports the chosen filter keys to
 * the hosting NewOrSecondaryHouseActivity. onCreateView creates an adapter and a listener for each
 * group, and initData then fills every group from cached condition JSON and derives a default key
 * from the stored position. Each group keeps three pieces of state in step: a list of short keys
 * parallel to the displayed labels, the chosen index, and the chosen key. The clear view resets
 * that state. The confirm view sends the seven keys, plus a count of groups not on their first
 * entry, to the activity.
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

public class NewHouseFeatureSelectionFragment extends Fragment {

    @Bind(R.id.ftl_type)
    FlowTagLayout ftlType;//特色类型
    @Bind(R.id.ftl_property_type)
    FlowTagLayout ftlPropertyType;//物业类型
    @Bind(R.id.ftl_property_right)
    FlowTagLayout ftlPropertyRight;//产权年限
    @Bind(R.id.ftl_sales_status)
    FlowTagLayout ftlSalesStatus;//销售状态
    @Bind(R.id.ftl_decoration_status)
    FlowTagLayout ftlDecorationStatus;//装修状态
    @Bind(R.id.ftl_brand_real_estate)
    FlowTagLayout ftlBrandRealEstate;//品牌地产
    @Bind(R.id.ftl_opening_time)
    FlowTagLayout ftlOpeningTime;//开盘时间
    /**
     * The fragment keeps one adapter per group so that onClick and initData can reach them.
     * onCreateView creates all seven before initData uses them.
     */
    private TagAdapter<String> typeAdapter;
    private TagAdapter<String> propertyTypeAdapter;
    private TagAdapter<String> propertyRightAdapter;
    private TagAdapter<String> sellStateAdapter;
    private TagAdapter<String> decorationAdapter;
    private TagAdapter<String> developerAdapter;
    private TagAdapter<String> openTimeAdapter;
    /**
     * These short keys are in the same order as the labels given to each adapter, so one tag index
     * selects both a label and its key. initData refills the lists each time the view is created.
     */
    private List<String> typeKeys = new ArrayList<>();
    private List<String> propertyTypeKeys = new ArrayList<>();
    private List<String> propertyRightKeys = new ArrayList<>();
    private List<String> sellStateKeys = new ArrayList<>();
    private List<String> decorationKeys = new ArrayList<>();
    private List<String> developerKeys = new ArrayList<>();
    private List<String> openTimeKeys = new ArrayList<>();
    //各项选中的 shortKey
    private String selectedType = "";
    private String selectedPropertyType = "";
    private String selectedPropertyRight = "";
    private String selectedSellState = "";
    private String selectedDecoration = "";
    private String selectedDeveloper = "";
    private String selectedOpenTime = "";
    /**
     * The chosen index for each group is kept in a field, so a rebuilt view reopens on the same
     * tag. A value of 0 means the group's first entry, and the confirm count leaves such groups
     * out.
     */
    private int typePosition = 0;
    private int propertyTypePosition = 0;
    private int propertyRightPosition = 0;
    private int sellStatePosition = 0;
    private int decorationPosition = 0;
    private int developerPosition = 0;
    private int openTimePosition = 0;
    /**
     * The count is reset to zero at the start of each confirm, so it never carries over between
     * presses.
     */
    private int selectedCount = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the root element's XML layout parameters are
        // not resolved against container.
        View view = inflater.inflate(R.layout.fragment_new_house_feature_selection, null);
        ButterKnife.bind(this, view);
        // Each adapter is created with the stored index, so a rebuilt view shows the previous
        // choice again.
        typeAdapter = new TagAdapter<>(getActivity(), typePosition);
        ftlType.setAdapter(typeAdapter);
        ftlType.setTagCheckedMode(1);
        // Only the first index in selectedList is read, so the list must hold at least one entry.
        // That index is stored, passed to the adapter and redrawn, then mapped to its key through
        // typeKeys. The six listeners below repeat this pattern, each with its own fields.
        ftlType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                typePosition = selectedList.get(0);
                // The adapter's selected index is kept equal to typePosition, so what the adapter
                // holds matches what confirm will send.
                typeAdapter.setSelectedPosition(typePosition);
                typeAdapter.notifyDataSetChanged();
                selectedType = typeKeys.get(selectedList.get(0));

            }
        });
        propertyTypeAdapter = new TagAdapter<>(getActivity(), propertyTypePosition);
        ftlPropertyType.setAdapter(propertyTypeAdapter);
        ftlPropertyType.setTagCheckedMode(1);
        ftlPropertyType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                propertyTypePosition = selectedList.get(0);
                propertyTypeAdapter.setSelectedPosition(propertyTypePosition);
                propertyTypeAdapter.notifyDataSetChanged();
                selectedPropertyType = propertyTypeKeys.get(selectedList.get(0));

            }
        });

        propertyRightAdapter = new TagAdapter<>(getActivity(), propertyRightPosition);
        ftlPropertyRight.setAdapter(propertyRightAdapter);
        ftlPropertyRight.setTagCheckedMode(1);
        ftlPropertyRight.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                propertyRightPosition = selectedList.get(0);
                propertyRightAdapter.setSelectedPosition(propertyRightPosition);
                propertyRightAdapter.notifyDataSetChanged();
                selectedPropertyRight = propertyRightKeys.get(selectedList.get(0));

            }
        });

        sellStateAdapter = new TagAdapter<>(getActivity(), sellStatePosition);
        ftlSalesStatus.setAdapter(sellStateAdapter);
        ftlSalesStatus.setTagCheckedMode(1);
        ftlSalesStatus.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                sellStatePosition = selectedList.get(0);
                sellStateAdapter.setSelectedPosition(sellStatePosition);
                sellStateAdapter.notifyDataSetChanged();
                selectedSellState = sellStateKeys.get(selectedList.get(0));

            }
        });
        decorationAdapter = new TagAdapter<>(getActivity(), decorationPosition);
        ftlDecorationStatus.setAdapter(decorationAdapter);
        ftlDecorationStatus.setTagCheckedMode(1);
        ftlDecorationStatus.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                decorationPosition = selectedList.get(0);
                decorationAdapter.setSelectedPosition(decorationPosition);
                decorationAdapter.notifyDataSetChanged();
                selectedDecoration = decorationKeys.get(selectedList.get(0));

            }
        });

        developerAdapter = new TagAdapter<>(getActivity(), developerPosition);
        ftlBrandRealEstate.setAdapter(developerAdapter);
        ftlBrandRealEstate.setTagCheckedMode(1);
        ftlBrandRealEstate.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                developerPosition = selectedList.get(0);
                developerAdapter.setSelectedPosition(developerPosition);
                developerAdapter.notifyDataSetChanged();
                selectedDeveloper = developerKeys.get(selectedList.get(0));

            }
        });

        openTimeAdapter = new TagAdapter<>(getActivity(), openTimePosition);
        ftlOpeningTime.setAdapter(openTimeAdapter);
        ftlOpeningTime.setTagCheckedMode(1);
        ftlOpeningTime.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                openTimePosition = selectedList.get(0);
                openTimeAdapter.setSelectedPosition(openTimePosition);
                openTimeAdapter.notifyDataSetChanged();
                selectedOpenTime = openTimeKeys.get(selectedList.get(0));

            }
        });
        // initData must run after all seven adapters exist, because it calls setData on each one
        // and reads the stored positions.
        initData();

        return view;
    }

    /**
     * 读取缓存的新房筛选条件，填充各标签列表，并按已存位置取每项的 shortKey
     */
    private void initData() {
        // The 'newHouse' preference must already hold the condition JSON, because bean is used
        // with no null check. Each group's key list must also be longer than its stored position.
        VillageConditionBean bean;

        Gson gson = new Gson();

        String villageString = PreferenceUtils.get("newHouse", "");
        bean = gson.fromJson(villageString, VillageConditionBean.class);
        List<String> specialTypeList = new ArrayList<>();
        // Clearing first stops a re-created view from appending a second copy of the keys behind
        // the fresh labels.
        typeKeys.clear();

        // Label and key are added in the same step, so index i in specialTypeList and in typeKeys
        // refers to the same entry. For example, tapping the third tag gives index 2, and the key
        // used is typeKeys.get(2).
        for (int i = 0; i < bean.getSpecialType().size(); i++) {
            specialTypeList.add(bean.getSpecialType().get(i).getValue());
            typeKeys.add(bean.getSpecialType().get(i).getShortKey());
        }
        // The key follows the stored position, so confirming without touching a group still
        // sends the highlighted entry's key.
        selectedType = typeKeys.get(typePosition);
        typeAdapter.setData(specialTypeList);
        List<String> propertyTypeList = new ArrayList<>();
        propertyTypeKeys.clear();
        for (int i = 0; i < bean.getPropertyType().size(); i++) {
            propertyTypeList.add(bean.getPropertyType().get(i).getValue());
            propertyTypeKeys.add(bean.getPropertyType().get(i).getShortKey());
        }
        // This uses the same derivation as the feature type. With a stored position of 0, the
        // first property type's key is sent even if the user never touches this group.
        selectedPropertyType = propertyTypeKeys.get(propertyTypePosition);
        propertyTypeAdapter.setData(propertyTypeList);
        List<String> propertyRightYearList = new ArrayList<>();
        propertyRightKeys.clear();
        for (int i = 0; i < bean.getPropertyRightYear().size(); i++) {
            propertyRightYearList.add(bean.getPropertyRightYear().get(i).getValue());
            propertyRightKeys.add(bean.getPropertyRightYear().get(i).getShortKey());
        }
        selectedPropertyRight = propertyRightKeys.get(propertyRightPosition);
        propertyRightAdapter.setData(propertyRightYearList);
        List<String> sellStateList = new ArrayList<>();
        sellStateKeys.clear();
        for (int i = 0; i < bean.getSellState().size(); i++) {
            sellStateList.add(bean.getSellState().get(i).getValue());
            sellStateKeys.add(bean.getSellState().get(i).getShortKey());

        }
        selectedSellState = sellStateKeys.get(sellStatePosition);
        sellStateAdapter.setData(sellStateList);
        List<String> decorationsList = new ArrayList<>();
        decorationKeys.clear();
        for (int i = 0; i < bean.getDecorations().size(); i++) {
            decorationsList.add(bean.getDecorations().get(i).getValue());
            decorationKeys.add(bean.getDecorations().get(i).getShortKey());

        }
        selectedDecoration = decorationKeys.get(decorationPosition);
        decorationAdapter.setData(decorationsList);
        List<String> developersList = new ArrayList<>();
        developerKeys.clear();
        for (int i = 0; i < bean.getDevelopers().size(); i++) {
            developersList.add(bean.getDevelopers().get(i).getValue());
            developerKeys.add(bean.getDevelopers().get(i).getShortKey());

        }
        selectedDeveloper = developerKeys.get(developerPosition);
        developerAdapter.setData(developersList);
        List<String> openTimelist = new ArrayList<>();
        openTimeKeys.clear();
        for (int i = 0; i < bean.getOpenTimes().size(); i++) {
            openTimelist.add(bean.getOpenTimes().get(i).getValue());
            openTimeKeys.add(bean.getOpenTimes().get(i).getShortKey());

        }
        selectedOpenTime = openTimeKeys.get(openTimePosition);
        openTimeAdapter.setData(openTimelist);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound tag layouts only. The adapters, key lists and positions stay in the
        // fragment, which lets the next onCreateView restore the choices.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tv_empty_option, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_option:
                // Clearing sets every adapter to -1 rather than to an index, empties all seven
                // keys and returns every position to 0. A confirm right after clearing therefore
                // sends seven empty strings and a count of 0. A rebuilt view instead falls back,
                // through initData, to index 0 and each group's first key.
                typeAdapter.setSelectedPosition(-1);
                typeAdapter.notifyDataSetChanged();
                propertyTypeAdapter.setSelectedPosition(-1);
                propertyTypeAdapter.notifyDataSetChanged();
                propertyRightAdapter.setSelectedPosition(-1);
                propertyRightAdapter.notifyDataSetChanged();
                sellStateAdapter.setSelectedPosition(-1);
                sellStateAdapter.notifyDataSetChanged();
                decorationAdapter.setSelectedPosition(-1);
                decorationAdapter.notifyDataSetChanged();
                developerAdapter.setSelectedPosition(-1);
                developerAdapter.notifyDataSetChanged();
                this.openTimeAdapter.setSelectedPosition(-1);
                openTimeAdapter.notifyDataSetChanged();
                selectedType = "";
                selectedPropertyType = "";
                selectedPropertyRight = "";
                selectedSellState = "";
                selectedDecoration = "";
                selectedDeveloper = "";
                selectedOpenTime = "";
                typePosition = 0;
                propertyTypePosition = 0;
                propertyRightPosition = 0;
                sellStatePosition = 0;
                decorationPosition = 0;
                developerPosition = 0;
                openTimePosition = 0;
                break;
            case R.id.tv_determine:
                // Confirm first sends the seven current keys to the host. The host must be a
                // NewOrSecondaryHouseActivity, or the cast fails. It then counts the groups whose
                // position is not 0. For example, feature type at index 2 and opening time at
                // index 1, with the rest at 0, give updateFeatureButton a count of 2.
                selectedCount = 0;
                ((NewOrSecondaryHouseActivity) getActivity()).applyNewHouseFeatureFilter(selectedType, selectedPropertyType,
                        selectedPropertyRight, selectedSellState, selectedDecoration, selectedDeveloper, selectedOpenTime);
                //统计选中了非首项的筛选条件数量
                if (typePosition != 0) {
                    selectedCount++;
                }
                if (propertyTypePosition != 0) {
                    selectedCount++;
                }
                if (propertyRightPosition != 0) {
                    selectedCount++;
                }
                if (sellStatePosition != 0) {
                    selectedCount++;
                }
                if (decorationPosition != 0) {
                    selectedCount++;
                }
                if (developerPosition != 0) {
                    selectedCount++;
                }
                if (openTimePosition != 0) {
                    selectedCount++;
                }
                ((NewOrSecondaryHouseActivity) getActivity()).updateFeatureButton(selectedCount);
                break;
        }
    }
}
