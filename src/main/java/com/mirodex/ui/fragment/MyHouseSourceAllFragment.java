/*
 * Shows the user's house listings for one status tab, paged from the server, with pull-down
 * reload, pull-up loading and per-row actions. The tab label in the arguments picks a sortType
 * from 1 to 6, and that number alone chooses which of six HouseApi2 list calls each load makes.
 * loadFirstPage replaces the shared list and loadNextPage appends to it, both through
 * BackgroundTask, where doInBackground fetches and onPostExecute updates the adapter; the page
 * field links the two. Adapter callbacks store the chosen listing id in houseSourceId and run a
 * cancel, publish or delete task, and a reply of 1 reloads the first page.
 */
package com.mirodex.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertView;
import com.yifang.ui.alertview.AlertItemListener;
import com.mirodex.R;
import com.mirodex.adapter.HouseSourceAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.HouseSourceBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.base.BaseFragment;
import com.mirodex.utils.DensityUtil;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.refresh.RefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class MyHouseSourceAllFragment extends BaseFragment implements HouseSourceAdapter.OnHouseSourceActionListener {

    @Bind(R.id.lv_house_source)
    ListView lvHouseSource;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    /**
     * Next page number to request; loadFirstPage resets it to 1 and a validated reply raises it by
     * one, so after the first load it is 2.
     */
    private int page = 1;
    private HouseSourceAdapter adapter;
    /**
     * Selects the list call, from 1 to 6; set once in initViews from the tab label.
     */
    private int sortType = 1;
    /**
     * Backing list handed to the adapter, so changes made here show after notifyDataSetChanged.
     */
    private List<HouseSourceBean> houseSourceList = new ArrayList<>();
    private String sortName = null;
    /**
     * Id of the listing the last adapter callback acted on; each action task reads it in
     * doInBackground, so the callback sets it before starting the task.
     */
    private String houseSourceId = null;
    /**
     * Reason text carried from onCancelPublish into the unpublish call.
     */
    private String cancelReason = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent, then binds the two annotated views; they stay non-null until
        // onDestroyView unbinds them.
        View rootView = inflater.inflate(R.layout.fragment_my_house_source_all, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // The "sort" argument is required: without the bundle or the key, sortName is null and the
        // equals call below throws.
        sortName = getArguments().getString("sort");
        // Five labels map to 1 through 5, and any other label falls to 6. For example, the second
        // label gives 2, which makes every load call getPublishedHouseRents.
        if (sortName.equals("全部")) {
            sortType = 1;
        } else if (sortName.equals("草稿")) {
            sortType = 2;
        } else if (sortName.equals("审核中")) {
            sortType = 3;
        } else if (sortName.equals("显示中")) {
            sortType = 4;
        } else if (sortName.equals("已过期")) {
            sortType = 5;
        } else {
            sortType = 6;
        }

        // The adapter shares houseSourceList and reports row actions back through the listener
        // methods below.
        adapter = new HouseSourceAdapter(getActivity(), houseSourceList);
        adapter.setListener(this);
        lvHouseSource.setAdapter(adapter);
        lvHouseSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The first page is requested before the header and handlers are set up, so the initial
        // load does not wait for a pull.
        loadFirstPage();

        // One StoreHouseHeader serves as both header and footer, drawn in the main blue with 20 dp
        // of padding above and below.
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setTextColor(getResources().getColor(R.color.main_blue));
        header.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, DensityUtil.dip2px(getActivity(), 20.0F));
        header.initWithString("Loading");
        refreshLayout.setFooterView(header);
        refreshLayout.setHeaderView(header);
        // Both callbacks wait 1000 ms on the main thread before loading: onLoadMoreBegin appends
        // the next page, onRefreshBegin reloads from page 1.
        refreshLayout.setPtrHandler(new RefreshLayout.RefreshHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView nulls refreshLayout through unbind, so a runnable that
                        // fires after the view is gone loads nothing.
                        if (refreshLayout == null) return;
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        loadFirstPage();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Reloads from page 1 and replaces the list. With sortType 3 it calls getOldHouseList("1"),
     * and on a validated reply the list is cleared and refilled and page becomes 2.
     */
    private void loadFirstPage() {
        // Reset before the task starts because doInBackground reads the field on the worker
        // thread.
        page = 1;
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // There is no default branch: after initViews sortType is always 1 to 6, so
                // exactly one case assigns result.
                switch (sortType) {
                    case 1:
                        result = HouseApi2.getInstance().getAllHouseSources(page + "");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getPublishedHouseRents(page + "");
                        break;
                    case 3:
                        result = HouseApi2.getInstance().getOldHouseList(page + "");
                        break;
                    case 4:
                        result = HouseApi2.getInstance().getOfflineHouseSources(page + "");
                        break;
                    case 5:
                        result = HouseApi2.getInstance().getInvalidHouseSources(page + "");
                        break;
                    case 6:
                        result = HouseApi2.getInstance().getDeletedHouseSources(page + "");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // The loading indicator is dismissed whatever the outcome; refreshComplete runs
                // only while the view is still bound.
                ToastUtil.dismissLoading();
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }

                // An invalid reply changes nothing: the old rows stay and page stays 1.
                if (result.validate()) {
                    List<HouseSourceBean> list = (List<HouseSourceBean>) result.getData();
                    // clear then addAll keeps the same list object the adapter holds, so the
                    // adapter sees the new rows.
                    houseSourceList.clear();
                    houseSourceList.addAll(list);
                    adapter.notifyDataSetChanged();
                    page++;
                }
            }
        });
    }

    /**
     * Appends the page that the page field currently names, without the loading dialog.
     */
    private void loadNextPage() {
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Same six-way choice as loadFirstPage, so both loads page through the same
                // endpoint.
                switch (sortType) {
                    case 1:
                        result = HouseApi2.getInstance().getAllHouseSources(page + "");
                        break;
                    case 2:
                        result = HouseApi2.getInstance().getPublishedHouseRents(page + "");
                        break;
                    case 3:
                        result = HouseApi2.getInstance().getOldHouseList(page + "");
                        break;
                    case 4:
                        result = HouseApi2.getInstance().getOfflineHouseSources(page + "");
                        break;
                    case 5:
                        result = HouseApi2.getInstance().getInvalidHouseSources(page + "");
                        break;
                    case 6:
                        result = HouseApi2.getInstance().getDeletedHouseSources(page + "");
                        break;
                }
            }

            @Override
            public void onPostExecute() {
                // Stops the footer animation before the reply is checked, so it also stops on an
                // invalid reply.
                refreshLayout.refreshComplete();

                if (result.validate()) {
                    List<HouseSourceBean> list = (List<HouseSourceBean>) result.getData();
                    // An empty page shows a toast and changes no rows.
                    if (list.size() == 0) {
                        ToastUtil.showToast("已全部加载!");
                    } else {
                        houseSourceList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    // page advances on every validated reply, empty ones included: after an empty
                    // page 3, the next pull asks for page 4.
                    page++;
                }
            }
        });
    }

    /**
     * Unpublishes houseSourceId with cancelReason, both set by onCancelPublish just before this
     * call.
     */
    private void cancelHouseSource() {
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().unpublishHouse(houseSourceId, cancelReason);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();

                // The reply data is an Integer status: 1 reloads page 1 so the list shows the
                // listing's new state, and any other value shows a failure toast. An invalid reply
                // only closes the indicator.
                if (result.validate()) {
                    int res = (Integer) result.getData();
                    if (res == 1) {
                        ToastUtil.showToast("取消成功");
                        loadFirstPage();
                    } else {
                        ToastUtil.showToast("取消失败");
                    }
                }
            }
        });
    }

    /**
     * Shared by onPublish and onRepublish; both resend the listing named by houseSourceId.
     */
    private void publishHouseSource() {
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().resendRentDemand(houseSourceId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();

                // Same status rule as cancel: 1 reloads from page 1, and anything else shows the
                // failure toast.
                if (result.validate()) {
                    int res = (Integer) result.getData();
                    if (res == 1) {
                        ToastUtil.showToast("发布成功");
                        loadFirstPage();
                    } else {
                        ToastUtil.showToast("发布失败");
                    }
                }
            }
        });
    }

    /**
     * Runs only from the confirmation dialog in onDelete, which sets houseSourceId first.
     */
    private void deleteHouseSource() {
        ToastUtil.showLoading(getActivity(), "");
        BackgroundTask task = new BackgroundTask();
        task.execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().deleteRentDemand(houseSourceId);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();

                if (result.validate()) {
                    int res = (Integer) result.getData();
                    if (res == 1) {
                        ToastUtil.showToast("删除成功");
                        loadFirstPage();
                    } else {
                        ToastUtil.showToast("删除失败");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvHouseSource and refreshLayout, which the delayed pull runnables and
        // loadFirstPage's completion test before using the view.
        ButterKnife.unbind(this);
    }

    /**
     * Both values go into fields before the task starts, because cancelHouseSource takes no
     * arguments.
     */
    @Override
    public void onCancelPublish(String id, String cancelReason, int position) {
        //取消发布
        houseSourceId = id;
        // The parameter shadows the field of the same name, so the field needs the this prefix.
        this.cancelReason = cancelReason;

        cancelHouseSource();
    }

    @Override
    public void onRepublish(String id, int position) {
        //重新发布
        houseSourceId = id;

        publishHouseSource();
    }

    @Override
    public void onPublish(String id, int position) {
        //发布
        houseSourceId = id;

        publishHouseSource();
    }

    /**
     * Opens DetailsActivity on a web page whose address ends with the listing id as its query
     * value, passing a tag extra of 4 and a haveTitle extra of false.
     */
    @Override
    public void onModify(String id, int position) {
        //修改
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        String url = "http://rent.example/wuhan/qiuzu.html?id=" + id;
        intent.putExtra("url", url);
        intent.putExtra("tag", 4);
        intent.putExtra("haveTitle", false);
        CommonUtils.startActivityIntentSlide(getActivity(), intent);
    }

    @Override
    public void onDelete(String id, int position) {
        //删除
        houseSourceId = id;

        // Deletion waits for this alert, which has one cancel label and a single delete button.
        AlertView alertView = new AlertView("提示", "确定删除？", "取消",
                new String[]{"删除"}, null, getActivity(), AlertView.Style.Alert, new AlertItemListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // A position of -1 is ignored; any other position runs deleteHouseSource.
                if (position != -1) {
                    deleteHouseSource();
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }
}
