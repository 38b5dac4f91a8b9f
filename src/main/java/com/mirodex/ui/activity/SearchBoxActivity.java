/*
 * Loads a fixed search-page URL into an embedded WebView, with the typed keyword inserted into its
 * keyword parameter. The TextWatcher copies the box text into the keyword field on each change.
 * The button builds the URL through buildSearchUrl and loads it, and onDestroy stops and destroys
 * the WebView.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yifang.log.Logger;
import com.mirodex.R;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchBoxActivity extends BaseActivity {
    private LinearLayout backLayout;
    private WebView searchWebView;
    private Button searchButton;
    private EditText searchEditText;
    private String keyword;
    /**
     * buildSearchUrl replaces whatever sits between the first "keyword=" and the next "&", so the
     * text in that slot never reaches the page.
     */
    private String searchUrlTemplate = "http://203.0.113.10:55651/newlist.shtml?orderType=1&discount=0&regionID=0&districtID=0&subwayID=0&stationID=0&areaID=3&priceID=0&propertyType=0&salesFlag=0&src=1&keyword=%@&way=0&type=0001&city=武汉";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_box);
        initViews();
    }


    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        searchWebView = (WebView) findViewById(R.id.wb_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.addTextChangedListener(textWatcher);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(SearchBoxActivity.this);
                CommonUtils.finishActivityLeft(SearchBoxActivity.this);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyword is URL-encoded when spliced in. Before any typing it is null and is
                // sent as an empty value.
                String tempUrl = buildSearchUrl(searchUrlTemplate, keyword == null ? "" : keyword);
                searchWebView.loadUrl(tempUrl);
                searchWebView.getSettings().setJavaScriptEnabled(true);
            }
        });
    }

    /**
     * Splices an encoded keyword into the first keyword parameter. For example, template
     * "a?x=1&keyword=old&y=2" with keyword "b c" gives top "a?x=1&keyword=", words "b+c" and
     * bottom "&y=2", so the result is "a?x=1&keyword=b+c&y=2". If the template lacks "keyword" it
     * returns null. The template needs an "=" and a later "&" after that word.
     */
    public static String buildSearchUrl(String urlTemplate, String keyword) {

        String tempString = null;
        if (urlTemplate.contains("keyword")) {
            int startIndex = urlTemplate.indexOf("keyword");
            int firstIndex = urlTemplate.indexOf("=", startIndex);
            int lastIndex = urlTemplate.indexOf("&", startIndex);
            String top = urlTemplate.substring(0, firstIndex + 1);
            String words;
            try {
                words = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java platforms are required to support UTF-8, so this fallback to the raw
                // keyword is not reached in practice.
                words = keyword;
            }
            String bottom = urlTemplate.substring(lastIndex);
            tempString = top + words + bottom;
            // Logs the three pieces separately to show how the URL was split.
            Logger.log(top);
            Logger.log(words);
            Logger.log(bottom);
        }
        return tempString;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Reads the whole current text from the EditText rather than the changed part, so
            // keyword always matches the box.
            keyword = searchEditText.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity
                .getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops loading and destroys the WebView before super.onDestroy so its resources are
        // released with the activity.
        if (searchWebView != null) {
            searchWebView.stopLoading();
            searchWebView.destroy();
        }
        super.onDestroy();
    }
}
