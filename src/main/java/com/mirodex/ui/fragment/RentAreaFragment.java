/*
 * Builds the area filter for the rental search as three cascading ListViews: the first picks a
 * category (区域 or 地铁), the second lists regions or subway lines behind a leading 不限 row, and the
 * third lists sub-regions or stations of the chosen entry. The data come from the AppDataCache
 * singleton when the fragment instance is built. A positive city id passed in the arguments under
 * rentCityId leaves only the 区域 category and only the 不限 row in the second column. Clicks update
 * the selected indices, refill the lower columns' item lists in place, refresh the adapters, and
 * push the tab label and the dict or line/station filter codes to the host, which must be a
 * RentalActivity because every listener casts getActivity() to it.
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

import com.mirodex.R;
import com.mirodex.adapter.SearchFilterAdapter;
import com.mirodex.bean.RentRegionBean;
import com.mirodex.bean.RentStationBean;
import com.mirodex.bean.RentTranBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.RentalActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 租房搜索条件页面，“区域” tab页
 */

public class RentAreaFragment extends Fragment {
    /**
     * Second-column row p > 0 maps to regionBeans.get(p - 1) because row 0 is 不限.
     */
    private ArrayList<RentRegionBean> regionBeans = AppDataCache.getInstance().getRentRegions(); //区域集合
    /**
     * Keyed by a region's dictItemCode; a code with no entry makes loadSubRegionItems hide the
     * third column.
     */
    private HashMap<String, ArrayList<RentRegionBean>> regionMap = AppDataCache.getInstance().getRentSecRegionsMap(); //区域对应的次级区域集合<区域dictItemCode，次级区域集合ArrayList<RentRegionBean>>
    private ArrayList<RentTranBean> transitBeans = AppDataCache.getInstance().getRentSubwayLines(); //地铁线路集合
    /**
     * Keyed by a line's shortKey; the third listener indexes the chosen line's list directly by
     * click position.
     */
    private HashMap<String, ArrayList<RentStationBean>> stationMap = AppDataCache.getInstance().getRentSubwayStationsMap(); //地铁线路对应的站点集合<线路short_key,站点集合ArrayList<RentStationBean>>
    /**
     * The load methods clear and refill these same list objects rather than replacing them, then
     * notifyDataSetChanged is called on the matching adapter.
     */
    private ArrayList<String> firstItems = new ArrayList<>();       //ListView1
    private ArrayList<String> secondItems = new ArrayList<>();      //ListView2
    private ArrayList<String> thirdItems = new ArrayList<>();       //ListView3
    private SearchFilterAdapter firstAdapter;       //ListView1Adapter
    private SearchFilterAdapter secondAdapter;      //ListView2Adapter
    private SearchFilterAdapter thirdAdapter;       //ListView3Adapter
    /**
     * Selections are instance fields, so they outlive a view rebuild and seed the adapters'
     * highlighted rows in onCreateView.
     */
    private int firstSelected = 0;    //ListView1已选项
    private int secondSelected = 0; //ListView2已选项
    private int thirdSelected = 0;  //ListView3已选项
    /**
     * Stays 0 when no arguments are given, which counts as no city chosen.
     */
    private int cityId;     //从地区页传递过来
    private int savedCityId; //上次的cityid
    private ListView firstListView;
    private ListView secondListView;
    private ListView thirdListView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rent_area_fragment, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityId = bundle.getInt("rentCityId");
        }
        // The size check stops a second onCreateView on the same instance from appending the
        // labels again; cityId 0 gives [区域, 地铁], cityId 5 gives [区域].
        if (firstItems.size() == 0 && cityId <= 0) {
            firstItems.add("区域");      //初始化时，区域是第一个
            firstItems.add("地铁");      //其次是地铁
        } else if (firstItems.size() == 0) {
            firstItems.add("区域");   //当分类中没有地铁项时，区域就是第一个
        }
        firstListView = (ListView) rootView.findViewById(R.id.lv1);
        secondListView = (ListView) rootView.findViewById(R.id.lv2);
        thirdListView = (ListView) rootView.findViewById(R.id.lv3);
        firstAdapter = new SearchFilterAdapter(getActivity(), firstItems, firstSelected);
        secondAdapter = new SearchFilterAdapter(getActivity(), secondItems, secondSelected);
        thirdAdapter = new SearchFilterAdapter(getActivity(), thirdItems, thirdSelected);
        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
        thirdListView.setAdapter(thirdAdapter);
        // Fills the second column with 不限 plus region names, matching category row 0.
        loadRegionItems();      //加载区域ListView2数据
        setItemListeners();
        return rootView;
    }

    /**
     * 设置三个ListView的选项监听
     */
    private void setItemListeners() {
        /** 第一列ListView选项监听  */
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-clicking the current category is ignored, so the lower columns keep their
                // contents.
                if (position != firstSelected) {
                    firstSelected = position;
                    // Row 0 refills the second column with regions, row 1 with subway lines; with
                    // a city chosen only row 0 exists.
                    if (position == 0) {
                        /* 选择地区 */
                        loadRegionItems();
                    } else if (position == 1) {
                        /* 选择交通 */
                        loadTransitItems();
                    }
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    // The second column's highlight goes back to its first row and the third
                    // column is hidden, since its items belonged to the previous category;
                    // INVISIBLE keeps its layout space, unlike the GONE used elsewhere.
                    secondAdapter.setSelectedPosition(0);
                    secondAdapter.notifyDataSetChanged();
                    thirdListView.setVisibility(View.INVISIBLE);
                }
            }
        });
        /** 第二列ListView选项监听  */
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before branching because the third listener reads secondSelected - 1 to
                // find the parent region or line.
                secondSelected = position;
                // With a city chosen the second column holds only 不限, so the click just updates
                // the highlights below.
                if (cityId > 0) {   //在地区页面已选中某个城市
                    if (firstSelected == 0) {
                        //选择区域分类，选项是区域名称或不限两种

                    }
                } else {    //一级地区未选择
                    if (firstSelected == 0) {
                        //选择区域分类，选项是区域名称或不限两种
                        if (position == 0) {    //选择"不限"，标签显示"区域"
                            ((RentalActivity) getActivity()).setAreaTabText("区域");
                            ((RentalActivity) getActivity()).setDictFilter("", "");
                            thirdListView.setVisibility(View.GONE);
                        } else {    //选择区域
                            // Shifted by one for the leading 不限: clicking row 3 reads
                            // regionBeans.get(2).
                            RentRegionBean regionBean = regionBeans.get(position - 1);
                            //区域标签显示区域名称
                            ((RentalActivity) getActivity()).setAreaTabText(regionBean.getDictItemValue());
                            //加载次级区域
                            loadSubRegionItems(regionBean.getDictItemCode());
                        }
                    } else if (firstSelected == 1) {
                        if (position == 0) {    //选择"不限"，标签显示"地铁"
                            ((RentalActivity) getActivity()).setAreaTabText("地铁");
                            ((RentalActivity) getActivity()).setDictFilter("", "");
                            thirdListView.setVisibility(View.GONE);
                        } else {    //选择地铁线路，加载站点
                            // Same one-row offset as regions: row 1 is transitBeans.get(0), the
                            // first line.
                            RentTranBean tranBean = transitBeans.get(position - 1);     //所选择的地铁线路
                            //选择地铁线路，标签显示选择的线路名称
                            ((RentalActivity) getActivity()).setAreaTabText(tranBean.getSubwayLinename());
                            //加载地铁站点
                            loadStationItems(tranBean.getShortKey());
                        }
                    }
                }
                // The third column's highlight resets to its first row because loadSubRegionItems
                // or loadStationItems may have replaced its items.
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.setSelectedPosition(0);
                thirdAdapter.notifyDataSetChanged();
            }
        });
        /** 第三列ListView选项监听 */
        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                thirdSelected = position;
                if (firstSelected == 0) {   //选择区域
                    // thirdItems is filled only by loadSubRegionItems or loadStationItems, both
                    // called for a second-column row above 0, so secondSelected - 1 points at the
                    // parent region.
                    RentRegionBean firstRegion = regionBeans.get(secondSelected - 1);
                    // No offset here: third-column row p is sub-region p of the chosen region.
                    RentRegionBean secondRegion = regionMap.get(firstRegion.getDictItemCode()).get(position);
                    if (secondRegion != null) {
                        // Both branches send the same two codes; only the tab text differs, 地区 for
                        // row 0 versus the sub-region's name.
                        if (position == 0) {    //选择“不限”，标签显示“地区”
                            ((RentalActivity) getActivity()).setDictFilter(firstRegion.getDictItemCode(), secondRegion.getDictItemCode());
                            ((RentalActivity) getActivity()).setAreaTabText("地区");
                        } else {
                            ((RentalActivity) getActivity()).setDictFilter(firstRegion.getDictItemCode(), secondRegion.getDictItemCode());
                            ((RentalActivity) getActivity()).setAreaTabText(secondRegion.getDictItemValue());
                        }
                    }
                } else {    //选择线路站点
                    // Mirrors the region case: with line row 4 and station row 2 selected, this
                    // reads transitBeans.get(3) and station 2 of that line.
                    RentTranBean tranBean = transitBeans.get(secondSelected - 1);   //选择的线路
                    RentStationBean stationBean = stationMap.get(tranBean.getShortKey()).get(position);
                    if (stationBean != null) {
                        // Both branches pass the line and station keys; row 0 labels the tab 地铁,
                        // other rows use the station name.
                        if (position == 0) {    //选择“不限”，标签显示“地铁”
                            ((RentalActivity) getActivity()).setLineStationFilter(tranBean.getShortKey(), stationBean.getShortKey());
                            ((RentalActivity) getActivity()).setAreaTabText("地铁");
                        } else {
                            ((RentalActivity) getActivity()).setLineStationFilter(tranBean.getShortKey(), stationBean.getShortKey());
                            ((RentalActivity) getActivity()).setAreaTabText(stationBean.getSubwayName());
                        }
                    }
                }
                thirdAdapter.setSelectedPosition(position);
                thirdAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载区域ListView数据并更新
     */
    private void loadRegionItems() {
        // Always starts with 不限 so row p > 0 corresponds to regionBeans.get(p - 1); with a city
        // chosen, 不限 is the only row.
        secondItems.clear();
        secondItems.add("不限");
        if (cityId <= 0) {
            int regionCount = regionBeans.size();
            for (int i = 0; i < regionCount; i++) {
                secondItems.add(regionBeans.get(i).getDictItemValue());
            }
        }
    }

    /**
     * 加载次级区域数据并更新
     */
    private void loadSubRegionItems(String firstCode) {
        // Cleared first so a shorter list leaves no rows from the previous region; no 不限 row is
        // added, so row p is subRegions.get(p).
        thirdItems.clear();
        ArrayList<RentRegionBean> subRegions = regionMap.get(firstCode);
        if (subRegions != null) {
            for (int i = 0; i < subRegions.size(); i++) {
                thirdItems.add(subRegions.get(i).getDictItemValue());
            }
            thirdListView.setVisibility(View.VISIBLE);
        } else {
            thirdListView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载交通线路数据并更新
     */
    private void loadTransitItems() {
        // Same 不限-then-items layout as loadRegionItems, so line row p > 0 is transitBeans.get(p -
        // 1).
        secondItems.clear();
        secondItems.add("不限");
        int count = transitBeans.size();
        for (int i = 0; i < count; i++) {
            secondItems.add(transitBeans.get(i).getSubwayLinename());
        }
    }

    /**
     * 加载地铁站点数据并更新
     */
    private void loadStationItems(String lineCode) {
        // Works like loadSubRegionItems for stations keyed by line shortKey: row p is
        // stations.get(p), and a key missing from stationMap hides the column.
        thirdItems.clear();
        ArrayList<RentStationBean> stations = stationMap.get(lineCode);
        if (stations != null) {
            for (int i = 0; i < stations.size(); i++) {
                thirdItems.add(stations.get(i).getSubwayName());
            }
            thirdListView.setVisibility(View.VISIBLE);
        } else {
            thirdListView.setVisibility(View.GONE);
        }
    }
}
