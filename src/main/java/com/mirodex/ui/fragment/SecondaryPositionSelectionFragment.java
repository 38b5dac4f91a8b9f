/*
 * Shows a three-column location picker whose choices become filters on the hosting activity. The
 * first list holds one label for each condition group present in JSON read from preferences. The
 * second list holds the entries of the chosen group, and the third holds sub-entries for
 * districts, metro lines and trade areas. A first-list click records the active group in
 * selectedCategory. A second-list click either sends a filter at once or fills the third list and
 * stores the parent key, and a third-list click sends that parent key with the chosen sub-key. The
 * host must be a NewOrSecondaryHouseActivity, since every filter and button update casts
 * getActivity() to it.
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
import com.mirodex.ui.activity.NewOrSecondaryHouseActivity;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondaryPositionSelectionFragment extends Fragment {

    @Bind(R.id.lv_one)
    ListView lvOne;
    @Bind(R.id.lv_two)
    ListView lvTwo;
    @Bind(R.id.lv_three)
    ListView lvThree;

    /**
     * Labels of the first list. A group's label is added only when its getter is non-null, so a
     * label's index depends on the data and is never used to pick the group.
     */
    private List<String> levelOneNames = new ArrayList<>();
    /**
     * Entries of the second list, rebuilt from the active group each time a new first-list label
     * is clicked.
     */
    private List<String> levelTwoNames = new ArrayList<>();
    private List<String> levelThreeNames = new ArrayList<>();
    /**
     * Filled together with levelThreeNames, so index i here is the key for the name at index i
     * there; the third-list click reads the key at the clicked position.
     */
    private List<String> levelThreeKeys = new ArrayList<>();

    /**
     * Last clicked first-list position, used to ignore a repeat click on the same label; it starts
     * at 0 because loadConditions fills the second list from the first group.
     */
    private int selectedLevelOne = 0;
    private int selectedLevelTwo = 0;
    private int selectedLevelThree = 0;

    /**
     * Active group of the second list: 0 distances, 1 districts, 2 metro lines, 3 functional
     * areas, 4 hot landmarks, 5 trade areas, 6 unlimiteds. It is set from the label text and read
     * by the second and third listeners to choose the getter and the filter slots.
     */
    private int selectedCategory = 0;
    /**
     * Parent keys of the district, line or trade area whose sub-entries fill the third list; the
     * third-list click sends the one matching selectedCategory.
     */
    private String selectedDistrictCode = "";
    private String selectedStationCode = "";
    private String selectedTradeAreaCode = "";
    /**
     * Second-list label shown on the position button when the chosen third-list entry is "不限"; it
     * is set only for districts, lines and trade areas.
     */
    private String selectedName = "";

    /**
     * Parsed conditions, read by the listeners on every click, so they must be loaded before any
     * list item can be clicked.
     */
    private VillageConditionBean villageCondition;

    private SearchFilterAdapter levelOneAdapter, levelTwoAdapter, levelThreeAdapter;

    /**
     * Builds the view, resets the selection, creates the three adapters and only then loads data
     * and attaches listeners; the steps depend on each other in that order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null root means the layout's root is not given parent layout params
        // here; the returned view is attached by the fragment host.
        View view = inflater.inflate(R.layout.fragment_position_selection, null);
        // The three ListView fields are null until this call, so the adapter setup below has to
        // follow it.
        ButterKnife.bind(this, view);

        // Reset every time a view is created, so the same-label check and the first highlight
        // start again from position 0.
        selectedLevelOne = 0;
        selectedLevelTwo = 0;
        selectedLevelThree = 0;
        selectedCategory = 0;
        // Each adapter is given a field list and an initial highlighted position. Those lists are
        // only cleared and appended to afterwards, never reassigned, and every change is followed
        // by notifyDataSetChanged.
        levelOneAdapter = new SearchFilterAdapter(getActivity(), levelOneNames, selectedLevelOne);
        levelTwoAdapter = new SearchFilterAdapter(getActivity(), levelTwoNames, selectedLevelTwo);
        levelThreeAdapter = new SearchFilterAdapter(getActivity(), levelThreeNames, selectedLevelThree);
        lvOne.setAdapter(levelOneAdapter);
        lvTwo.setAdapter(levelTwoAdapter);
        lvThree.setAdapter(levelThreeAdapter);

        // Has to run after the adapters exist, because it notifies them; the listeners then read
        // the villageCondition it sets.
        loadConditions();
        setupListeners();

        // The root view inflated above, with the three lists already holding their adapters.
        return view;
    }

    /**
     * 加载筛选条件
     */
    private void loadConditions() {

        // Reads the JSON stored under "oldHouse", with an empty string as the default, and parses
        // it with Gson into the condition bean.
        String villagesConditionsJson = PreferenceUtils.get("oldHouse", "");
        // Gson leaves bean fields null when the JSON has no value for them; the checks below rely
        // on that null to decide which groups exist.
        villageCondition = new Gson().fromJson(villagesConditionsJson, VillageConditionBean.class);

        // levelTwoNames is cleared further down. The third-list data is emptied here so a reload
        // shows none of the old sub-entries.
        levelOneNames.clear();
        levelThreeNames.clear();
        levelThreeKeys.clear();
        // Labels are appended in a fixed order, one for each present group. With all seven
        // non-null the list reads 附近, 区域, 地铁, 规划新区, 热门地标, 商圈, 不限购; if distances is null, each
        // later label moves up one place.
        if (villageCondition.getDistances() != null)
            levelOneNames.add("附近");

        if (villageCondition.getDistricts() != null)
            levelOneNames.add("区域");

        if (villageCondition.getLines() != null)
            levelOneNames.add("地铁");

        if (villageCondition.getFunctionalAreas() != null)
            levelOneNames.add("规划新区");

        if (villageCondition.getHotLandMarks() != null)
            levelOneNames.add("热门地标");

        if (villageCondition.getTradeAreas() != null)
            levelOneNames.add("商圈");

        // This is the last group; the first list has at most seven labels.
        if (villageCondition.getUnlimiteds() != null)
            levelOneNames.add("不限购");

        // The second list starts with the distance entries, which matches selectedCategory 0 set
        // in onCreateView.
        levelTwoNames.clear();
        // Uses the same null check as the first label, so the second list starts empty when there
        // are no distances.
        if (villageCondition.getDistances() != null)
            for (int i = 0; i < villageCondition.getDistances().size(); i++)
                levelTwoNames.add(villageCondition.getDistances().get(i).getValue());

        // levelThreeAdapter is not notified here; the third list is refreshed by the next
        // second-list click.
        levelOneAdapter.notifyDataSetChanged();
        levelTwoAdapter.notifyDataSetChanged();

    }

    /**
     * 设置监听器
     */
    private void setupListeners() {

        // The three listeners share the selection fields and are meant to be used in order: a
        // first-list click sets selectedCategory, a second-list click sets the parent code and
        // third-list keys, and a third-list click sends them.
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicking the already highlighted label does nothing, so the second list and the
                // hidden third list keep their contents.
                if (position != selectedLevelOne) {

                    selectedLevelOne = position;

                    // The group is matched by label text, not by position, because absent groups
                    // are skipped in loadConditions. For example, with distances null, position 0
                    // is 区域 and gives selectedCategory 1. The labels differ, so at most one of the
                    // seven checks matches.
                    if ("附近".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        // A label exists only if its getter was non-null at load time, so each
                        // loop here can call size() on it directly.
                        for (int i = 0; i < villageCondition.getDistances().size(); i++)
                            levelTwoNames.add(villageCondition.getDistances().get(i).getValue());
                        // Category 0 makes a second-list click send the distance key at once, with
                        // no third list.
                        selectedCategory = 0;

                    }

                    if ("区域".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getDistricts().size(); i++)
                            levelTwoNames.add(villageCondition.getDistricts().get(i).getValue());
                        // Category 1 makes a second-list click fill the third list with that
                        // district's sub-entries.
                        selectedCategory = 1;

                    }

                    if ("地铁".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getLines().size(); i++)
                            levelTwoNames.add(villageCondition.getLines().get(i).getValue());
                        // Category 2 makes a second-list click fill the third list with the
                        // stations of that line.
                        selectedCategory = 2;

                    }

                    if ("规划新区".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getFunctionalAreas().size(); i++)
                            levelTwoNames.add(villageCondition.getFunctionalAreas().get(i).getValue());
                        selectedCategory = 3;

                    }

                    if ("热门地标".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getHotLandMarks().size(); i++)
                            levelTwoNames.add(villageCondition.getHotLandMarks().get(i).getValue());
                        selectedCategory = 4;

                    }

                    if ("商圈".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getTradeAreas().size(); i++)
                            levelTwoNames.add(villageCondition.getTradeAreas().get(i).getValue());
                        // Category 5 makes a second-list click fill the third list with that trade
                        // area's sub-entries.
                        selectedCategory = 5;

                    }

                    if ("不限购".equals(levelOneNames.get(position))) {

                        levelTwoNames.clear();
                        for (int i = 0; i < villageCondition.getUnlimiteds().size(); i++)
                            levelTwoNames.add(villageCondition.getUnlimiteds().get(i).getValue());
                        selectedCategory = 6;

                    }

                    // Moves the first-list highlight, then resets the second-list highlight to
                    // position 0 for the newly loaded entries.
                    levelOneAdapter.setSelectedPosition(position);
                    levelOneAdapter.notifyDataSetChanged();

                    levelTwoAdapter.setSelectedPosition(0);
                    levelTwoAdapter.notifyDataSetChanged();

                    // INVISIBLE keeps the third column's space in the layout and hides its old
                    // entries until a second-list click refills it.
                    lvThree.setVisibility(View.INVISIBLE);

                }
            }
        });

        lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The third-list data is rebuilt on every second-list click. Categories 0, 3, 4
                // and 6 leave it empty and send their filter straight away.
                selectedLevelTwo = position;

                levelThreeNames.clear();
                levelThreeKeys.clear();

                // The activity takes ten string slots. This fragment uses slot 1 for distances, 2
                // and 3 for district and sub-district, 4 and 5 for line and station, 6 for
                // functional areas, 7 for hot landmarks, 8 and 9 for trade area and sub-area, and
                // 10 for unlimiteds, passing "" in the rest.
                switch (selectedCategory) {

                    case 0:

                        // The position indexes the getter list directly; this works because
                        // levelTwoNames was built from the same list in the same order.
                        String shortKeyA = villageCondition.getDistances().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters(shortKeyA, "", "", "", "", "", "", "", "", "");
                        ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(villageCondition.getDistances().get(position).getValue());
                        // In the cases below, the break inside each if leaves the whole switch
                        // once a key matches. The case's final break is reached only when no key
                        // matches, and the third list then stays empty.
                        break;

                    case 1:

                        // The district short key picks which sub-list of getDistrictSubs() fills
                        // the third list.
                        String shortKeyB = villageCondition.getDistricts().get(position).getShortKey();
                        // Kept for the button text in case the user later picks "不限" in the third
                        // list.
                        selectedName = levelTwoNames.get(position);

                        if ("a010".equals(shortKeyB)) {

                            // Stored so the third-list click can send the parent district together
                            // with the sub-district key.
                            selectedDistrictCode = "a010";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA010().size(); i++) {

                                // Name and key come from the same element, which keeps
                                // levelThreeNames and levelThreeKeys aligned.
                                levelThreeNames.add(villageCondition.getDistrictSubs().getA010().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA010().get(i).getShortKey());

                            }
                            break;

                        }

                        // Each remaining district key follows the same pattern; only the sub-list
                        // getter and the stored code change.
                        if ("a011".equals(shortKeyB)) {

                            selectedDistrictCode = "a011";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA011().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA011().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA011().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a099".equals(shortKeyB)) {

                            selectedDistrictCode = "a099";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA099().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA099().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA099().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a009".equals(shortKeyB)) {

                            selectedDistrictCode = "a009";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA009().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA009().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA009().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a005".equals(shortKeyB)) {

                            selectedDistrictCode = "a005";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA005().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA005().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA005().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a016".equals(shortKeyB)) {

                            selectedDistrictCode = "a016";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA016().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA016().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA016().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a006".equals(shortKeyB)) {

                            selectedDistrictCode = "a006";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA006().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA006().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA006().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a017".equals(shortKeyB)) {

                            selectedDistrictCode = "a017";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA017().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA017().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA017().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a007".equals(shortKeyB)) {

                            selectedDistrictCode = "a007";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA007().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA007().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA007().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a012".equals(shortKeyB)) {

                            selectedDistrictCode = "a012";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA012().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA012().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA012().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a002".equals(shortKeyB)) {

                            selectedDistrictCode = "a002";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA002().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA002().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA002().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a013".equals(shortKeyB)) {

                            selectedDistrictCode = "a013";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA013().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA013().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA013().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a003".equals(shortKeyB)) {

                            selectedDistrictCode = "a003";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA003().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA003().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA003().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a014".equals(shortKeyB)) {

                            selectedDistrictCode = "a014";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA014().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA014().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA014().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a004".equals(shortKeyB)) {

                            selectedDistrictCode = "a004";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA004().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA004().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA004().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("a015".equals(shortKeyB)) {

                            selectedDistrictCode = "a015";

                            for (int i = 0; i < villageCondition.getDistrictSubs().getA015().size(); i++) {

                                levelThreeNames.add(villageCondition.getDistrictSubs().getA015().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getDistrictSubs().getA015().get(i).getShortKey());

                            }
                            break;

                        }
                        // When the short key matches none of the listed districts,
                        // selectedDistrictCode keeps its previous value.
                        break;

                    case 2:

                        // Metro lines use the same scheme as districts: the line key picks a
                        // station list from getStations(), and selectedStationCode stores the line
                        // key.
                        String shortKeyC = villageCondition.getLines().get(position).getShortKey();
                        // Line label kept for the button, as for districts.
                        selectedName = levelTwoNames.get(position);

                        if ("x010".equals(shortKeyC)) {

                            selectedStationCode = "x010";

                            for (int i = 0; i < villageCondition.getStations().getX010().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX010().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX010().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x009".equals(shortKeyC)) {

                            selectedStationCode = "x009";

                            for (int i = 0; i < villageCondition.getStations().getX009().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX009().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX009().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x008".equals(shortKeyC)) {

                            selectedStationCode = "x008";

                            for (int i = 0; i < villageCondition.getStations().getX008().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX008().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX008().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x007".equals(shortKeyC)) {

                            selectedStationCode = "x007";

                            for (int i = 0; i < villageCondition.getStations().getX007().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX007().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX007().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x006".equals(shortKeyC)) {

                            selectedStationCode = "x006";

                            for (int i = 0; i < villageCondition.getStations().getX006().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX006().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX006().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x005".equals(shortKeyC)) {

                            selectedStationCode = "x005";

                            for (int i = 0; i < villageCondition.getStations().getX005().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX005().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX005().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x003".equals(shortKeyC)) {

                            selectedStationCode = "x003";

                            for (int i = 0; i < villageCondition.getStations().getX003().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX003().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX003().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x002".equals(shortKeyC)) {

                            selectedStationCode = "x002";

                            for (int i = 0; i < villageCondition.getStations().getX002().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX002().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX002().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x001".equals(shortKeyC)) {

                            selectedStationCode = "x001";

                            for (int i = 0; i < villageCondition.getStations().getX001().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX001().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX001().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x012".equals(shortKeyC)) {

                            selectedStationCode = "x012";

                            for (int i = 0; i < villageCondition.getStations().getX012().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX012().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX012().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("x011".equals(shortKeyC)) {

                            selectedStationCode = "x011";

                            for (int i = 0; i < villageCondition.getStations().getX011().size(); i++) {

                                levelThreeNames.add(villageCondition.getStations().getX011().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getStations().getX011().get(i).getShortKey());

                            }
                            break;

                        }
                        // A line key that matches none above ends here with an empty third list
                        // and an unchanged selectedStationCode.
                        break;

                    case 3:

                        // Functional areas have no sub-level, so the entry's key goes straight
                        // into slot 6 and its value into the button.
                        String shortKeyD = villageCondition.getFunctionalAreas().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", "", "", "", "", shortKeyD, "", "", "", "");
                        ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(villageCondition.getFunctionalAreas().get(position).getValue());
                        break;

                    case 4:

                        // Hot landmarks also have no sub-level; the key goes into slot 7.
                        String shortKeyE = villageCondition.getHotLandMarks().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", "", "", "", "", "", shortKeyE, "", "", "");
                        ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(villageCondition.getHotLandMarks().get(position).getValue());
                        break;

                    case 5:

                        // Trade areas work like districts, with getSubTradeAreas() as the source
                        // and selectedTradeAreaCode as the stored parent key.
                        String shortKeyF = villageCondition.getTradeAreas().get(position).getShortKey();
                        selectedName = levelTwoNames.get(position);

                        if ("m0005".equals(shortKeyF)) {

                            selectedTradeAreaCode = "m0005";

                            for (int i = 0; i < villageCondition.getSubTradeAreas().getM0005().size(); i++) {

                                levelThreeNames.add(villageCondition.getSubTradeAreas().getM0005().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0005().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("m0003".equals(shortKeyF)) {

                            selectedTradeAreaCode = "m0003";

                            for (int i = 0; i < villageCondition.getSubTradeAreas().getM0003().size(); i++) {

                                levelThreeNames.add(villageCondition.getSubTradeAreas().getM0003().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0003().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("m0001".equals(shortKeyF)) {

                            selectedTradeAreaCode = "m0001";

                            for (int i = 0; i < villageCondition.getSubTradeAreas().getM0001().size(); i++) {

                                levelThreeNames.add(villageCondition.getSubTradeAreas().getM0001().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0001().get(i).getShortKey());

                            }
                            break;

                        }

                        if ("m0002".equals(shortKeyF)) {

                            selectedTradeAreaCode = "m0002";

                            for (int i = 0; i < villageCondition.getSubTradeAreas().getM0002().size(); i++) {

                                levelThreeNames.add(villageCondition.getSubTradeAreas().getM0002().get(i).getValue());
                                levelThreeKeys.add(villageCondition.getSubTradeAreas().getM0002().get(i).getShortKey());

                            }
                            break;

                        }
                        // An unmatched trade-area key leaves the third list empty and
                        // selectedTradeAreaCode unchanged.
                        break;

                    case 6:

                        // Unlimiteds have no sub-level; the key goes into slot 10.
                        String shortKeyG = villageCondition.getUnlimiteds().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", "", "", "", "", "", "", "", "", shortKeyG);
                        ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(villageCondition.getUnlimiteds().get(position).getValue());
                        break;

                }

                // Highlights the clicked entry and resets the third-list highlight to 0 for the
                // newly filled entries.
                levelTwoAdapter.setSelectedPosition(position);
                levelTwoAdapter.notifyDataSetChanged();

                levelThreeAdapter.setSelectedPosition(0);
                levelThreeAdapter.notifyDataSetChanged();

                // Shown for every category, including those that left the third list empty.
                lvThree.setVisibility(View.VISIBLE);

            }
        });

        lvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedLevelThree = position;

                // The key at the same index as the clicked name, from the list filled alongside
                // levelThreeNames.
                String key = levelThreeKeys.get(position);

                // Only categories 1, 2 and 5 fill the third list, so only they have a case here;
                // each sends the parent code stored by the second-list click together with this
                // key.
                switch (selectedCategory) {

                    case 1:
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", selectedDistrictCode, key, "", "", "", "", "", "", "");
                        break;

                    case 2:
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", "", "", selectedStationCode, key, "", "", "", "", "");
                        break;

                    case 5:
                        ((NewOrSecondaryHouseActivity) getActivity()).applySecondaryHouseFilters("", "", "", "", "", "", "", selectedTradeAreaCode, key, "");
                        break;

                }

                // For an entry reading "不限", the button shows the parent's second-list label
                // instead. For example, choosing 不限 under a district shows that district's name.
                if (levelThreeNames.get(position).equals("不限"))
                    ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(selectedName);
                else
                    ((NewOrSecondaryHouseActivity) getActivity()).updatePositionButton(levelThreeNames.get(position));

                // Moves the third-list highlight to the chosen entry; the second-list highlight is
                // unchanged.
                levelThreeAdapter.setSelectedPosition(position);
                levelThreeAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three ListView fields once the view is torn down. The data lists and
        // villageCondition stay on the fragment, and onCreateView reloads them for a new view.
        ButterKnife.unbind(this);
    }

}
