/*
 * Shows a full-screen drop-down listing six fixed post-type labels, checks the chosen one and
 * reports a pick by index and label. show stores the listener and anchors the popup below a view.
 * A row tap must pass a network check before it counts, and a tap on the shadow area closes the
 * popup without a pick. selectedIndex lasts across showings, so the check mark stays on the last
 * accepted pick.
 */
package com.mirodex.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PostsTypePopup extends PopupWindow {

    private Activity activity;
    private List<String> types = new ArrayList<>();
    /**
     * Starts at 0, so the first label is checked before any pick.
     */
    private int selectedIndex = 0;
    private OnPostsTypeSelectedListener listener;
    private final View contentView;

    public PostsTypePopup(Context context) {
        super(context);
        types.add("全部");
        types.add("图文");
        types.add("日记");
        types.add("投票");
        types.add("问答");
        types.add("活动");
        activity = (Activity) context;
        contentView = View.inflate(context, R.layout.popup_select_posts_type, null);
        setContentView(contentView);
        // Match-parent in both directions lets the inflated layout, shadow area included, fill the
        // window.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setupBackground();
        setupList();
    }

    private void setupBackground() {
        setFocusable(true);
        // A transparent background still counts as a background, which the focusable popup needs
        // to close on outside touches and the back key, while the layout's own shadow stays
        // visible.
        setBackgroundDrawable(activity.getResources()
                .getDrawable(android.R.color.transparent));
    }

    private void setupList() {
        ListView listView = (ListView) contentView.findViewById(R.id.lv_posts_type);
        final CommonAdapter<String> adapter = new CommonAdapter<String>(activity, types,
                R.layout.item_select_posts_type) {

            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_type_name, item);
                ImageView ivCheck = (ImageView) holder.findView(R.id.iv_check);
                if (position == selectedIndex) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the check fails, the popup closes and selectedIndex and the listener stay
                // untouched.
                if (!CommonUtils.checkNetworkOrAlert(activity)) {
                    dismiss();
                    return;
                }
                // Updated before notifyDataSetChanged so the redraw moves the check icon; tapping
                // the third row, for example, passes index 2 and that row's label.
                selectedIndex = position;
                listener.onTypeSelected(position, types.get(position));
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
        // Taps on the shadow view close the popup without calling the listener.
        contentView.findViewById(R.id.relay_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View anchor, OnPostsTypeSelectedListener listener) {
        this.listener = listener;
        showAsDropDown(anchor);
    }

    public interface OnPostsTypeSelectedListener {
        void onTypeSelected(int index, String type);
    }
}
