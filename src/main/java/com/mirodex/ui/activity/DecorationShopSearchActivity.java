/*
 * Provides a live shop-name search. Each edit that leaves the box non-empty and free of spaces
 * shows the result list and starts a background lookup. Its reply replaces the list contents only
 * if the box still holds the same keyword. Tapping a result opens a details screen for that shop's
 * URL. The search button returns the typed text to the caller as the activity result, and back
 * just closes. initData uses the views bound in initView.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.DecShopSearchAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.DecShopSearchAssociationBean;
import com.mirodex.bean.params.DecorationShopListParams;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DecorationShopSearchActivity extends BaseActivity {
    @Bind(R.id.cet_search)
    ClearEditText cetSearch;
    @Bind(R.id.lv_search_result)
    ListView lvSearchResult;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private List<DecShopSearchAssociationBean> searchResults = new ArrayList<>();
    private DecShopSearchAdapter adapter;
    private int pageNo = 1;
    private DecorationShopListParams listParams = new DecorationShopListParams();
    private ImmersionBar statusBar;


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_decoration_shop_search);
        // Binding has to follow setContentView so the binder can find cet_search and the other ids
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initStatusBar();
        adapter = new DecShopSearchAdapter(this, searchResults);
        lvSearchResult.setAdapter(adapter);
        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DecorationShopSearchActivity.this, DetailsActivity.class);
                // position indexes searchResults directly, which lines up with the rows because
                // the adapter was built on this same list.
                intent.putExtra("url", searchResults.get(position).getDecShopURL());
                intent.putExtra("tag", 4);
                intent.putExtra("haveTitle", false);
                CommonUtils.startActivityIntentSlide(DecorationShopSearchActivity.this, intent);
            }
        });

        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box or any space hides the list and sends nothing, e.g. "wood floor" is
                // not searched while "wood" is.
                if (s.toString().contains(" ") || "".equals(s.toString())) {
                    lvSearchResult.setVisibility(View.GONE);
                } else {
                    lvSearchResult.setVisibility(View.VISIBLE);
                    try {
                        // Re-encodes the text to UTF-8 bytes and back; UTF-8 is a charset every
                        // Java platform supports, so the catch is not expected to run.
                        String str = new String(s.toString().getBytes("UTF-8"), "UTF-8");
                        searchShops(str);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void searchShops(final String keyword) {
        // A loading indicator and a request are started for every qualifying keystroke.
        ToastUtil.showLoading(this, "");
        pageNo = 1;
        listParams.setPageNo(pageNo);
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = DecorationApiClient.getInstance().searchShopByName(keyword);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Stale replies are dropped: if "ab" is still pending after the user types "abc",
                // its keyword no longer equals the box, so it cannot overwrite newer results.
                if (!keyword.equals(cetSearch.getText().toString())) {
                    return;
                }
                // On a failed result the previous rows are left as they were.
                if (apiResult.validate()) {
                    List<DecShopSearchAssociationBean> results = (List<DecShopSearchAssociationBean>) apiResult.getData();
                    // An empty result hides the list, and the clear below still empties it.
                    if (results.size() == 0) {
                        lvSearchResult.setVisibility(View.GONE);
                    } else {
                        lvSearchResult.setVisibility(View.VISIBLE);
                    }
                    searchResults.clear();
                    searchResults.addAll(results);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // statusBar is null if initData never ran.
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_search:
                Intent intent = new Intent();
                // The caller gets the raw box text under searchContent, even when it is empty or
                // contains spaces.
                intent.putExtra("searchContent", cetSearch.getText().toString());
                setResult(RESULT_OK, intent);
                CommonUtils.finishActivityLeft(this);
                break;
        }
    }

}
