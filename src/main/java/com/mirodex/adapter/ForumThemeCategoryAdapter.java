/*
 * Binds forum theme categories to list rows through CommonAdapter: each row shows the category's
 * fname above a TagFlowLayout of its sub-categories. The sub-category whose cname equals
 * selectedName gets white text and the selected background, and the others get the plain style. A
 * tap on a tag sends the row position and the tag index to the registered OnLabelClickListener.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ForumThemeCategory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 帖子分类适配器
 */

public class ForumThemeCategoryAdapter extends CommonAdapter<ForumThemeCategory> {

    /**
     * Read when a tag is tapped, so it may be set before or after rows are bound; while it is
     * null, taps are consumed with no callback.
     */
    private OnLabelClickListener listener;
    private Context context;
    private String selectedName;

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public ForumThemeCategoryAdapter(Context context, List<ForumThemeCategory> list, int layoutId, String selectedName) {
        super(context, list, layoutId);
        this.context = context;
        this.selectedName = selectedName;
    }

    @Override
    public void convert(ViewHolder holder, ForumThemeCategory category, final int position) {
        TextView menuName = (TextView) holder.findView(R.id.tv_main_menu);
        final TagFlowLayout tagLayout = (TagFlowLayout) holder.findView(R.id.id_flowlayout);

        menuName.setText(category.getFname());
        // A new TagAdapter is built on every convert, so a recycled row's tags always match this
        // row's category.
        tagLayout.setAdapter(new TagAdapter<ForumThemeCategory.CatesBean>(category.getCates()) {

            @Override
            public View getView(FlowLayout parent, int position, ForumThemeCategory.CatesBean catesBean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_forum_label_select, tagLayout, false);
                tv.setText(catesBean.getCname());
                // With selectedName null neither style is applied, so each tag keeps the look that
                // item_forum_label_select gives it.
                if (selectedName != null) {
                    if (selectedName.equals(catesBean.getCname())) {
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        tv.setBackgroundResource(R.drawable.shap_label_bg_select);
                    } else {
                        tv.setTextColor(Color.parseColor("#999999"));
                        tv.setBackgroundResource(R.drawable.shap_label_bg);
                    }
                }
                return tv;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // 通知外部点击的分类位置和标签位置
                if (listener != null) {
                    listener.onLabelClick(position, position1);
                }
                return true;
            }
        });
    }

    public interface OnLabelClickListener {
        void onLabelClick(int mainPosition, int subPosition);
    }
}
