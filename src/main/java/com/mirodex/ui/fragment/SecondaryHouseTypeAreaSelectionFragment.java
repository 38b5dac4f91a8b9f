/*
 * Lets the user choose a room type and an area range for second-hand houses and reports them to
 * NewOrSecondaryHouseActivity. onCreateView builds a TagAdapter with a listener for each
 * FlowTagLayout. loadConditions then fills both from the saved "oldHouse" JSON, keeping display
 * values and short keys in parallel lists. Listeners record index, key and name. Clear empties the
 * keys and restores the default names; confirm sends the keys as the filter and the names as the
 * button label.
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

public class SecondaryHouseTypeAreaSelectionFragment extends Fragment {

    @Bind(R.id.ftl_house_type) FlowTagLayout ftlHouseType;
    @Bind(R.id.ftl_area) FlowTagLayout ftlArea;
    private TagAdapter<String> houseTypeAdapter;
    private TagAdapter<String> areaAdapter;
    private List<String> roomTypeValues = new ArrayList<>();
    private List<String> roomTypeKeys = new ArrayList<>();
    private List<String> acreageValues = new ArrayList<>();
    private List<String> acreageKeys = new ArrayList<>();
    /**
     * Until a tag is tapped, the keys stay empty and the names stay "不限", and that is what confirm
     * sends. The adapters are still created with position 0 highlighted.
     */
    private String selectedHouseTypeKey = "";
    private String selectedAreaKey = "";
    private String selectedHouseTypeName = "不限";
    private String selectedAreaName = "不限";
    /**
     * These live on the fragment, so a recreated view highlights the last tapped positions. Clear
     * does not reset them.
     */
    private int selectedHouseTypeIndex = 0;
    private int selectedAreaIndex = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_type_area_selection, null);
        ButterKnife.bind(this, view);

        houseTypeAdapter = new TagAdapter<>(getActivity(), selectedHouseTypeIndex);
        ftlHouseType.setAdapter(houseTypeAdapter);
        ftlHouseType.setTagCheckedMode(1);
        ftlHouseType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // One tap position indexes both parallel lists. Position 1 takes
                // roomTypeValues.get(1) as the label and roomTypeKeys.get(1) as the filter key.
                selectedHouseTypeIndex = selectedList.get(0);
                houseTypeAdapter.setSelectedPosition(selectedHouseTypeIndex);
                houseTypeAdapter.notifyDataSetChanged();
                selectedHouseTypeName = roomTypeValues.get(selectedList.get(0));
                selectedHouseTypeKey = roomTypeKeys.get(selectedList.get(0));
            }
        });

        areaAdapter = new TagAdapter<>(getActivity(), selectedAreaIndex);
        ftlArea.setAdapter(areaAdapter);
        ftlArea.setTagCheckedMode(1);
        ftlArea.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectedAreaIndex = selectedList.get(0);
                areaAdapter.setSelectedPosition(selectedAreaIndex);
                areaAdapter.notifyDataSetChanged();
                selectedAreaName = acreageValues.get(selectedList.get(0));
                selectedAreaKey = acreageKeys.get(selectedList.get(0));
            }
        });

        loadConditions();

        return view;
    }


    /**
     * 读取保存的二手房筛选条件并填充标签
     */
    private void loadConditions() {
        // The JSON must contain the room type and acreage lists. No key is preselected here, so an
        // empty list only leaves its group without tags.
        String oldHouseCondition = PreferenceUtils.get("oldHouse", "");
        VillageConditionBean oldHouseConditionBean = new Gson().fromJson(oldHouseCondition, VillageConditionBean.class);

        for (int i = 0; i < oldHouseConditionBean.getRoomType().size(); i++) {
            roomTypeValues.add(oldHouseConditionBean.getRoomType().get(i).getValue());
            roomTypeKeys.add(oldHouseConditionBean.getRoomType().get(i).getShortKey());
        }
        houseTypeAdapter.setData(roomTypeValues);

        for (int i = 0; i < oldHouseConditionBean.getAcreage().size(); i++) {
            acreageValues.add(oldHouseConditionBean.getAcreage().get(i).getValue());
            acreageKeys.add(oldHouseConditionBean.getAcreage().get(i).getShortKey());
        }
        areaAdapter.setData(acreageValues);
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
                // Passing -1 removes both highlights, but the stored indices keep their values.
                houseTypeAdapter.setSelectedPosition(-1);
                houseTypeAdapter.notifyDataSetChanged();
                areaAdapter.setSelectedPosition(-1);
                areaAdapter.notifyDataSetChanged();
                selectedHouseTypeKey = "";
                selectedAreaKey = "";
                selectedHouseTypeName = "不限";
                selectedAreaName = "不限";
                break;
            // The keys drive the activity's filter and the names only the button text. After a
            // clear, this sends two empty keys and labels both parts "不限".
            case R.id.tv_determine: // 确定
                ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryAreaFilter(selectedHouseTypeKey, selectedAreaKey);
                ((NewOrSecondaryHouseActivity) getActivity()).updateSizeButton(selectedHouseTypeName, selectedAreaName);
                break;
        }
    }
}
