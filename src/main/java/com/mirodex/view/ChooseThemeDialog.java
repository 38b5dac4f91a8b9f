/*
 * Shows a full-width dialog whose grid lists forum theme categories and hands a chosen category to
 * an OnThemeSelectedListener. The public constructor delegates to the private one, which inflates
 * the layout, wires the close icon and starts loading before the public constructor stores
 * context, listener and header. The BackgroundTask's onPostExecute puts the returned list into the
 * themes field and attaches an adapter only when that list is non-empty. The themes and adapter
 * fields are shared by the loading code, the adapter factory and ThemeClickListener.
 */
package com.mirodex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.ForumPlateHeaderCategory;
import com.mirodex.bean.ForumThemeCategory;

import java.util.List;

public class ChooseThemeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ForumPlateHeaderCategory header;
    private OnThemeSelectedListener themeListener;
    private GridView gridView;
    private List<ForumThemeCategory> themes;
    private ForumThemeCategory selectedTheme;
    private CommonAdapter<ForumThemeCategory> adapter;

    public ChooseThemeDialog(Context context, ForumPlateHeaderCategory header,
            OnThemeSelectedListener listener) {
        // Delegating first means the layout is inflated and loadThemes is started before the three
        // fields below are assigned, so code run inside the private constructor sees context,
        // themeListener and header as null.
        this(context, R.style.posts_choose_theme_dialog);
        this.context = context;
        this.themeListener = listener;
        this.header = header;
    }

    private ChooseThemeDialog(Context context, int theme) {
        super(context, theme);
        // setContentView has to run before the findViewById calls, because both lookups search the
        // layout it inflates.
        setContentView(R.layout.dialog_forum_choose_theme);

        gridView = (GridView)findViewById(R.id.gv_theme_category);
        findViewById(R.id.iv_close).setOnClickListener(this);

        loadThemes();
    }

    private void loadThemes() {
        new BackgroundTask().execute(new TaskCallback() {
            private ApiResult result;

            @Override
            public void doInBackground() {
            }

            @Override
            public void onPostExecute() {
                themes = (List<ForumThemeCategory>) result.getData();
                // With a null or empty list no adapter is set, so the grid shows nothing.
                if (themes != null && !themes.isEmpty()) {
                    gridView.setAdapter(createAdapter());
                }
            }
        });
    }

    /**
     * Keeps the adapter in a field so that a click handler can refresh it after a pick; it reads
     * context, which is set only once the public constructor finishes.
     */
    private CommonAdapter<ForumThemeCategory> createAdapter() {
        adapter = new CommonAdapter<ForumThemeCategory>(context, themes,
                R.layout.item_forum_theme_category) {

            @Override
            public void convert(ViewHolder holder, ForumThemeCategory item, int position) {
            }
        };
        return adapter;
    }

    /**
     * Click handler bound to one grid position: it records the theme at that position, redraws the
     * grid, reports the theme to themeListener and closes the dialog, so themes and adapter must
     * already be set.
     */
    private class ThemeClickListener implements View.OnClickListener {
        private int position;
        public ThemeClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            selectedTheme = themes.get(position);
            adapter.notifyDataSetChanged();
            themeListener.onThemeSelected(selectedTheme);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast requires the dialog to be built with an Activity context; the screen width read
        // from its display becomes the window width, while the height keeps its existing value.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        WindowManager.LayoutParams p2 = getWindow().getAttributes();
        p2.width = p.x;
        getWindow().setAttributes(p2);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnThemeSelectedListener {
        void onThemeSelected(ForumThemeCategory theme);
    }
}
