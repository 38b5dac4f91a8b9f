/*
 * Runs forum search in one container that switches between a history fragment and a result
 * fragment, plus a pop-up menu that limits the search to one forum. Both fragments are first
 * looked up by the tags "history" and "result", so instances the fragment manager restored are
 * reused; otherwise each is created and added the first time it is shown. A search from the search
 * button or the Enter key cleans the typed text and passes it, with the current forumId, to
 * showResultFragment. The menu entries come from the hot-forums API with an all-posts entry (fid
 * -1) placed first. Back from the results returns to history, and public getters expose the search
 * box, the menu list and forumId.
 */
package com.mirodex.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.popup.WindowHelper;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.ui.fragment.ForumSearchHistoryFragment;
import com.mirodex.ui.fragment.ForumSearchResultFragment;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：论坛模块的搜索
 */
public class ForumSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView cleanButton; // 清除
    private ImageView backButton;  // 返回
    private EditText searchEdit;   // 搜索编辑框
    private Button cancelButton;   // 取消
    private TextView searchText;   // 搜索
    private LinearLayout typeLayout; // 选择触发layout
    private TextView typeText;
    private ImageView arrowImage;    // 向下箭头

    // fragment
    private ForumSearchHistoryFragment historyFragment;
    private ForumSearchResultFragment resultFragment;

    private PopupWindow menuPopup;
    /**
     * Starts empty and is replaced when loadForumMenus finishes, so a popup opened earlier shows
     * no entries.
     */
    private List<ForumSecMenuBean> menuList = new ArrayList<>();
    private long forumId = -1;    // 类型（板块）查询，传-1时全部查询
    /**
     * Position in menuList that the popup highlights; 0 is the prepended all-posts entry, matching
     * the initial forumId of -1.
     */
    private int selectedMenuIndex = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_search);
        cleanButton = (ImageView) findViewById(R.id.iv_clean);
        backButton = (ImageView) findViewById(R.id.img_back);
        searchEdit = (EditText) findViewById(R.id.et_search);
        cancelButton = (Button) findViewById(R.id.btn_cancel_search);
        searchText = (TextView) findViewById(R.id.tv_search);
        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        typeText = (TextView) findViewById(R.id.tv_type);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
        // Returns fragments the manager restored after recreation, or null on a first launch,
        // which the show methods then create.
        historyFragment = (ForumSearchHistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        resultFragment = (ForumSearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SearchKeyListener());
        cleanButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    @Override
    protected void initExtras(Bundle bundle) {
        String searchWord = getIntent().getStringExtra("keyWord");
        // When isVisible is false, the screen opens straight on results for the passed keyword and
        // searches all forums, since forumId is still -1.
        boolean isVisible = getIntent().getBooleanExtra("isVisible", true);

        if (!isVisible) {
            showResultFragment(searchWord, forumId);
        } else {
            showHistoryFragment();
        }
        // Menus load after the first fragment is chosen, whichever fragment that is.
        loadForumMenus();
    }

    private void loadForumMenus() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getHotForums();
            }

            @Override
            public void onPostExecute() {
                // The fetched list replaces the field, and an all-posts entry with fid -1 is put
                // at index 0 so the first choice removes the forum filter.
                menuList = (List<ForumSecMenuBean>) result.getData();
                ForumSecMenuBean allMenu = new ForumSecMenuBean();
                allMenu.setFid(-1);
                allMenu.setName("全部帖子");
                menuList.add(0, allMenu);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: // 返回键
                forceHideKeyboard();
                CommonUtils.finishActivityLeft(this);
                break;

            case R.id.iv_clean: // 清除
                searchEdit.setText("");
                showHistoryFragment();
                break;

            case R.id.ll_type: // 选择类型
                showForumMenu();
                break;

            case R.id.btn_cancel_search: // 取消
                forceHideKeyboard();
                CommonUtils.finishActivityLeft(this);
                break;

            case R.id.tv_search: // 搜索
                hideKeyboard();
                // Trims the text and removes every < and >; for example, " <abc> " becomes "abc",
                // while "<>" becomes empty and is rejected.
                String word = searchEdit.getText().toString().trim().replace("<", "").replace(">", "");
                if (TextUtils.isEmpty(word)) {
                    ToastUtil.showToast("搜索内容不能为空");
                    return;
                }
                showResultFragment(word, forumId);
                break;
        }
    }


    /**
     * 搜索栏编辑框监听器（实现Enter键实现搜索）
     */
    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only on key-up, so one Enter press starts one search. It returns false, so
            // the event is never consumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                hideKeyboard();
                String word = searchEdit.getText().toString().trim().replace("<", "").replace(">", "");
                if (TextUtils.isEmpty(word)) {
                    ToastUtil.showToast("搜索内容不能为空");
                    return false;
                }
                showResultFragment(word, forumId);
            }
            return false;
        }
    }

    private void showForumMenu() {
        // Dims the screen behind the popup; the dismiss listener restores it.
        WindowHelper.dimWindow(this);
        View view = View.inflate(this, R.layout.pop_forum_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_posts_type);

        // The popup is 130dp wide and focusable, and it is shown below the arrow shifted 112dp
        // left and 15dp down.
        menuPopup = new PopupWindow(view, DensityUtil.dip2px(this, 130.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        menuPopup.setFocusable(true);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        menuPopup.showAsDropDown(arrowImage, DensityUtil.dip2px(this, -112.0F), DensityUtil.dip2px(this, 15.0F));

        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(ForumSearchActivity.this);
            }
        });

        // Each opening builds a new popup and adapter over the current menuList.
        listView.setAdapter(new CommonAdapter<ForumSecMenuBean>(this, menuList, R.layout.item_pop_forum_menu) {
            @Override
            public void convert(ViewHolder holder, ForumSecMenuBean item, int position) {
                TextView textView = (TextView) holder.findView(R.id.tv_title);
                textView.setText(item.getName());
                // The selected row gets fixed highlight colours; the other rows use the gray
                // selector background and gray text.
                if (position == selectedMenuIndex) {
                    textView.setBackgroundColor(Color.parseColor("#F4F9FF"));
                    textView.setTextColor(Color.parseColor("#1B6BD3"));
                } else {
                    textView.setBackgroundResource(R.drawable.selector_text_bg_gray_2_blue);
                    textView.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry updates the label and forumId, which apply to the next search,
                // not to results already shown.
                selectedMenuIndex = position;
                typeText.setText(menuList.get(position).getName());
                forumId = menuList.get(position).getFid();
                menuPopup.dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // With results visible, back switches to history instead of leaving; otherwise the default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && resultFragment != null && resultFragment.isVisible()) {
            showHistoryFragment();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // 显示搜索历史
    public void showHistoryFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On first use the fragment is created and added. Later it is shown again and reloads its
        // history, so recent searches appear.
        if (historyFragment == null) {
            historyFragment = ForumSearchHistoryFragment.newInstance();
            transaction.add(R.id.relay_content, historyFragment, "history");
        } else {
            transaction.show(historyFragment);
            historyFragment.loadHistory();
        }
        // The other fragment is hidden, not removed, so it keeps its state for the next switch.
        if (resultFragment != null) {
            transaction.hide(resultFragment);
        }
        transaction.commit();
    }

    // 显示搜索结果
    public void showResultFragment(String word, long id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (resultFragment == null) {
            // The first search creates the result fragment with the word and id. Later searches
            // reuse it, resetting the page index before searching again.
            resultFragment = ForumSearchResultFragment.newInstance(word, id);
            transaction.add(R.id.relay_content, resultFragment, "result");
        } else {
            // An existing result fragment is shown again, its page index is reset, and it searches
            // from page 1 with the new word and forum id.
            transaction.show(resultFragment);
            resultFragment.resetPageIndex();
            resultFragment.search(word, 1, null, id);
        }
        if (historyFragment != null) {
            transaction.hide(historyFragment);
        }
        transaction.commit();
    }

    // 获取搜索栏edit
    public EditText getSearchEdit() {
        return searchEdit;
    }

    public List<ForumSecMenuBean> getMenuList() {
        return menuList;
    }

    /**
     * -1 means all forums; other values are the fid of the chosen menu entry.
     */
    public long getForumId() {
        return forumId;
    }
}
