/*
 * Shows a three-column location filter for new houses, built from a JSON conditions object read
 * from preferences under the key newHouse. The first column lists only the categories whose data
 * is present. The second lists the entries of the chosen category, and the third lists sub-entries
 * for the district, metro line and trade area categories. Shared fields carry the choice from one
 * column's click handler to the next: currentLevel, the saved group keys, and the parallel label
 * and code lists. A final choice goes to the hosting NewOrSecondaryHouseActivity through
 * applyNewHouseFilters and updatePositionButton, so the fragment only works inside that activity.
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

public class NewHousePositionSelectionFrgment extends Fragment{

    /**
     * All three lists are bound by ButterKnife.bind in onCreateView and cleared by
     * ButterKnife.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.lv_one)
    ListView lvOne;

    @Bind(R.id.lv_two)
    ListView lvTwo;

    @Bind(R.id.lv_three)
    ListView lvThree;

    /**
     * There is one adapter per column, and each is given its column's list and that column's
     * starting selected index when it is created.
     */
    private SearchFilterAdapter adapterOne,adapterTwo,adapterThree;

    /**
     * Holds the first-column labels in a fixed order, but only for categories present in
     * conditions, so a row's position need not equal its currentLevel value.
     */
    private List<String> levelOneItems = new ArrayList<>();
    /**
     * Holds the second-column labels, copied from the chosen category's entries in the order
     * conditions holds them.
     */
    private List<String> levelTwoItems = new ArrayList<>();
    /**
     * Holds the third-column labels; levelThreeCodes holds, at the same index, the short key sent
     * as the filter code for that label, so the two lists must always be filled and cleared
     * together.
     */
    private List<String> levelThreeItems = new ArrayList<>();
    private List<String> levelThreeCodes = new ArrayList<>();

    /**
     * Each index records the last clicked row in its column; selectedOne also drives the guard
     * that ignores a repeat tap on the current first-column row.
     */
    private int selectedOne = 0,selectedTwo = 0,selectedThree = 0;

    /**
     * Every click handler reads its entries from these parsed conditions, so they must be loaded
     * before any list can be clicked.
     */
    private VillageConditionBean conditions;

    // first-level category shown in the second list: 0 nearby, 1 district, 2 metro line,
    // 3 functional area, 4 hot landmark, 5 trade area, 6 unlimited
    private int currentLevel = 0;

    /**
     * The first three values hold the group key chosen on the second level for districts, metro
     * lines and trade areas, and are sent with the third-level code when a sub-entry is tapped.
     * selectedValue keeps the second-level label, which the button shows when the sub-entry is 不限.
     */
    private String selectedDistrictSub = "", selectedStationCode = "", selectedSubTradeArea = "", selectedValue = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view unattached; it is returned for the fragment
        // manager to add.
        View view = inflater.inflate(R.layout.fragment_new_house_position_selection,null);
        ButterKnife.bind(this, view);

        // The adapters must exist before loadConditions runs, because it calls setSelectedPosition
        // and notifyDataSetChanged on them.
        adapterOne = new SearchFilterAdapter(getActivity(),levelOneItems,selectedOne);
        adapterTwo = new SearchFilterAdapter(getActivity(),levelTwoItems,selectedTwo);
        adapterThree = new SearchFilterAdapter(getActivity(),levelThreeItems,selectedThree);

        lvOne.setAdapter(adapterOne);
        lvTwo.setAdapter(adapterTwo);
        lvThree.setAdapter(adapterThree);

        // Fills the lists in place, and the adapters are refreshed with notifyDataSetChanged
        // rather than rebuilt.
        loadConditions();

        // Listeners are set last so that every handler reads the conditions that loadConditions
        // has just parsed.
        setListeners();

        return view;
    }

    /**
     * Parses the conditions saved under newHouse and rebuilds the first column from the categories
     * that are non-null. It then starts the second column on the first category, with the
     * first-column selection reset to row 0.
     */
    private void loadConditions() {

        String str = PreferenceUtils.get("newHouse","");
        conditions = new Gson().fromJson(str, VillageConditionBean.class);

        // Categories are added in the same order as their currentLevel numbers, with null ones
        // skipped. For example, with only districts and lines present, the list holds the district
        // and metro labels at rows 0 and 1, while their currentLevel values are 1 and 2.
        levelOneItems.clear();
        if(conditions.getDistances() != null){
            levelOneItems.add("附近");
        }

        if(conditions.getDistricts() != null){
            levelOneItems.add("区域");
        }

        if(conditions.getLines() != null){
            levelOneItems.add("地铁");
        }

        if(conditions.getFunctionalAreas() != null){
            levelOneItems.add("规划新区");
        }

        if(conditions.getHotLandMarks() != null){
            levelOneItems.add("热门地标");
        }

        if(conditions.getTradeAreas() != null){
            levelOneItems.add("商圈");
        }

        if(conditions.getUnlimiteds() != null){
            levelOneItems.add("不限购");
        }

        // Fills the second column from distances to agree with selectedOne = 0 and currentLevel =
        // 0. Without distances it starts empty.
        levelTwoItems.clear();
        selectedOne = 0;
        currentLevel = 0;
        // Highlights row 0 in the first column so the display matches selectedOne.
        adapterOne.setSelectedPosition(0);
        if (conditions.getDistances() != null) {
            for (int i = 0; i < conditions.getDistances().size(); i++){
                levelTwoItems.add(conditions.getDistances().get(i).getValue());
            }
        }
        // Only the first two adapters are refreshed here; the third list and its adapter are left
        // as they were.
        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
    }

    /**
     * Each column's listener feeds the next. The first picks the category and fills the second
     * list. The second either applies a filter at once or fills the third list. The third applies
     * the sub-level filter.
     */
    private void setListeners() {
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing, so the second list and
                // the third list's visibility stay unchanged.
                if(position != selectedOne){
                    selectedOne = position;

                    // Each branch matches the row's label rather than its position, because
                    // levelOneItems skips absent categories; with no distances, row 0 is the
                    // district label and still sets currentLevel to 1. At most one branch matches,
                    // and it reloads levelTwoItems from the matching list in conditions.
                    if ("附近".equals(levelOneItems.get(position))) {
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getDistances().size(); i++){
                            levelTwoItems.add(conditions.getDistances().get(i).getValue());
                        }
                        currentLevel = 0;
                    }
                    if ("区域".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getDistricts().size(); i++) {
                            levelTwoItems.add(conditions.getDistricts().get(i).getValue());
                        }
                        currentLevel = 1;
                    }
                    if ("地铁".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getLines().size(); i++) {
                            levelTwoItems.add(conditions.getLines().get(i).getValue());
                        }
                        currentLevel = 2;
                    }
                    if ("规划新区".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getFunctionalAreas().size(); i++) {
                            levelTwoItems.add(conditions.getFunctionalAreas().get(i).getValue());
                        }
                        currentLevel = 3;
                    }
                    if ("热门地标".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getHotLandMarks().size(); i++) {
                            levelTwoItems.add(conditions.getHotLandMarks().get(i).getValue());
                        }
                        currentLevel = 4;
                    }
                    if ("商圈".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getTradeAreas().size(); i++) {
                            levelTwoItems.add(conditions.getTradeAreas().get(i).getValue());
                        }
                        currentLevel = 5;
                    }
                    if ("不限购".equals(levelOneItems.get(position))){
                        levelTwoItems.clear();
                        for (int i = 0; i < conditions.getUnlimiteds().size(); i++) {
                            levelTwoItems.add(conditions.getUnlimiteds().get(i).getValue());
                        }
                        currentLevel = 6;
                    }

                    adapterOne.setSelectedPosition(position);
                    adapterOne.notifyDataSetChanged();

                    // Moves the second list's highlight back to row 0 for the new category's
                    // entries.
                    adapterTwo.setSelectedPosition(0);
                    adapterTwo.notifyDataSetChanged();

                    // The third list is hidden because its contents belong to the previous
                    // category's entry; the next second-level click makes it visible again.
                    lvThree.setVisibility(View.INVISIBLE);
                }

            }
        });

        lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The switch below reads the entry at this same position from the conditions list
                // that matches currentLevel. That entry lines up with levelTwoItems because both
                // were filled in the same order.
                selectedTwo = position;

                // Both lists are cleared together so they keep the same length and indexing;
                // categories with no third level leave them empty.
                levelThreeItems.clear();
                levelThreeCodes.clear();

                switch (currentLevel){
                    case 0:
                        // The nearby, functional area, hot landmark and unlimited categories have
                        // no third level, so their cases apply the filter at once. The entry's
                        // short key goes into that category's own argument slot of
                        // applyNewHouseFilters, the first slot here, with every other slot empty.
                        // The entry's label goes to the position button.
                        String parameter = conditions.getDistances().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters(parameter,"","","","","","","","","");
                        ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(conditions.getDistances().get(position).getValue());
                        break;
                    case 1:
                        // Districts need a third level. The entry's short key picks which
                        // districtSubs group to list and is kept in selectedDistrictSub for the
                        // third-level click. selectedValue keeps the district label for the case
                        // where a 不限 sub-entry is chosen.
                        String strThree = conditions.getDistricts().get(position).getShortKey();

                        selectedValue = levelTwoItems.get(position);

                        // At most one of these comparisons matches, and it copies that group's
                        // labels and short keys side by side into the third-level lists. A short
                        // key with no matching comparison leaves both lists empty and
                        // selectedDistrictSub holding its previous value.
                        if ("a010".equals(strThree)){
                            selectedDistrictSub = "a010";
                            for (int i = 0; i < conditions.getDistrictSubs().getA010().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA010().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA010().get(i).getShortKey());
                            }
                        }
                        if ("a011".equals(strThree)){
                            selectedDistrictSub = "a011";
                            for (int i = 0; i < conditions.getDistrictSubs().getA011().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA011().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA011().get(i).getShortKey());
                            }
                        }
                        if ("a099".equals(strThree)){
                            selectedDistrictSub = "a099";
                            for (int i = 0; i < conditions.getDistrictSubs().getA099().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA099().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA099().get(i).getShortKey());
                            }
                        }
                        if ("a009".equals(strThree)){
                            selectedDistrictSub = "a009";
                            for (int i = 0; i < conditions.getDistrictSubs().getA009().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA009().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA009().get(i).getShortKey());
                            }
                        }
                        if ("a005".equals(strThree)){
                            selectedDistrictSub = "a005";
                            for (int i = 0; i < conditions.getDistrictSubs().getA005().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA005().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA005().get(i).getShortKey());
                            }
                        }
                        if ("a016".equals(strThree)){
                            selectedDistrictSub = "a016";
                            for (int i = 0; i < conditions.getDistrictSubs().getA016().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA016().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA016().get(i).getShortKey());
                            }
                        }
                        if ("a006".equals(strThree)) {
                            selectedDistrictSub = "a006";
                            for (int i = 0; i < conditions.getDistrictSubs().getA006().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA006().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA006().get(i).getShortKey());
                            }
                        }
                        if ("a017".equals(strThree)){
                            selectedDistrictSub = "a017";
                            for (int i = 0; i < conditions.getDistrictSubs().getA017().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA017().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA017().get(i).getShortKey());
                            }
                        }
                        if ("a007".equals(strThree)){
                            selectedDistrictSub = "a007";
                            for (int i = 0; i < conditions.getDistrictSubs().getA007().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA007().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA007().get(i).getShortKey());
                            }
                        }
                        if ("a012".equals(strThree)){
                            selectedDistrictSub = "a012";
                            for (int i = 0; i < conditions.getDistrictSubs().getA012().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA012().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA012().get(i).getShortKey());
                            }
                        }
                        if ("a002".equals(strThree)){
                            selectedDistrictSub = "a002";
                            for (int i = 0; i < conditions.getDistrictSubs().getA002().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA002().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA002().get(i).getShortKey());
                            }
                        }
                        if ("a013".equals(strThree)){
                            selectedDistrictSub = "a013";
                            for (int i = 0; i < conditions.getDistrictSubs().getA013().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA013().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA013().get(i).getShortKey());
                            }
                        }
                        if ("a003".equals(strThree)){
                            selectedDistrictSub = "a003";
                            for (int i = 0; i < conditions.getDistrictSubs().getA003().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA003().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA003().get(i).getShortKey());
                            }
                        }
                        if ("a014".equals(strThree)){
                            selectedDistrictSub = "a014";
                            for (int i = 0; i < conditions.getDistrictSubs().getA014().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA014().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA014().get(i).getShortKey());
                            }
                        }
                        if ("a004".equals(strThree)){
                            selectedDistrictSub = "a004";
                            for (int i = 0; i < conditions.getDistrictSubs().getA004().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA004().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA004().get(i).getShortKey());
                            }
                        }
                        if ("a015".equals(strThree)){
                            selectedDistrictSub = "a015";
                            for (int i = 0; i < conditions.getDistrictSubs().getA015().size(); i++) {
                                levelThreeItems.add(conditions.getDistrictSubs().getA015().get(i).getValue());
                                levelThreeCodes.add(conditions.getDistrictSubs().getA015().get(i).getShortKey());
                            }
                        }
                        break;
                    case 2:
                        // Metro lines follow the district pattern. The line's short key picks a
                        // group from stations and is stored in selectedStationCode, and that
                        // group's station labels and codes fill the third list.
                        String strFour = conditions.getLines().get(position).getShortKey();
                        selectedValue = levelTwoItems.get(position);

                        // As with districts, a line key with no matching comparison leaves the
                        // third list empty and selectedStationCode unchanged.
                        if ("x010".equals(strFour)){
                            selectedStationCode = "x010";
                            for (int i = 0; i < conditions.getStations().getX010().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX010().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX010().get(i).getShortKey());
                            }
                        }
                        if ("x009".equals(strFour)){
                            selectedStationCode = "x009";
                            for (int i = 0; i < conditions.getStations().getX009().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX009().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX009().get(i).getShortKey());
                            }
                        }
                        if ("x008".equals(strFour)){
                            selectedStationCode = "x008";
                            for (int i = 0; i < conditions.getStations().getX008().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX008().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX008().get(i).getShortKey());
                            }
                        }
                        if ("x007".equals(strFour)){
                            selectedStationCode = "x007";
                            for (int i = 0; i < conditions.getStations().getX007().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX007().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX007().get(i).getShortKey());
                            }
                        }
                        if ("x006".equals(strFour)) {
                            selectedStationCode = "x006";
                            for (int i = 0; i < conditions.getStations().getX006().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX006().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX006().get(i).getShortKey());
                            }
                        }
                        if ("x005".equals(strFour)){
                            selectedStationCode = "x005";
                            for (int i = 0; i < conditions.getStations().getX005().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX005().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX005().get(i).getShortKey());
                            }
                        }
                        if ("x003".equals(strFour)){
                            selectedStationCode = "x003";
                            for (int i = 0; i < conditions.getStations().getX003().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX003().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX003().get(i).getShortKey());
                            }
                        }
                        if ("x002".equals(strFour)){
                            selectedStationCode = "x002";
                            for (int i = 0; i < conditions.getStations().getX002().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX002().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX002().get(i).getShortKey());
                            }
                        }
                        if ("x001".equals(strFour)){
                            selectedStationCode = "x001";
                            for (int i = 0; i < conditions.getStations().getX001().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX001().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX001().get(i).getShortKey());
                            }
                        }
                        if ("x012".equals(strFour)){
                            selectedStationCode = "x012";
                            for (int i = 0; i < conditions.getStations().getX012().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX012().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX012().get(i).getShortKey());
                            }
                        }
                        if ("x011".equals(strFour)){
                            selectedStationCode = "x011";
                            for (int i = 0; i < conditions.getStations().getX011().size(); i++) {
                                levelThreeItems.add(conditions.getStations().getX011().get(i).getValue());
                                levelThreeCodes.add(conditions.getStations().getX011().get(i).getShortKey());
                            }
                        }
                        break;
                    case 3:
                        // The functional area's short key fills the sixth argument slot.
                        String parameterTwo = conditions.getFunctionalAreas().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("","","","","",parameterTwo, "", "", "", "");
                        ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(conditions.getFunctionalAreas().get(position).getValue());
                        break;
                    case 4:
                        // The hot landmark's short key fills the seventh argument slot.
                        String parameterThree = conditions.getHotLandMarks().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("","","","","","",parameterThree, "", "", "");
                        ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(conditions.getHotLandMarks().get(position).getValue());
                        break;
                    case 5:
                        // Trade areas follow the same pattern using subTradeAreas, with the chosen
                        // group key kept in selectedSubTradeArea.
                        String parameterS = conditions.getTradeAreas().get(position).getShortKey();

                        selectedValue = levelTwoItems.get(position);

                        // A trade area key with no matching comparison leaves the third list empty
                        // and selectedSubTradeArea unchanged.
                        if ("m0005".equals(parameterS)){
                            selectedSubTradeArea = "m0005";
                            for (int i = 0; i < conditions.getSubTradeAreas().getM0005().size(); i++) {
                                levelThreeItems.add(conditions.getSubTradeAreas().getM0005().get(i).getValue());
                                levelThreeCodes.add(conditions.getSubTradeAreas().getM0005().get(i).getShortKey());
                            }
                        }
                        if ("m0003".equals(parameterS)){
                            selectedSubTradeArea = "m0003";
                            for (int i = 0; i < conditions.getSubTradeAreas().getM0003().size(); i++) {
                                levelThreeItems.add(conditions.getSubTradeAreas().getM0003().get(i).getValue());
                                levelThreeCodes.add(conditions.getSubTradeAreas().getM0003().get(i).getShortKey());
                            }
                        }
                        if ("m0001".equals(parameterS)){
                            selectedSubTradeArea = "m0001";
                            for (int i = 0; i < conditions.getSubTradeAreas().getM0001().size(); i++) {
                                levelThreeItems.add(conditions.getSubTradeAreas().getM0001().get(i).getValue());
                                levelThreeCodes.add(conditions.getSubTradeAreas().getM0001().get(i).getShortKey());
                            }
                        }
                        if ("m0002".equals(parameterS)){
                            selectedSubTradeArea = "m0002";
                            for (int i = 0; i < conditions.getSubTradeAreas().getM0002().size(); i++) {
                                levelThreeItems.add(conditions.getSubTradeAreas().getM0002().get(i).getValue());
                                levelThreeCodes.add(conditions.getSubTradeAreas().getM0002().get(i).getShortKey());
                            }
                        }
                        break;
                    case 6:
                        // The unlimited entry's short key fills the tenth and last argument slot.
                        String parameterF = conditions.getUnlimiteds().get(position).getShortKey();
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("","","","","","","", "", "", parameterF);
                        ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(conditions.getUnlimiteds().get(position).getValue());
                        break;
                    default:
                        break;
                }

                // Highlights the clicked second-level row and resets the third list's highlight to
                // row 0 for its new contents.
                adapterTwo.setSelectedPosition(position);
                adapterTwo.notifyDataSetChanged();

                adapterThree.setSelectedPosition(0);
                adapterThree.notifyDataSetChanged();

                // The third list is shown after every second-level click, including for categories
                // whose third list stays empty.
                lvThree.setVisibility(View.VISIBLE);


            }
        });

        lvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedThree = position;

                // Because levelThreeCodes is filled in step with levelThreeItems, the same index
                // gives the short key behind the tapped label.
                String code = levelThreeCodes.get(position);

                switch (currentLevel){
                    // For a district sub-entry, slot two gets the group key saved on the
                    // second-level click and slot three gets this code.
                    case 1:
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("",selectedDistrictSub,code,"","","","","","","");
                        break;
                    // For a station, slot four gets the saved line key and slot five gets the
                    // station code.
                    case 2:
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("","","",selectedStationCode,code,"","","","","");
                        break;
                    // For a sub trade area, slot eight gets the saved trade area key and slot nine
                    // gets this code.
                    case 5:
                        ((NewOrSecondaryHouseActivity)getActivity()).applyNewHouseFilters("","","","","","","",selectedSubTradeArea,code,"");
                        break;
                    // These categories already applied their filter on the second-level click, so
                    // their third list has nothing to send.
                    case 0:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 6:
                        break;
                }

                // A sub-entry labelled 不限 makes the button show the second-level label saved in
                // selectedValue; any other label is shown as it is.
                if (levelThreeItems.get(position).equals("不限")){
                    ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(selectedValue);
                }else {
                    ((NewOrSecondaryHouseActivity)getActivity()).updatePositionButton(levelThreeItems.get(position));
                }
                // The third list's highlight is updated after the filter and button calls, so it
                // follows the tapped row.
                adapterThree.setSelectedPosition(position);
                adapterThree.notifyDataSetChanged();
            }
        });
    }

    /**
     * ButterKnife.unbind sets lvOne, lvTwo and lvThree back to null, so no code may use them after
     * the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
