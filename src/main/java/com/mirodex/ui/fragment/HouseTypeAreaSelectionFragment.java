/*
 * Lets the user pick one room type and one area range from two tag lists and hands the choice to
 * the host activity. onCreateView binds the views, reads the "from" argument, installs
 * single-selection adapters and then calls loadConditions. loadConditions fills the option names
 * and keys from JSON stored in preferences under a key chosen by "from". The selection listeners
 * keep position, name and key in step, the clear button resets them, and the confirm button pushes
 * the keys and names to the host activity.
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
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.TagChoise.FlowTagLayout;
import com.mirodex.view.TagChoise.OnTagSelectListener;
import com.mirodex.view.TagChoise.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeAreaSelectionFragment extends Fragment {
    @Bind(R.id.ftl_house_type)
    FlowTagLayout ftlHouseType;
    @Bind(R.id.ftl_area)
    FlowTagLayout ftlArea;
    private TagAdapter<String> roomTypeAdapter;
    private TagAdapter<String> areaAdapter;
    private VillageConditionBean condition;
    /**
     * Parallel lists: index i of a names list and its keys list describe the same option, so one
     * selected index looks up both.
     */
    private List<String> roomTypeNames = new ArrayList<>();
    private List<String> roomTypeKeys = new ArrayList<>();
    private List<String> areaNames = new ArrayList<>();
    private List<String> areaKeys = new ArrayList<>();
    /**
     * An empty key with the name "不限" stands for no filter, both before any selection and after
     * clearing.
     */
    private String selectedRoomTypeKey = "";
    private String selectedAreaKey = "";
    private String selectedRoomTypeName = "不限";
    private String selectedAreaName = "不限";
    private int selectedRoomTypePos = 0;
    private int selectedAreaPos = 0;
    private String from = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_house_type_area_selection, null);
        ButterKnife.bind(this, rootView);
        from = (String) getArguments().get("from");
        roomTypeAdapter = new TagAdapter<>(getActivity(), selectedRoomTypePos);
        ftlHouseType.setAdapter(roomTypeAdapter);
        ftlHouseType.setTagCheckedMode(1);
        ftlHouseType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Only the first selected index is used, for the highlighted position as well as
                // the name and key.
                selectedRoomTypePos = selectedList.get(0);
                roomTypeAdapter.setSelectedPosition(selectedRoomTypePos);
                roomTypeAdapter.notifyDataSetChanged();
                selectedRoomTypeName = roomTypeNames.get(selectedList.get(0));
                selectedRoomTypeKey = roomTypeKeys.get(selectedList.get(0));
            }
        });

        areaAdapter = new TagAdapter<>(getActivity(), selectedAreaPos);
        ftlArea.setAdapter(areaAdapter);
        ftlArea.setTagCheckedMode(1);
        ftlArea.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selectedAreaPos = selectedList.get(0);
                areaAdapter.setSelectedPosition(selectedAreaPos);
                areaAdapter.notifyDataSetChanged();
                selectedAreaName = areaNames.get(selectedList.get(0));
                selectedAreaKey = areaKeys.get(selectedList.get(0));
            }
        });
        loadConditions();

        return rootView;
    }

    private void loadConditions() {
        Gson gson = new Gson();
        // "from" must be "buyHouse" or "newHouse" so that condition is parsed before the loops
        // below read it.
        if ("buyHouse".equals(from)) {
            String json = PreferenceUtils.get("village", "");
            condition = gson.fromJson(json, VillageConditionBean.class);
        } else if ("newHouse".equals(from)) {
            String json = PreferenceUtils.get("newHouse", "");
            condition = gson.fromJson(json, VillageConditionBean.class);
        }


        // Copies each option's display value and short key in the same order, keeping the two
        // lists aligned.
        for (int i = 0; i < condition.getRoomType().size(); i++) {
            roomTypeNames.add(condition.getRoomType().get(i).getValue());
            roomTypeKeys.add(condition.getRoomType().get(i).getShortKey());
        }
        roomTypeAdapter.setData(roomTypeNames);

        for (int i = 0; i < condition.getAcreage().size(); i++) {
            areaNames.add(condition.getAcreage().get(i).getValue());
            areaKeys.add(condition.getAcreage().get(i).getShortKey());
        }
        areaAdapter.setData(areaNames);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_empty_option, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_option:
                // reset selected state
                roomTypeAdapter.setSelectedPosition(-1);
                roomTypeAdapter.notifyDataSetChanged();
                areaAdapter.setSelectedPosition(-1);
                areaAdapter.notifyDataSetChanged();
                selectedRoomTypeKey = "";
                selectedAreaKey = "";
                selectedRoomTypeName = "不限";
                selectedAreaName = "不限";
                break;
            case R.id.tv_determine:
                // Any "from" other than "buyHouse" is treated as the new-house screen, so the host
                // activity must be a NewOrSecondaryHouseActivity in that case.
                if ("buyHouse".equals(from)) {
                    ((BuyHouseListActivity) getActivity()).applyRoomFilter(selectedRoomTypeKey, selectedAreaKey);
                    ((BuyHouseListActivity) getActivity()).updateSizeText(selectedRoomTypeName, selectedAreaName);
                } else {
                    ((NewOrSecondaryHouseActivity) getActivity()).applyNewHouseAreaFilter(selectedRoomTypeKey, selectedAreaKey);
                    ((NewOrSecondaryHouseActivity) getActivity()).updateSizeButton(selectedRoomTypeName, selectedAreaName);
                }
                break;
        }
    }
}
