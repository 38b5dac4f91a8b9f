/*
 * Drives a three-column location picker for the host activity. Column one lists the location
 * categories present in the condition JSON kept in preferences, column two lists the entries of
 * the chosen category, and column three lists sub-entries for the categories that have them. A
 * click in column one refills column two and records the category in currentLevel. A click in
 * column two either sends a filter straight to the host or fills column three with labels and a
 * parallel list of keys, and a click in column three sends the combined filter. All three
 * listeners share the item lists, selected indexes and remembered codes held in fields, and every
 * filter or label update casts getActivity to BuyHouseListActivity, so the host must be that
 * activity.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mirodex.R;
import com.mirodex.adapter.SearchFilterAdapter;
import com.mirodex.bean.VillageConditionBean;
import com.mirodex.ui.activity.BuyHouseListActivity;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置筛选选择
 */

public class PositionSelectionFragment extends Fragment {
    /**
     * Left column of category labels; the generated ViewBinder sets it, so it is null before
     * ButterKnife.bind and after unbind.
     */
    @Bind(R.id.lv_one)
    ListView lvOne;
    /**
     * Middle column showing the entries of the category picked on the left.
     */
    @Bind(R.id.lv_two)
    ListView lvTwo;
    /**
     * Right column of sub-entries; hidden whenever the left choice changes and shown again after
     * any middle click, even when it has no items.
     */
    @Bind(R.id.lv_three)
    ListView lvThree;

    // ListView数据集合
    private List<String> levelOneItems = new ArrayList<>();
    /**
     * Labels for the middle column, rebuilt by clear-and-add on each left click; like the other
     * item lists it is never reassigned, only mutated, before the matching adapter is notified.
     */
    private List<String> levelTwoItems = new ArrayList<>();
    private List<String> levelThreeItems = new ArrayList<>();
    /**
     * Short keys parallel to levelThreeItems: entry k here is the key of label k there, so both
     * lists are always cleared and filled together.
     */
    private List<String> levelThreeKeys = new ArrayList<>();

    // 当前选择的索引
    private int levelOneSelected = 0;
    /**
     * Index last clicked in the middle column; written by its listener and passed to the adapter
     * when it is constructed.
     */
    private int levelTwoSelected = 0;
    private int levelThreeSelected = 0;

    // 当前显示的左边的栏目标识（附近、区域、地铁、规划新区、热门地标、商圈、不限购）
    private int currentLevel = 0;

    // 各级别对应code
    private String districtCode = "";
    /**
     * Short key of the chosen metro line, paired with a station key in the right-column filter;
     * like districtCode and tradeAreaCode it keeps its last value when a middle click matches none
     * of the keys in its chain.
     */
    private String lineCode = "";
    /**
     * Short key of the chosen trade area, sent together with the sub-area key picked in the right
     * column.
     */
    private String tradeAreaCode = "";

    // 第二级选中的名称
    private String selectedName = "";

    /**
     * Each adapter gets its item list and a starting selected index; later selection changes go
     * through setSelectedPosition followed by notifyDataSetChanged.
     */
    private SearchFilterAdapter levelOneAdapter, levelTwoAdapter, levelThreeAdapter;

    /**
     * Parsed condition data; every listener indexes into its lists, so loadCategories must set it
     * before any click can be handled.
     */
    private VillageConditionBean villageCondition;

    /**
     * Builds the view, binds fields, attaches adapters, loads data and wires listeners; binding
     * must come first because the adapters are set on the bound ListView fields.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_position_selection, null);
        ButterKnife.bind(this, view);

        // 初始化ListView以及数据
        levelOneAdapter = new SearchFilterAdapter(getActivity(), levelOneItems, levelOneSelected);
        levelTwoAdapter = new SearchFilterAdapter(getActivity(), levelTwoItems, levelTwoSelected);
        levelThreeAdapter = new SearchFilterAdapter(getActivity(), levelThreeItems, levelThreeSelected);

        lvOne.setAdapter(levelOneAdapter);
        lvTwo.setAdapter(levelTwoAdapter);
        lvThree.setAdapter(levelThreeAdapter);

        // Loading after setAdapter lets loadCategories refresh adapters that are already attached.
        loadCategories();
        // Listeners are attached last since they read villageCondition, which loadCategories sets.
        bindListeners();

        return view;
    }

    /**
     * 加载数据到各个分类集合中
     */
    private void loadCategories() {
        // Reads the condition JSON saved under the "village" preference key; the lines that follow
        // call getters on the parsed bean directly, so it has to parse to a non-null object.
        String json = PreferenceUtils.get("village", "");
        villageCondition = new Gson().fromJson(json, VillageConditionBean.class);
        // Cleared first so a repeated call does not append duplicate labels.
        levelOneItems.clear();

        // Each category label is added only when its list exists, so left-column positions shift
        // with the data; with no distances, for example, the district label sits at index 0.
        if (villageCondition.getDistances() != null) {
            levelOneItems.add("附近");
        }

        if (villageCondition.getDistricts() != null) {
            levelOneItems.add("区域");
        }

        if (villageCondition.getLines() != null) {
            levelOneItems.add("地铁");
        }

        if (villageCondition.getFunctionalAreas() != null) {
            levelOneItems.add("规划新区");
        }

        if (villageCondition.getHotLandMarks() != null) {
            levelOneItems.add("热门地标");
        }

        if (villageCondition.getTradeAreas() != null) {
            levelOneItems.add("商圈");
        }

        if (villageCondition.getUnlimiteds() != null) {
            levelOneItems.add("不限购");
        }

        // The middle column starts with the distance entries, matching the initial currentLevel of
        // 0; when there are no distances it starts empty.
        levelTwoItems.clear();
        if (villageCondition.getDistances() != null) {
            // Copies only the display values; keys are read back from villageCondition by the same
            // index when a middle row is clicked.
            for (int i=0;i<villageCondition.getDistances().size();i++) {
                levelTwoItems.add(villageCondition.getDistances().get(i).getValue());
            }
        }

        // Only the first two adapters are refreshed because the right column has no data until a
        // middle click.
        levelOneAdapter.notifyDataSetChanged();
        levelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定选择监听器
     */
    private void bindListeners() {
        // Left click: ignored when the same index is clicked again; otherwise picks the category
        // by label text, refills the middle column and resets its highlight.
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Because levelOneSelected starts at 0, a first click on the top label does
                // nothing and the middle column keeps what loadCategories put there.
                if (i != levelOneSelected) {
                    levelOneSelected = i;

                    // 附近
                    if ("附近".equals(levelOneItems.get(i))) {
                        // Labels are matched as strings because a left index does not fix the
                        // category; currentLevel records which list the middle column now mirrors,
                        // from 0 for getDistances up to 6 for getUnlimiteds.
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getDistances().size();k++) {
                            levelTwoItems.add(villageCondition.getDistances().get(k).getValue());
                        }

                        currentLevel = 0;
                    }

                    // 区域
                    if ("区域".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getDistricts().size();k++) {
                            levelTwoItems.add(villageCondition.getDistricts().get(k).getValue());
                        }

                        // Example: with distances present, tapping index 1 matches this label and
                        // sets currentLevel to 1, which the middle listener then uses to read
                        // getDistricts.
                        currentLevel = 1;
                    }

                    // 地铁
                    if ("地铁".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getLines().size();k++) {
                            levelTwoItems.add(villageCondition.getLines().get(k).getValue());
                        }

                        // Level 2 sends later middle clicks to getLines and the station lists.
                        currentLevel = 2;
                    }

                    // 规划新区
                    if ("规划新区".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getFunctionalAreas().size();k++) {
                            levelTwoItems.add(villageCondition.getFunctionalAreas().get(k).getValue());
                        }

                        currentLevel = 3;
                    }

                    // 热门地标
                    if ("热门地标".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getHotLandMarks().size();k++) {
                            levelTwoItems.add(villageCondition.getHotLandMarks().get(k).getValue());
                        }

                        currentLevel = 4;
                    }

                    // 商圈
                    if ("商圈".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getTradeAreas().size();k++) {
                            levelTwoItems.add(villageCondition.getTradeAreas().get(k).getValue());
                        }

                        // Level 5 routes middle clicks to getTradeAreas and their sub-areas.
                        currentLevel = 5;
                    }

                    // 不限购
                    if ("不限购".equals(levelOneItems.get(i))) {
                        levelTwoItems.clear();
                        for (int k=0;k<villageCondition.getUnlimiteds().size();k++) {
                            levelTwoItems.add(villageCondition.getUnlimiteds().get(k).getValue());
                        }

                        currentLevel = 6;
                    }

                    // The left highlight moves to i and the middle highlight resets to its first
                    // row.
                    levelOneAdapter.setSelectedPosition(i);
                    levelOneAdapter.notifyDataSetChanged();
                    levelTwoAdapter.setSelectedPosition(0);
                    levelTwoAdapter.notifyDataSetChanged();

                    // Hidden because its items belong to the previous category; the right lists
                    // themselves are only cleared in the middle listener.
                    lvThree.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Middle click: clears the right column, then by currentLevel either applies a one-level
        // filter at once (levels 0, 3, 4, 6) or fills the right column from the sub-list matching
        // the clicked entry's key (levels 1, 2, 5).
        lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                levelTwoSelected = i;
                // Both right-column lists are cleared together to keep labels and keys aligned,
                // and so levels without sub-entries leave the right column empty.
                levelThreeItems.clear();
                levelThreeKeys.clear();

                // Index i is applied to the category list in villageCondition, which lines up
                // because the middle labels were copied from that same list in order.
                switch (currentLevel) {
                    case 0:
                        // The distance key goes in the first of the ten applyLocationFilter
                        // arguments with all others empty, and the entry's value becomes the shown
                        // text.
                        String shortKey = villageCondition.getDistances().get(i).getShortKey();
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter(shortKey, "", "", "", "", "", "", "", "", "");
                        ((BuyHouseListActivity)getActivity()).updatePositionText(villageCondition.getDistances().get(i).getValue());
                        break;
                    case 1:
                        String shortKey1 = villageCondition.getDistricts().get(i).getShortKey();
                        // The district name is kept so that choosing the "不限" row on the right can
                        // show it instead.
                        selectedName = levelTwoItems.get(i);
                        // The clicked district's key selects which getDistrictSubs list fills the
                        // right column and is stored as districtCode; a key absent from this chain
                        // leaves the right column empty and districtCode unchanged.
                        if ("a010".equals(shortKey1)) {
                            districtCode = "a010";
                            // Each sub-entry adds its value and short key at the same index; with
                            // three sub-entries, right rows 0 to 2 line up with levelThreeKeys
                            // entries 0 to 2.
                            for (int k=0;k<villageCondition.getDistrictSubs().getA010().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA010().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA010().get(k).getShortKey());
                            }
                        } else if ("a011".equals(shortKey1)) {
                            districtCode = "a011";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA011().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA011().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA011().get(k).getShortKey());
                            }
                        } else if ("a099".equals(shortKey1)) {
                            districtCode = "a099";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA099().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA099().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA099().get(k).getShortKey());
                            }
                        } else if ("a009".equals(shortKey1)) {
                            districtCode = "a009";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA009().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA009().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA009().get(k).getShortKey());
                            }
                        } else if ("a005".equals(shortKey1)) {
                            districtCode = "a005";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA005().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA005().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA005().get(k).getShortKey());
                            }
                        } else if ("a016".equals(shortKey1)) {
                            districtCode = "a016";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA016().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA016().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA016().get(k).getShortKey());
                            }
                        } else if ("a006".equals(shortKey1)) {
                            districtCode = "a006";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA006().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA006().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA006().get(k).getShortKey());
                            }
                        } else if ("a017".equals(shortKey1)) {
                            districtCode = "a017";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA017().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA017().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA017().get(k).getShortKey());
                            }
                        } else if ("a007".equals(shortKey1)) {
                            districtCode = "a007";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA007().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA007().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA007().get(k).getShortKey());
                            }
                        } else if ("a012".equals(shortKey1)) {
                            districtCode = "a012";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA012().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA012().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA012().get(k).getShortKey());
                            }
                        } else if ("a002".equals(shortKey1)) {
                            districtCode = "a002";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA002().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA002().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA002().get(k).getShortKey());
                            }
                        } else if ("a013".equals(shortKey1)) {
                            districtCode = "a013";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA013().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA013().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA013().get(k).getShortKey());
                            }
                        } else if ("a003".equals(shortKey1)) {
                            districtCode = "a003";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA003().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA003().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA003().get(k).getShortKey());
                            }
                        } else if ("a014".equals(shortKey1)) {
                            districtCode = "a014";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA014().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA014().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA014().get(k).getShortKey());
                            }
                        } else if ("a004".equals(shortKey1)) {
                            districtCode = "a004";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA004().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA004().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA004().get(k).getShortKey());
                            }
                        } else if ("a015".equals(shortKey1)) {
                            districtCode = "a015";
                            for (int k=0;k<villageCondition.getDistrictSubs().getA015().size();k++) {
                                levelThreeItems.add(villageCondition.getDistrictSubs().getA015().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA015().get(k).getShortKey());
                            }
                        }
                        break;
                    case 2:
                        // Metro lines work like districts: the line key picks a getStations list
                        // and is kept as lineCode for the station filter.
                        selectedName = levelTwoItems.get(i);
                        String shortKey2 = villageCondition.getLines().get(i).getShortKey();
                        if ("x010".equals(shortKey2)) {
                            lineCode = "x010";
                            for (int k=0;k<villageCondition.getStations().getX010().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX010().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX010().get(k).getShortKey());
                            }
                        } else if ("x009".equals(shortKey2)) {
                            lineCode = "x009";
                            for (int k=0;k<villageCondition.getStations().getX009().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX009().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX009().get(k).getShortKey());
                            }
                        } else if ("x008".equals(shortKey2)) {
                            lineCode = "x008";
                            for (int k=0;k<villageCondition.getStations().getX008().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX008().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX008().get(k).getShortKey());
                            }
                        } else if ("x007".equals(shortKey2)) {
                            lineCode = "x007";
                            for (int k=0;k<villageCondition.getStations().getX007().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX007().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX007().get(k).getShortKey());
                            }
                        } else if ("x006".equals(shortKey2)) {
                            lineCode = "x006";
                            for (int k=0;k<villageCondition.getStations().getX006().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX006().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX006().get(k).getShortKey());
                            }
                        } else if ("x005".equals(shortKey2)) {
                            lineCode = "x005";
                            for (int k=0;k<villageCondition.getStations().getX005().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX005().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX005().get(k).getShortKey());
                            }
                        }  else if ("x003".equals(shortKey2)) {
                            lineCode = "x003";
                            for (int k=0;k<villageCondition.getStations().getX003().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX003().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX003().get(k).getShortKey());
                            }
                        } else if ("x002".equals(shortKey2)) {
                            lineCode = "x002";
                            for (int k=0;k<villageCondition.getStations().getX002().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX002().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX002().get(k).getShortKey());
                            }
                        } else if ("x001".equals(shortKey2)) {
                            lineCode = "x001";
                            for (int k=0;k<villageCondition.getStations().getX001().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX001().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX001().get(k).getShortKey());
                            }
                        } else if ("x012".equals(shortKey2)) {
                            lineCode = "x012";
                            for (int k=0;k<villageCondition.getStations().getX012().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX012().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX012().get(k).getShortKey());
                            }
                        } else if ("x011".equals(shortKey2)) {
                            lineCode = "x011";
                            for (int k=0;k<villageCondition.getStations().getX011().size();k++) {
                                levelThreeItems.add(villageCondition.getStations().getX011().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX011().get(k).getShortKey());
                            }
                        }
                        break;
                    case 3:
                        // The functional-area key fills the sixth applyLocationFilter argument;
                        // this level has no right-column data.
                        String shortKey3 = villageCondition.getFunctionalAreas().get(i).getShortKey();
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", "", "", "", "", shortKey3, "", "", "", "");
                        ((BuyHouseListActivity)getActivity()).updatePositionText(villageCondition.getFunctionalAreas().get(i).getValue());
                        break;
                    case 4:
                        // Landmark keys go in the seventh argument and apply immediately.
                        String shortKey4 = villageCondition.getHotLandMarks().get(i).getShortKey();
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", "", "", "", "", "", shortKey4, "", "", "");
                        ((BuyHouseListActivity)getActivity()).updatePositionText(villageCondition.getHotLandMarks().get(i).getValue());
                        break;
                    case 5:
                        // Trade areas fill the right column from getSubTradeAreas for the clicked
                        // area and keep its key in tradeAreaCode.
                        String shortKey5 = villageCondition.getTradeAreas().get(i).getShortKey();
                        selectedName = levelTwoItems.get(i);
                        if ("m0005".equals(shortKey5)) {
                            tradeAreaCode = "m0005";
                            for (int k=0;k<villageCondition.getSubTradeAreas().getM0005().size();k++) {
                                levelThreeItems.add(villageCondition.getSubTradeAreas().getM0005().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0005().get(k).getShortKey());
                            }
                        } else if ("m0003".equals(shortKey5)) {
                            tradeAreaCode = "m0003";
                            for (int k=0;k<villageCondition.getSubTradeAreas().getM0003().size();k++) {
                                levelThreeItems.add(villageCondition.getSubTradeAreas().getM0003().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0003().get(k).getShortKey());
                            }
                        } else if ("m0001".equals(shortKey5)) {
                            tradeAreaCode = "m0001";
                            for (int k=0;k<villageCondition.getSubTradeAreas().getM0001().size();k++) {
                                levelThreeItems.add(villageCondition.getSubTradeAreas().getM0001().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0001().get(k).getShortKey());
                            }
                        } else if ("m0002".equals(shortKey5)) {
                            tradeAreaCode = "m0002";
                            for (int k=0;k<villageCondition.getSubTradeAreas().getM0002().size();k++) {
                                levelThreeItems.add(villageCondition.getSubTradeAreas().getM0002().get(k).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0002().get(k).getShortKey());
                            }
                        }
                        break;
                    case 6:
                        // This key fills the tenth and last filter argument.
                        String shortKey6 = villageCondition.getUnlimiteds().get(i).getShortKey();
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", "", "", "", "", "", "", "", "", shortKey6);
                        ((BuyHouseListActivity)getActivity()).updatePositionText(villageCondition.getUnlimiteds().get(i).getValue());
                        break;
                }

                // After any case the middle highlight moves to i and the right highlight resets to
                // row 0, then the right column is shown even if it is empty.
                levelTwoAdapter.setSelectedPosition(i);
                levelTwoAdapter.notifyDataSetChanged();

                levelThreeAdapter.setSelectedPosition(0);
                levelThreeAdapter.notifyDataSetChanged();

                lvThree.setVisibility(View.VISIBLE);
            }
        });

        // Right click: reads the key at the same index in levelThreeKeys and sends it together
        // with the code the middle click saved for the current level.
        lvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                levelThreeSelected = i;

                // Rows exist only after a middle click at level 1, 2 or 5, since the other cases
                // leave both lists empty, so this lookup meets only the levels handled below.
                String shortKey = levelThreeKeys.get(i);
                switch (currentLevel) {
                    // Districts: the second argument gets districtCode and the third the
                    // sub-district key.
                    case 1:
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", districtCode, shortKey, "", "", "", "", "", "", "");
                        break;
                    // Metro: the fourth argument gets lineCode and the fifth the station key.
                    case 2:
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", "", "", lineCode, shortKey, "", "", "", "", "");
                        break;
                    // Trade areas: the eighth argument gets tradeAreaCode and the ninth the
                    // sub-area key.
                    case 5:
                        ((BuyHouseListActivity)getActivity()).applyLocationFilter("", "", "", "", "", "", "", tradeAreaCode, shortKey, "");
                        break;
                }
                // A "不限" row shows the middle name saved in selectedName, so picking it under a
                // district shows that district's name rather than the row label; any other row
                // shows its own label.
                if (levelThreeItems.get(i).equals("不限")) {
                    ((BuyHouseListActivity)getActivity()).updatePositionText(selectedName);
                } else {
                    ((BuyHouseListActivity)getActivity()).updatePositionText(levelThreeItems.get(i));
                }
                // Moves the right highlight to the clicked row.
                levelThreeAdapter.setSelectedPosition(i);
                levelThreeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the three list fields through the generated binder, so nothing may reach
        // them after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
