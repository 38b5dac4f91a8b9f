/*
 * Builds the rental "more" filter panel: nine grids of options (rent mode, house or room type,
 * layout, area, floor, decoration, orientation, supply/demand and sort), each tracked by a
 * selected index where 0 is the "不限" entry. One shared item click listener updates the clicked
 * grid's index and highlight, then reports to the host RentalActivity how many grids are off index
 * 0. The confirm button turns the indices into codes on the activity's request bean, and the clear
 * button returns every index to 0. The host must be a RentalActivity, and the arguments must carry
 * an int "tag" that picks a preset selection.
 */
package com.mirodex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mirodex.R;
import com.mirodex.adapter.AcreageAdapter;
import com.mirodex.adapter.MoreBaseBeanAdapter;
import com.mirodex.adapter.StringLabelAdapter;
import com.mirodex.bean.AcreageBean;
import com.mirodex.bean.DoorModelBean;
import com.mirodex.bean.FloorNumsBean;
import com.mirodex.bean.IMoreBaseBean;
import com.mirodex.bean.RentalTypeBean;
import com.mirodex.bean.RequstRentalHouseBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.RentalActivity;
import com.mirodex.view.widgets.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房更多
 */
public class RentMoreFragment extends Fragment {
    private View rootView;
    private MyGridView typeGrid;
    /**
     * Option lists come from AppDataCache. The constructor puts a "不限" entry at index 0 of each,
     * so grid positions line up with list positions and index 0 means no filter.
     */
    private ArrayList<AcreageBean> acreageList = AppDataCache.getInstance().getRentAcreages();
    private ArrayList<IMoreBaseBean> houseTypeList = AppDataCache.getInstance().getRentHouseTypes();
    private ArrayList<IMoreBaseBean> roomTypeList = AppDataCache.getInstance().getRentRoomTypes();
    private ArrayList<IMoreBaseBean> doorModelList = AppDataCache.getInstance().getRentDoorModels();
    private ArrayList<IMoreBaseBean> floorList = AppDataCache.getInstance().getRentFloorNums();
    private ArrayList<IMoreBaseBean> decorateList = AppDataCache.getInstance().getRentDecorations();
    private ArrayList<IMoreBaseBean> towardList = AppDataCache.getInstance().getRentOrientations();
    /**
     * Fixed labels for the mode, supply/demand and sort grids, filled by initViews. fillRequest
     * matches the mode and sort positions to codes by number.
     */
    private List<String> modeNames = new ArrayList<>();
    private List<String> supplyDemandNames = new ArrayList<>();
    private List<String> sortNames = new ArrayList<>();

    private StringLabelAdapter modeAdapter;
    private MoreBaseBeanAdapter typeAdapter;
    private MoreBaseBeanAdapter doorModelAdapter;
    private AcreageAdapter areaAdapter;
    private MoreBaseBeanAdapter floorAdapter;
    private MoreBaseBeanAdapter decorateAdapter;
    private MoreBaseBeanAdapter towardAdapter;
    private StringLabelAdapter supplyDemandAdapter;
    private StringLabelAdapter sortAdapter;
    /**
     * Preset chosen by the caller through the "tag" argument. It stays -1 until onCreateView reads
     * it.
     */
    private int tag = -1;
    /**
     * Selected position in each grid. 0 is the "不限" entry and the value resetFilters returns to.
     * typeIndex points into houseTypeList or roomTypeList, depending on modeIndex.
     */
    private int modeIndex = 0;
    private int typeIndex = 0;
    private int doorModelIndex = 0;
    private int areaIndex = 0;
    private int floorIndex = 0;
    private int decorateIndex = 0;
    private int towardIndex = 0;
    private int supplyDemandIndex = 0;
    private int sortIndex = 0;
    /**
     * Number of grids whose index is non-zero. The activity shows it as the filter count.
     */
    private int selectedCount;

    /**
     * Inserting at position 0 shifts the cached entries up by one, so grid position n and list
     * position n are the same item and fillRequest can call list.get(index) directly.
     */
    public RentMoreFragment() {
        AcreageBean acreageBean = new AcreageBean();
        acreageBean.setName("不限");
        acreageList.add(0, acreageBean);

        RentalTypeBean houseTypeBean = new RentalTypeBean();
        houseTypeBean.setDictItemValue("不限");
        houseTypeList.add(0, houseTypeBean);

        RentalTypeBean roomTypeBean = new RentalTypeBean();
        roomTypeBean.setDictItemValue("不限");
        roomTypeList.add(0, roomTypeBean);

        DoorModelBean doorModelBean = new DoorModelBean();
        doorModelBean.setDictItemValue("不限");
        doorModelList.add(0, doorModelBean);

        FloorNumsBean floorBean = new FloorNumsBean();
        floorBean.setDictItemValue("不限");
        floorList.add(0, floorBean);

        RentalTypeBean decorateBean = new RentalTypeBean();
        decorateBean.setDictItemValue("不限");
        decorateList.add(0, decorateBean);

        RentalTypeBean towardBean = new RentalTypeBean();
        towardBean.setDictItemValue("不限");
        towardList.add(0, towardBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rent_more_fragment, null);
        // The argument is cast to int and unboxed, so a missing "tag" throws a
        // NullPointerException.
        tag = (int) getArguments().get("tag");
        // The adapters must exist before the preset switch below calls setSelectedPosition on
        // them.
        initViews();
        // Tag 0 preselects 整租 (mode 1). Tag 1 preselects 合租 (mode 2) and swaps the type grid to
        // room types to match. Tag 2 preselects the first real area range. Any other tag leaves
        // everything at 不限.
        switch (tag) {
            case 0:
                modeIndex = 1;
                modeAdapter.setSelectedPosition(modeIndex);
                break;
            case 1:
                modeIndex = 2;
                modeAdapter.setSelectedPosition(modeIndex);
                typeAdapter = new MoreBaseBeanAdapter(getActivity(), roomTypeList);
                typeGrid.setAdapter(typeAdapter);
                break;
            case 2:
                areaIndex = 1;
                areaAdapter.setSelectedPosition(areaIndex);
                break;
        }

        return rootView;
    }

    private void initViews() {
        // Clearing first keeps the labels from doubling when the view is recreated and initViews
        // runs again.
        modeNames.clear();
        modeNames.add(0, "不限");
        modeNames.add(1, "整租");
        modeNames.add(2, "合租");

        supplyDemandNames.clear();
        supplyDemandNames.add(0, "出租");

        sortNames.clear();
        sortNames.add(0, "综合排序");
        sortNames.add(1, "租金↑");
        sortNames.add(2, "租金↓");
        sortNames.add(3, "面积↑");
        sortNames.add(4, "面积↓");
        sortNames.add(5, "发布时间↑");
        sortNames.add(6, "发布时间↓");

        MyGridView modeGrid = (MyGridView) rootView.findViewById(R.id.gridMode);
        // typeGrid is the only grid kept in a field, because its adapter is replaced whenever the
        // mode changes.
        typeGrid = (MyGridView) rootView.findViewById(R.id.gridType);
        MyGridView doorModelGrid = (MyGridView) rootView.findViewById(R.id.gridDoorModel);
        MyGridView areaGrid = (MyGridView) rootView.findViewById(R.id.gridArea);
        MyGridView floorGrid = (MyGridView) rootView.findViewById(R.id.gridFloor);
        MyGridView decorateGrid = (MyGridView) rootView.findViewById(R.id.gridDecorate);
        MyGridView towardGrid = (MyGridView) rootView.findViewById(R.id.gridToward);
        MyGridView supplyDemandGrid = (MyGridView) rootView.findViewById(R.id.gridSupplyOrDemand);
        MyGridView sortGrid = (MyGridView) rootView.findViewById(R.id.gridSorting);

        modeAdapter = new StringLabelAdapter(getActivity(), modeNames);
        modeGrid.setAdapter(modeAdapter);

        // Mode starts at 不限, which shows house types. The gridMode branch and the tag 1 preset
        // switch this grid to room types.
        typeAdapter = new MoreBaseBeanAdapter(getActivity(), houseTypeList);
        typeGrid.setAdapter(typeAdapter);

        doorModelAdapter = new MoreBaseBeanAdapter(getActivity(), doorModelList);
        doorModelGrid.setAdapter(doorModelAdapter);

        areaAdapter = new AcreageAdapter(getActivity(), acreageList);
        areaGrid.setAdapter(areaAdapter);

        floorAdapter = new MoreBaseBeanAdapter(getActivity(), floorList);
        floorGrid.setAdapter(floorAdapter);

        decorateAdapter = new MoreBaseBeanAdapter(getActivity(), decorateList);
        decorateGrid.setAdapter(decorateAdapter);

        towardAdapter = new MoreBaseBeanAdapter(getActivity(), towardList);
        towardGrid.setAdapter(towardAdapter);

        supplyDemandAdapter = new StringLabelAdapter(getActivity(), supplyDemandNames);
        supplyDemandGrid.setAdapter(supplyDemandAdapter);

        sortAdapter = new StringLabelAdapter(getActivity(), sortNames);
        sortGrid.setAdapter(sortAdapter);

        // All grids share one listener, which tells them apart by the id of the parent view.
        modeGrid.setOnItemClickListener(itemClickListener);
        typeGrid.setOnItemClickListener(itemClickListener);
        doorModelGrid.setOnItemClickListener(itemClickListener);
        areaGrid.setOnItemClickListener(itemClickListener);
        floorGrid.setOnItemClickListener(itemClickListener);
        decorateGrid.setOnItemClickListener(itemClickListener);
        towardGrid.setOnItemClickListener(itemClickListener);
        supplyDemandGrid.setOnItemClickListener(itemClickListener);
        sortGrid.setOnItemClickListener(itemClickListener);

        //清空按钮
        rootView.findViewById(R.id.tv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });

        //查询按钮
        rootView.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillRequest();
            }
        });
    }

    /**
     * Each click stores the clicked position for its grid and highlights it, then recounts the
     * active filters from scratch.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.gridMode:
                    modeIndex = position;
                    // Changing mode resets the type selection, because the list behind the type
                    // grid may change. Modes 0 and 1 both list house types; mode 2 lists room
                    // types.
                    typeIndex = 0;
                    modeAdapter.setSelectedPosition(modeIndex);

                    if (modeIndex == 0 || modeIndex == -1) {
                        typeAdapter = new MoreBaseBeanAdapter(getActivity(), houseTypeList);
                        typeGrid.setAdapter(typeAdapter);
                    } else if (modeIndex == 1) {
                        typeAdapter = new MoreBaseBeanAdapter(getActivity(), houseTypeList);
                        typeGrid.setAdapter(typeAdapter);
                    } else if (modeIndex == 2) {
                        typeAdapter = new MoreBaseBeanAdapter(getActivity(), roomTypeList);
                        typeGrid.setAdapter(typeAdapter);
                    }
                    break;
                case R.id.gridType:
                    typeIndex = position;
                    typeAdapter.setSelectedPosition(typeIndex);
                    break;
                case R.id.gridDoorModel:
                    doorModelIndex = position;
                    doorModelAdapter.setSelectedPosition(doorModelIndex);
                    break;
                case R.id.gridArea:
                    areaIndex = position;
                    areaAdapter.setSelectedPosition(areaIndex);
                    break;
                case R.id.gridFloor:
                    floorIndex = position;
                    floorAdapter.setSelectedPosition(floorIndex);
                    break;
                case R.id.gridDecorate:
                    decorateIndex = position;
                    decorateAdapter.setSelectedPosition(decorateIndex);
                    break;
                case R.id.gridToward:
                    towardIndex = position;
                    towardAdapter.setSelectedPosition(towardIndex);
                    break;
                case R.id.gridSupplyOrDemand:
                    supplyDemandIndex = position;
                    supplyDemandAdapter.setSelectedPosition(supplyDemandIndex);
                    break;
                case R.id.gridSorting:
                    sortIndex = position;
                    sortAdapter.setSelectedPosition(sortIndex);
                    break;
            }

            // 统计已选中的筛选条件数量
            List<Integer> filterList = new ArrayList<Integer>();

            if (modeIndex != 0) {
                filterList.add(0, 1);
            }

            if (typeIndex != 0) {
                filterList.add(0, 2);
            }

            if (doorModelIndex != 0) {
                filterList.add(0, 3);
            }

            if (areaIndex != 0) {
                filterList.add(0, 4);
            }

            if (floorIndex != 0) {
                filterList.add(0, 5);
            }

            if (decorateIndex != 0) {
                filterList.add(0, 6);
            }

            if (towardIndex != 0) {
                filterList.add(0, 7);
            }

            if (supplyDemandIndex != 0) {
                filterList.add(0, 8);
            }

            if (sortIndex != 0) {
                filterList.add(0, 9);
            }

            // The cast assumes the host is a RentalActivity; any other host throws
            // ClassCastException.
            selectedCount = filterList.size();
            ((RentalActivity) getActivity()).setScreenText(selectedCount + "");
        }
    };

    /**
     * Writes the current selections into the activity's request bean in place, blanking each field
     * whose grid is at 不限. Once the bean is filled, it calls the activity's resetFilter.
     */
    private void fillRequest() {
        RequstRentalHouseBean requestBean = ((RentalActivity) getActivity()).requestBean;
        //改变请求条件
        if (modeIndex == -1 || modeIndex == 0) {//不限
            requestBean.setRenttype("");
            requestBean.setRoomtype("");
            if (typeIndex == -1 || typeIndex == 0) {//不限
                requestBean.setHousetype("");
            } else {
                requestBean.setHousetype(houseTypeList.get(typeIndex).getDictItemCode());
            }
        } else if (modeIndex == 1) {//整租
            requestBean.setRenttype("m501");
            if (typeIndex == -1 || typeIndex == 0) {//不限
                requestBean.setRoomtype("");
                requestBean.setHousetype("");
            } else {
                requestBean.setRoomtype("");
                requestBean.setHousetype(houseTypeList.get(typeIndex).getDictItemCode());
            }
        } else if (modeIndex == 2) {//合租
            requestBean.setRenttype("m502");
            if (typeIndex == -1 || typeIndex == 0) {//不限
                requestBean.setHousetype("");
                requestBean.setRoomtype("");
            } else {
                requestBean.setHousetype("");
                requestBean.setRoomtype(roomTypeList.get(typeIndex).getDictItemCode());
            }
        }

        // Door model, decoration and orientation each send the dictionary code of the selected
        // entry.
        if (doorModelIndex == -1 || doorModelIndex == 0) {
            requestBean.setRoomno("");
        } else {
            requestBean.setRoomno(doorModelList.get(doorModelIndex).getDictItemCode());
        }

        if (areaIndex == -1 || areaIndex == 0) {
            requestBean.setAcreagemin("");
            requestBean.setAcreagemax("");
        } else {
            // getAcreageKey gives a pair: the first element is sent as the minimum and the second
            // as the maximum. The 不限 entry is never read here, since index 0 takes the branch
            // above.
            requestBean.setAcreagemin(acreageList.get(areaIndex).getAcreageKey()[0]);
            requestBean.setAcreagemax(acreageList.get(areaIndex).getAcreageKey()[1]);
        }

        if (floorIndex == -1 || floorIndex == 0) {
            requestBean.setFloornomin("");
            requestBean.setFloornomax("");
        } else {
            // A floor code is read as a "min-max" range split on the hyphen, so "3-5" gives min
            // "3" and max "5". A null code, or one without a hyphen, leaves both bounds empty.
            String floorStr = floorList.get(floorIndex).getDictItemCode();
            String min = "";
            String max = "";
            if (floorStr != null && floorStr.contains("-")) {
                String[] strings = floorStr.split("-");
                min = strings[0];
                max = strings[1];
            }
            requestBean.setFloornomin(min);
            requestBean.setFloornomax(max);
        }

        if (decorateIndex == -1 || decorateIndex == 0) {
            requestBean.setDecoratetype("");
        } else {
            requestBean.setDecoratetype(decorateList.get(decorateIndex).getDictItemCode());
        }

        if (towardIndex == -1 || towardIndex == 0) {
            requestBean.setOrientationtype("");
        } else {
            requestBean.setOrientationtype(towardList.get(towardIndex).getDictItemCode());
        }

        // Sort positions follow the order of sortNames in initViews, so reordering those labels
        // would send different codes.
        if (sortIndex == -1 || sortIndex == 0) {
            requestBean.setSorttype("");
        } else {
            if (sortIndex == 1) {//租金↑
                requestBean.setSorttype("u234");
            } else if (sortIndex == 2) {//租金↓
                requestBean.setSorttype("u334");
            } else if (sortIndex == 3) {//面积↑
                requestBean.setSorttype("u236");
            } else if (sortIndex == 4) {//面积↓
                requestBean.setSorttype("u336");
            } else if (sortIndex == 5) {//发布时间↑
                requestBean.setSorttype("u237");
            } else if (sortIndex == 6) {//发布时间↓
                requestBean.setSorttype("u337");
            }
        }

        ((RentalActivity) getActivity()).resetFilter();

    }

    //清空操作
    private void resetFilters() {
        // Returns every grid to 不限 and the count to 0 without touching the request bean. The bean
        // only changes when the confirm button runs fillRequest.
        modeIndex = 0;
        modeAdapter.setSelectedPosition(modeIndex);

        typeIndex = 0;
        // Mode returns to 不限, which lists house types, so the type grid gets a fresh house type
        // adapter in case room types were showing.
        typeAdapter = new MoreBaseBeanAdapter(getActivity(), houseTypeList);
        typeGrid.setAdapter(typeAdapter);
        typeAdapter.setSelectedPosition(typeIndex);

        doorModelIndex = 0;
        doorModelAdapter.setSelectedPosition(doorModelIndex);

        areaIndex = 0;
        areaAdapter.setSelectedPosition(areaIndex);

        floorIndex = 0;
        floorAdapter.setSelectedPosition(floorIndex);

        decorateIndex = 0;
        decorateAdapter.setSelectedPosition(decorateIndex);

        towardIndex = 0;
        towardAdapter.setSelectedPosition(towardIndex);

        supplyDemandIndex = 0;
        supplyDemandAdapter.setSelectedPosition(supplyDemandIndex);

        sortIndex = 0;
        sortAdapter.setSelectedPosition(sortIndex);

        // The count is set to 0 directly instead of recounted, since every index was just zeroed.
        selectedCount = 0;
        ((RentalActivity) getActivity()).setScreenText(selectedCount + "");
    }
}
