/*
 * Runs the residential case search screen: hot search tags, the user's saved keywords when logged
 * in, a hot case list, and live suggestions while typing. initView binds the views and starts
 * several background loads, and their onPostExecute callbacks fill the UI on completion. A text
 * watcher switches between the record panel and the suggestion panel and sends one suggestion
 * request per edit. A reply for text that is no longer current is dropped. Tapping search saves
 * the typed keyword for logged-in users and opens the result screen, using the server's default
 * hint when the input is empty or contains a space.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.CaseListAdapter;
import com.mirodex.adapter.SearchAssociationAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.DecorationApiClient;
import com.mirodex.bean.AllCaseBean;
import com.mirodex.bean.HotSearchBean;
import com.mirodex.bean.VillageCaseSearchAssociationBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.ClearEditText;
import com.mirodex.view.widgets.FlowLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class VillageCaseSearchActivity extends BaseActivity {
    // 热门搜索中的标签
    private List<String> hotSearchLabels = new ArrayList<>();

    /**
     * Holds the server's default search term. It is shown as the input hint and sent as the search
     * term when the typed text is unusable. It stays null until loadSearchHint's callback runs.
     */
    private String defaultSearchHint = null;
    // 搜索记录
    private List<String> historyKeywords = new ArrayList<>();

    /**
     * Scratch list that loadSearchPrints fills on the background thread; it is copied into
     * historyKeywords only after the result validates.
     */
    private List<String> pendingHistoryKeywords = new ArrayList<>();

    /**
     * associationAdapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<VillageCaseSearchAssociationBean> associationBeans = new ArrayList<>();
    private SearchAssociationAdapter associationAdapter;
    private ImmersionBar immersionBar;

    @Bind(R.id.cet_search)
    ClearEditText cetSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.fl_hot)
    FlowLayout flHot;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.fl_history)
    FlowLayout flHistory;
    @Bind(R.id.ll_record)
    LinearLayout llRecord;
    @Bind(R.id.lv_association)
    ListView lvAssociation;
    @Bind(R.id.ll_association)
    LinearLayout llAssociation;
    @Bind(R.id.lv_hot_case)
    ListView lvHotCase;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_village_case_search);

        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        initImmersionBar();

        //联想
        associationAdapter = new SearchAssociationAdapter(this, associationBeans);
        lvAssociation.setAdapter(associationAdapter);
        // The suggestion list has no header, so position indexes associationBeans directly.
        lvAssociation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VillageCaseSearchActivity.this, VillageCaseDetailsActivity.class);
                intent.putExtra("id", associationBeans.get(position).getId());
                CommonUtils.startActivityIntentSlide(VillageCaseSearchActivity.this, intent);
            }
        });

        loadHotCases();
        //加载热门搜索词
        loadHotSearchLabels();

        //登陆状态可用
        if (AppDataCache.getInstance().isLogin()) {
            //加载出搜索记录.
            loadSearchHistory();
        }

        loadSearchHint();

        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter receives every edit, including the empty string, before the panel
                // decision below.
                associationAdapter.setKeyword(s.toString());
                // For example, "sofa" shows the suggestion panel and sends a request. "" or "blue
                // sofa" shows the record panel and hides both the suggestions and the hot case
                // list.
                if (!s.toString().contains(" ") && !"".equals(s.toString())) {
                    llRecord.setVisibility(View.GONE);
                    llAssociation.setVisibility(View.VISIBLE);
                    try {
                        // Encoding to UTF-8 and decoding back gives a string with the same
                        // characters for well-formed text. That lets loadAssociation's equality
                        // check against the field's text still match.
                        loadAssociation(new String(s.toString().getBytes("UTF-8"), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    llRecord.setVisibility(View.VISIBLE);
                    llAssociation.setVisibility(View.GONE);
                    lvHotCase.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Fetches the hot case list once and wires it up with a header row; the list stays hidden
     * until a search finds no suggestions.
     */
    private void loadHotCases() {
        ToastUtil.showLoading(VillageCaseSearchActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getSupervisionDecCaseList();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                if (result.validate()) {
                    final List<AllCaseBean> cases = (List<AllCaseBean>) result.getData();
                    CaseListAdapter adapter = new CaseListAdapter(VillageCaseSearchActivity.this, cases);

                    View header = View.inflate(VillageCaseSearchActivity.this, R.layout.header_no_search_result, null);
                    // The header is added before setAdapter, which older ListView versions
                    // require.
                    lvHotCase.addHeaderView(header);
                    lvHotCase.setHeaderDividersEnabled(false);
                    lvHotCase.setAdapter(adapter);
                    lvHotCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The header occupies position 0, so the rows are shifted by one.
                            // Tapping position 2 opens cases.get(1), and tapping the header does
                            // nothing.
                            if (position > 0) {
                                Intent intent = new Intent(VillageCaseSearchActivity.this, DetailsActivity.class);
                                intent.putExtra("case_id", cases.get(position - 1).getId());
                                intent.putExtra("tag", 5);
                                intent.putExtra("haveTitle", false);
                                CommonUtils.startActivityIntentSlide(VillageCaseSearchActivity.this, intent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests suggestions for keyword. Replies may arrive out of order because every edit starts
     * its own task.
     */
    private void loadAssociation(final String keyword) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getResidentialSuggestions(keyword);
            }

            @Override
            public void onPostExecute() {
                // The reply is discarded when the field has changed since the request. For
                // example, if the reply for "a" arrives after the user has typed "ab", it no
                // longer matches the text and cannot overwrite the newer suggestions.
                if (!keyword.equals(cetSearch.getText().toString())) {
                    return;
                }
                if (result.validate()) {
                    List<VillageCaseSearchAssociationBean> lists = (List<VillageCaseSearchAssociationBean>) result.getData();
                    //判断 有无联想到内容
                    if (lists.size() == 0) {
                        llAssociation.setVisibility(View.GONE);
                        lvHotCase.setVisibility(View.VISIBLE);
                    } else {
                        llAssociation.setVisibility(View.VISIBLE);
                        lvHotCase.setVisibility(View.GONE);
                    }
                    // The list is refilled in place because the adapter reads from this same
                    // object.
                    associationBeans.clear();
                    associationBeans.addAll(lists);
                    associationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the hot search labels and adds one clickable tag per label to flHot.
     */
    private void loadHotSearchLabels() {
        ToastUtil.showLoading(VillageCaseSearchActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getHotSearch();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // A null payload leaves flHot empty; the loading indicator was already dismissed
                // above.
                if (result.getData() == null) {
                    return;
                }
                final List<HotSearchBean> hotSearches = (List<HotSearchBean>) result.getData();
                for (int i = 0; i < hotSearches.size(); i++) {
                    hotSearchLabels.add(hotSearches.get(i).getLabel());
                }
                // Tags are built from hotSearchLabels, which this callback appended to just above.
                for (final String label : hotSearchLabels) {
                    TextView tv = new TextView(VillageCaseSearchActivity.this);
                    tv.setText(label);
                    tv.setTextSize(12);
                    tv.setTextColor(Color.parseColor("#5F9EEF"));
                    tv.setBackgroundResource(R.drawable.shape_search_list_bg);
                    // setPadding takes pixels, while setTextSize(12) is in scaled pixels.
                    tv.setPadding(30, 10, 30, 10);
                    FlowLayout.LayoutParams fp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    fp.setMargins(10, 10, 10, 10);
                    flHot.addView(tv, fp);
                    // A tap finds entries by label text rather than by index. It opens the details
                    // screen for each entry whose label equals this one, which is one screen when
                    // labels are unique.
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < hotSearches.size(); i++) {
                                if (hotSearches.get(i).getLabel().equals(label)) {
                                    Intent intent = new Intent(VillageCaseSearchActivity.this, VillageCaseDetailsActivity.class);
                                    intent.putExtra("id", hotSearches.get(i).getId());
                                    CommonUtils.startActivityIntentSlide(VillageCaseSearchActivity.this, intent);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载搜索记录..
     */
    private void loadSearchHistory() {
        // Loads the user's saved keywords and shows each as a tag that reruns that search.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The list is cleared on the background thread just before loadSearchPrints fills
                // it.
                pendingHistoryKeywords.clear();
                result = DecorationApiClient.getInstance().loadSearchPrints(pendingHistoryKeywords, AppDataCache.getInstance().getDecodeUserId());
            }

            @Override
            public void onPostExecute() {
                // Keywords are copied and tags built only on a valid result; otherwise
                // historyKeywords keeps its previous contents.
                if (result.validate()) {
                    historyKeywords.clear();
                    historyKeywords.addAll(pendingHistoryKeywords);

                    for (final String keyword : historyKeywords) {
                        TextView tv = new TextView(VillageCaseSearchActivity.this);
                        tv.setText(keyword);
                        tv.setTextSize(12);
                        tv.setTextColor(Color.parseColor("#999999"));
                        tv.setBackgroundResource(R.drawable.shape_history_record_bg);
                        tv.setPadding(30, 10, 30, 10);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A history tag opens the result screen directly with its keyword
                                // and does not save it again.
                                Intent intent = new Intent(VillageCaseSearchActivity.this, VillageCaseSearchResultActivity.class);
                                intent.putExtra("search_content", keyword);
                                CommonUtils.startActivityIntentSlide(VillageCaseSearchActivity.this, intent);
                            }
                        });
                        FlowLayout.LayoutParams fp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                        fp.setMargins(10, 10, 10, 10);
                        flHistory.addView(tv, fp);
                    }
                }
            }
        });
    }

    /**
     * Stores a keyword for the user on the server. The result is never read, so a failure has no
     * visible effect.
     */
    private void saveSearchRecord(final String userId, final String searchTxt) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().addSearchPrint(userId, searchTxt);
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * Deletes the user's saved keywords on the server. The result is ignored, and the caller hides
     * the tags without waiting for it.
     */
    private void deleteSearchHistory(final String decodeUserId) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().deleteSearchPrint(decodeUserId);
            }

            @Override
            public void onPostExecute() {
            }
        });
    }

    /**
     * Fetches the default search term and sets it as the input hint once it arrives.
     */
    private void loadSearchHint() {
        ToastUtil.showLoading(VillageCaseSearchActivity.this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = DecorationApiClient.getInstance().getDefaultSearch();
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The payload is cast straight to String and stored, so a later search with empty
                // input sends whatever this returned.
                defaultSearchHint = (String) result.getData();
                cetSearch.setHint(defaultSearchHint);
            }
        });
    }

    /**
     * Handles the back, search and clear-history taps forwarded by the view binder.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(VillageCaseSearchActivity.this);
                break;
            case R.id.tv_search:
                if (AppDataCache.getInstance().isLogin()) {
                    // Text containing a space is not saved. For example, "blue sofa" is neither
                    // stored nor searched, and the default hint is used instead.
                    if (!cetSearch.getText().toString().contains(" ")) {
                        //如果是已经登陆.. 则存进搜索记录
                        saveSearchRecord(AppDataCache.getInstance().getDecodeUserId(), cetSearch.getText().toString());
                    }
                }

                Intent intent = new Intent(VillageCaseSearchActivity.this, VillageCaseSearchResultActivity.class);
                // Empty text or any text with a space falls back to defaultSearchHint. For
                // example, "sofa" is searched as typed, but "" and "sofa " both send the hint,
                // which is null if loadSearchHint has not finished.
                if ("".equals(cetSearch.getText().toString()) || cetSearch.getText().toString().contains(" ")) {
                    intent.putExtra("search_content", defaultSearchHint);
                } else {
                    intent.putExtra("search_content", cetSearch.getText().toString());
                }
                CommonUtils.startActivityIntentSlide(VillageCaseSearchActivity.this, intent);
                break;
            case R.id.iv_delete:
                if (AppDataCache.getInstance().isLogin()) {
                    deleteSearchHistory(AppDataCache.getInstance().getDecodeUserId());
                    // The whole history area is hidden at once, whatever the server replies, and
                    // historyKeywords is left unchanged.
                    flHistory.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is set in initView, and the null check covers a destroy that happens before
        // it was created.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
