/*
 * Lets the user choose a forum sub-category. It loads the category tree in the background and
 * shows it through an adapter that is given the current selection from the cname extra. On a label
 * click it returns the parent's fid and fname together with the chosen child's cid and cname as
 * the activity result. Back closes without a result.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mirodex.R;
import com.mirodex.adapter.ForumThemeCategoryAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumThemeCategory;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;

import java.util.List;

public class ForumLabelsSelectActivity extends AppCompatActivity implements View.OnClickListener, ForumThemeCategoryAdapter.OnLabelClickListener {

    private LinearLayout backLayout;
    private ListView labelsList;
    private String categoryName = null;
    private List<ForumThemeCategory> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_labels_select);
        // May be null when the caller passes no cname; it is handed to the adapter unchanged.
        categoryName = getIntent().getStringExtra("cname");
        labelsList = (ListView) findViewById(R.id.lv_labels);
        backLayout = (LinearLayout) findViewById(R.id.linlay_back);
        backLayout.setOnClickListener(this);
        loadCategories();
    }

    private void loadCategories() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult apiResult;

            @Override
            public void doInBackground() {
                apiResult = HouseApi2.getInstance().getForumCategories();
            }

            @Override
            public void onPostExecute() {
                // If the call yields null or an empty list, no adapter is set and the list stays
                // blank.
                categories = (List<ForumThemeCategory>) apiResult.getData();
                if (categories != null && !categories.isEmpty()) {
                    showLabels();
                }
            }
        });
    }

    private void showLabels() {
        ForumThemeCategoryAdapter adapter =
                new ForumThemeCategoryAdapter(this, categories, R.layout.item_forum_labels_select, categoryName);
        adapter.setOnLabelClickListener(this);
        labelsList.setAdapter(adapter);
    }

    @Override
    public void onLabelClick(int position, int childPosition) {
        ForumThemeCategory category = categories.get(position);
        Intent intent = new Intent();
        intent.putExtra("fid", category.getFid());
        intent.putExtra("fname", category.getFname());
        intent.putExtra("cid", category.getCates().get(childPosition).getCid());
        intent.putExtra("cname", category.getCates().get(childPosition).getCname());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linlay_back:
                // Finishes without calling setResult, so the caller receives the default canceled
                // result.
                finish();
                break;
        }
    }
}
