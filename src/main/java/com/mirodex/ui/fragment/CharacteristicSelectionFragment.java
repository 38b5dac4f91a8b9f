/*
 * Shows five single-choice tag groups whose labels and short keys come from a VillageConditionBean
 * JSON cached under the preference key "village". Each group keeps a selected index and the short
 * key at that index, and a tag tap updates both and redraws that group's adapter. The "tag"
 * argument can preselect one entry before the adapters are built. The clear button resets every
 * selection. The confirm button hands the five keys to the hosting BuyHouseListActivity, then
 * reports how many groups have a non-zero index.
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
import com.mirodex.ui.activity.BuyHouseListActivity;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicSelectionFragment extends Fragment {
    @Bind(R.id.ftl_type)
    FlowTagLayout ftlType;
    @Bind(R.id.ftl_property_type)
    FlowTagLayout ftlPropertyType;
    @Bind(R.id.ftl_property_right)
    FlowTagLayout ftlPropertyRight;
    @Bind(R.id.ftl_sales_status)
    FlowTagLayout ftlSalesStatus;
    @Bind(R.id.ftl_source)
    FlowTagLayout ftlSource;
    private TagAdapter<String> typeAdapter; //特色筛选
    private TagAdapter<String> propertyTypeAdapter; //物业类型
    private TagAdapter<String> propertyRightAdapter; //产权年限
    private TagAdapter<String> salesStatusAdapter;
    private TagAdapter<String> sourceAdapter;
    /**
     * Short keys parallel to each adapter's labels: entry i of a key list is the key for tag i in
     * the matching adapter, filled by loadVillageConditions.
     */
    private List<String> specialTypeKeys;
    private List<String> propertyTypeKeys;
    private List<String> propertyRightYearKeys;
    private List<String> sellStateKeys;
    private List<String> resTypeKeys;
    /**
     * Chosen short key per group. It is empty until a tag is tapped, unless a preset applies, and
     * clearing makes it empty again. Confirm passes these keys on as they are.
     */
    private String typeKey = "";
    private String propertyTypeKey = "";
    private String propertyRightKey = "";
    private String salesStatusKey = "";
    private String sourceKey = "";
    /**
     * Selected tag position per group. Confirm treats 0 as unset when counting, so choosing the
     * first tag of a group is not counted as a filter.
     */
    private int typeIndex = 0; //特色筛选
    private int propertyTypeIndex = 0; //物业类型
    private int propertyRightIndex = 0; //产权年限
    private int salesStatusIndex = 0;
    private int sourceIndex = 0;
    /**
     * Value of the "tag" argument, read in onCreateView to pick a preset.
     */
    private int tagType = 0;
    /**
     * Count reported on the last confirm; it is reset to 0 before each count.
     */
    private int filterCount = 0;

    /**
     * The key lists are created once per fragment, so loadVillageConditions clears and refills the
     * same lists each time the view is created.
     */
    public CharacteristicSelectionFragment() {
        specialTypeKeys = new ArrayList<>();
        propertyTypeKeys = new ArrayList<>();
        propertyRightYearKeys = new ArrayList<>();
        sellStateKeys = new ArrayList<>();
        resTypeKeys = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_characteristic_selection, null);
        // Binding must come before any use of the ftl fields below; the binding is released in
        // onDestroyView.
        ButterKnife.bind(this, view);
        // Requires an argument bundle holding an Integer under "tag"; a missing bundle or key
        // makes this line throw.
        tagType = (Integer) getArguments().get("tag");
        // Tags 2 and 3 preselect a property type, and 4 and 5 a special type. Any other value
        // leaves every index at 0 and every key empty. Example: tag 2 gives propertyTypeIndex 3
        // with key "w402", and that key must sit at position 3 of the cached property types.
        if (tagType == 2) {
            propertyTypeIndex = 3;
            propertyTypeKey = "w402";
        } else if (tagType == 3) {
            propertyTypeIndex = 2;
            propertyTypeKey = "w403";
        } else if (tagType == 4) {
            typeIndex = 2;
            typeKey = "h208";
        } else if (tagType == 5) {
            typeIndex = 1;
            typeKey = "h221";
        }
        // Each group is built the same way: an adapter given its starting index, so a preset tag
        // is drawn selected, then tag-checked mode 1 and a selection listener.
        typeAdapter = new TagAdapter<>(getActivity(), typeIndex);
        ftlType.setAdapter(typeAdapter);
        ftlType.setTagCheckedMode(1);
        ftlType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Only the first selected position is used, so selectedList must hold at least one
                // entry. Example: tapping the third tag gives [2], so typeIndex becomes 2 and
                // typeKey becomes specialTypeKeys.get(2).
                typeIndex = selectedList.get(0);
                typeAdapter.setSelectedPosition(typeIndex);
                typeAdapter.notifyDataSetChanged();
                typeKey = specialTypeKeys.get(selectedList.get(0));
            }
        });

        // Property type group, keyed from propertyTypeKeys with the same listener pattern.
        propertyTypeAdapter = new TagAdapter<>(getActivity(), propertyTypeIndex);
        ftlPropertyType.setAdapter(propertyTypeAdapter);
        ftlPropertyType.setTagCheckedMode(1);
        ftlPropertyType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                propertyTypeIndex = selectedList.get(0);
                propertyTypeAdapter.setSelectedPosition(propertyTypeIndex);
                propertyTypeAdapter.notifyDataSetChanged();
                propertyTypeKey = propertyTypeKeys.get(selectedList.get(0));
            }
        });

        // Property right group, keyed from propertyRightYearKeys.
        propertyRightAdapter = new TagAdapter<>(getActivity(), propertyRightIndex);
        ftlPropertyRight.setAdapter(propertyRightAdapter);
        ftlPropertyRight.setTagCheckedMode(1);
        ftlPropertyRight.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                propertyRightIndex = selectedList.get(0);
                propertyRightAdapter.setSelectedPosition(propertyRightIndex);
                propertyRightAdapter.notifyDataSetChanged();
                propertyRightKey = propertyRightYearKeys.get(selectedList.get(0));
            }
        });

        // Sales status group, keyed from sellStateKeys.
        salesStatusAdapter = new TagAdapter<>(getActivity(), salesStatusIndex);
        ftlSalesStatus.setAdapter(salesStatusAdapter);
        ftlSalesStatus.setTagCheckedMode(1);
        ftlSalesStatus.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                salesStatusIndex = selectedList.get(0);
                salesStatusAdapter.setSelectedPosition(salesStatusIndex);
                salesStatusAdapter.notifyDataSetChanged();
                salesStatusKey = sellStateKeys.get(selectedList.get(0));
            }
        });

        // Source group, keyed from resTypeKeys.
        sourceAdapter = new TagAdapter<>(getActivity(), sourceIndex);
        ftlSource.setAdapter(sourceAdapter);
        ftlSource.setTagCheckedMode(1);
        ftlSource.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                sourceIndex = selectedList.get(0);
                sourceAdapter.setSelectedPosition(sourceIndex);
                sourceAdapter.notifyDataSetChanged();
                sourceKey = resTypeKeys.get(selectedList.get(0));
            }
        });
        // Runs only after all five adapters exist, because it writes their data.
        loadVillageConditions();
        return view;
    }

    private void loadVillageConditions() {
        // Expects a VillageConditionBean JSON to be stored under "village" already; the bean and
        // its five lists are used below without null checks.
        String json = PreferenceUtils.get("village", "");
        VillageConditionBean bean = new Gson().fromJson(json, VillageConditionBean.class);
        // The lists outlive the view, so clearing them keeps each key list the same length as its
        // labels when the view is recreated.
        specialTypeKeys.clear();
        propertyTypeKeys.clear();
        propertyRightYearKeys.clear();
        sellStateKeys.clear();
        resTypeKeys.clear();
        List<String> specialTypes = new ArrayList<>();
        // Each loop adds the label and the short key together, keeping position i aligned between
        // the adapter data and its key list.
        for (int i = 0; i < bean.getSpecialType().size(); i++) {
            specialTypes.add(bean.getSpecialType().get(i).getValue());
            specialTypeKeys.add(bean.getSpecialType().get(i).getShortKey());
        }
        typeAdapter.setData(specialTypes);
        List<String> propertyTypes = new ArrayList<>();
        for (int i = 0; i < bean.getPropertyType().size(); i++) {
            propertyTypes.add(bean.getPropertyType().get(i).getValue());
            propertyTypeKeys.add(bean.getPropertyType().get(i).getShortKey());
        }
        propertyTypeAdapter.setData(propertyTypes);
        List<String> propertyRights = new ArrayList<>();
        for (int i = 0; i < bean.getPropertyRightYear().size(); i++) {
            propertyRights.add(bean.getPropertyRightYear().get(i).getValue());
            propertyRightYearKeys.add(bean.getPropertyRightYear().get(i).getShortKey());
        }
        propertyRightAdapter.setData(propertyRights);
        List<String> salesStatus = new ArrayList<>();
        for (int i = 0; i < bean.getSellState().size(); i++) {
            salesStatus.add(bean.getSellState().get(i).getValue());
            sellStateKeys.add(bean.getSellState().get(i).getShortKey());
        }
        salesStatusAdapter.setData(salesStatus);
        List<String> source = new ArrayList<>();
        for (int i = 0; i < bean.getResTypes().size(); i++) {
            source.add(bean.getResTypes().get(i).getValue());
            resTypeKeys.add(bean.getResTypes().get(i).getShortKey());
        }
        sourceAdapter.setData(source);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the adapters, keys and indices stay in the fragment.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_empty_option, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_option:
                // Passing -1 clears each group's drawn selection. The stored indices go back to 0,
                // not -1, so a confirm right after clearing counts zero filters and sends five
                // empty keys.
                typeAdapter.setSelectedPosition(-1);
                typeAdapter.notifyDataSetChanged();
                propertyTypeAdapter.setSelectedPosition(-1);
                propertyTypeAdapter.notifyDataSetChanged();
                propertyRightAdapter.setSelectedPosition(-1);
                propertyRightAdapter.notifyDataSetChanged();
                salesStatusAdapter.setSelectedPosition(-1);
                salesStatusAdapter.notifyDataSetChanged();
                sourceAdapter.setSelectedPosition(-1);
                sourceAdapter.notifyDataSetChanged();
                typeKey = "";
                propertyTypeKey = "";
                propertyRightKey = "";
                salesStatusKey = "";
                sourceKey = "";
                typeIndex = 0;
                propertyTypeIndex = 0;
                propertyRightIndex = 0;
                salesStatusIndex = 0;
                sourceIndex = 0;
                break;
            case R.id.tv_determine:
                // The keys are sent before counting, and the host must be a BuyHouseListActivity
                // for either cast to succeed. Example: with typeIndex 2, sourceIndex 1 and the
                // rest 0, filterCount ends at 2.
                filterCount = 0;
                ((BuyHouseListActivity) getActivity()).applyFeatureFilter(typeKey, propertyTypeKey, propertyRightKey, salesStatusKey, sourceKey);
                if (typeIndex != 0) filterCount++;
                if (propertyTypeIndex != 0) filterCount++;
                if (propertyRightIndex != 0) filterCount++;
                if (salesStatusIndex != 0) filterCount++;
                if (sourceIndex != 0) filterCount++;
                ((BuyHouseListActivity) getActivity()).updateFeatureText(filterCount);
                break;
        }
    }
}
