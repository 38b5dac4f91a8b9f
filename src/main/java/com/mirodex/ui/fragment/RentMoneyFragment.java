/*
 * Shows rent price choices from AppDataCache in one ListView with a 不限 row in front and reports
 * the chosen range and label to the host, which must be a RentalActivity because the listener
 * casts getActivity() to it. Clicking a new row splits that row's shortKey into two bounds and
 * passes them on, while row 0 sends empty strings and restores the 租金 label.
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
import com.mirodex.bean.RentMoneyBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.RentalActivity;

import java.util.ArrayList;

/**
 * 租房搜索条件页面，“租金” tab页
 */

public class RentMoneyFragment extends Fragment {

    private View rootView;
    private ListView listView;
    private SearchFilterAdapter adapter;
    /**
     * The constructor inserts a 不限 bean at index 0, so list row p maps to moneyBeans.get(p) with
     * no offset.
     */
    private ArrayList<RentMoneyBean> moneyBeans = AppDataCache.getInstance().getRentPrices();
    /**
     * Kept across view rebuilds and passed to the adapter so the last choice stays highlighted;
     * clicking it again does nothing.
     */
    private int selectedIndex = 0;
    private String subKey; //租金上限
    private String mainKey; //租金下限

    public RentMoneyFragment() {
        // This bean gets only a name and no shortKey; the listener recognises it by position 0.
        RentMoneyBean moneyBean = new RentMoneyBean();
        moneyBean.setName("不限");
        moneyBeans.add(0, moneyBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rent_money_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.lv_price);
        adapter = new SearchFilterAdapter(getActivity(), moneyBeans, selectedIndex);
        listView.setAdapter(adapter);
        setItemListener();
        return rootView;
    }

    /**
     * 设置选项监听
     */
    private void setItemListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != selectedIndex) {
                    selectedIndex = position;
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    if (position == 0) {    //租金不限时传递空字串""
                        //未选择具体价位，重置参数
                        ((RentalActivity) getActivity()).setPriceRange("", "");
                        ((RentalActivity) getActivity()).setMoneyTabText("租金");
                    } else {
                        // A key of 1000-3000 splits into mainKey 1000 and subKey 3000; a key of
                        // 5000 gives mainKey 5000 and subKey null.
                        String tempKey = moneyBeans.get(position).getShortKey();
                        if (tempKey != null) {
                            if (tempKey.contains("-")) {    //有上下限
                                //截取
                                String[] temps = tempKey.split("-");
                                mainKey = temps[0];
                                subKey = temps[1];
                            } else {    //仅有下限
                                mainKey = tempKey;
                                subKey = null;
                            }
                        }
                        //设置PRICE_RANGE
                        ((RentalActivity) getActivity()).setPriceRange(subKey, mainKey);
                        ((RentalActivity) getActivity()).setMoneyTabText(moneyBeans.get(position).getName());
                    }
                }
            }
        });
    }
}
