/*
 * Lists the recent contacts of the chat session and opens a chat when one is tapped. loadContacts
 * runs on every resume and on each change the recent-contact observer reports. It queries the
 * contacts, fetches user records for their ids in a background task, and then passes the contacts
 * to showContacts. friends supplies names and avatars, both for the rows and for the contact
 * passed to the chat screen. initListener relies on initData having already found contactListView.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.R;
import com.mirodex.adapter.RecentContactAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.HeadBean;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.bean.SimpleUserInfo;
import com.mirodex.component.im.ChatMessageManager;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: letters and push messages, then the IM chats (recent contacts), each of which opens its chat.
 */
public class IMDisplayListActivity extends BaseActivity implements View.OnClickListener {

    private ListView contactListView;
    private LinearLayout emptyView, backButton;
    private List<RecentContact> contacts;
    /**
     * Starts empty so that lookups work before the first fetch. It is replaced, not merged, when a
     * fetch returns data, and kept as it is when a fetch returns none.
     */
    private List<SimpleUserInfo> friends = new ArrayList<>();
    private RecentContactAdapter contactAdapter;
    private ChatMessageManager chatSession = new ChatMessageManager(null);

    /**
     * Reloads the whole list on any change and ignores which contacts the event names.
     */
    private Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            loadContacts();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_im_display_list);
    }

    @Override
    protected void initData() {
        contactListView = (ListView) findViewById(R.id.lv_contact);
        emptyView = (LinearLayout) findViewById(R.id.ll_not_found);
        backButton = (LinearLayout) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        findViewById(R.id.ll_letter).setOnClickListener(this);
        findViewById(R.id.ll_push).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        chatSession.observeRecentContact(recentObserver);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contacts, the same list the adapter last received in
                // showContacts.
                RecentContact item = contacts.get(position);
                MyFriendListBean contact = new MyFriendListBean();
                contact.setUserid(item.getContactId());
                // Matches on user id. With no match the chat gets only the id; if several records
                // share the id, the last one wins.
                for (SimpleUserInfo userInfo : friends) {
                    if (userInfo.getUserid().equals(item.getContactId())) {
                        contact.setNickName(userInfo.getNickName());
                        // The avatar field holds JSON; it is parsed into a HeadBean and its pc
                        // value becomes the image URL.
                        contact.setImgUrl(new Gson().fromJson(userInfo.getAvatarUrl(), HeadBean.class).getPc());
                    }
                }
                Intent intent = new Intent(IMDisplayListActivity.this, IMChatDetailsActivity.class);
                intent.putExtra(IMChatDetailsActivity.EXTRA_CONTACT, contact);
                CommonUtils.startActivityIntentSlide(IMDisplayListActivity.this, intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, as well as on observer events.
        loadContacts();
    }

    /**
     * The recent contacts of the logged-in IM account, then the names and avatars of those users.
     */
    private void loadContacts() {
        chatSession.queryRecentContacts(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, final List<RecentContact> result, Throwable exception) {
                // A null result shows an empty list and so the empty view; friends keeps its
                // earlier contents.
                if (result == null) {
                    showContacts(new ArrayList<RecentContact>());
                    return;
                }
                new BackgroundTask().execute(new TaskCallback() {
                    ApiResult usersResult;

                    @Override
                    public void doInBackground() {
                        // Copies the contact ids in list order so that one request fetches all of
                        // their users.
                        String[] userIds = new String[result.size()];
                        for (int i = 0; i < userIds.length; i++) {
                            userIds[i] = result.get(i).getContactId();
                        }
                        usersResult = HouseApi2.getInstance().fetchSimpleUsers(userIds);
                    }

                    @Override
                    public void onPostExecute() {
                        // When the fetch has no data, the previous friends list stays, so rows may
                        // show names from an earlier fetch.
                        if (usersResult.getData() != null) {
                            friends = (List<SimpleUserInfo>) usersResult.getData();
                        }
                        showContacts(result);
                    }
                });
            }
        });
    }

    private void showContacts(List<RecentContact> result) {
        contacts = result;
        emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        // The first call builds the adapter. Later calls give the existing adapter the new friends
        // and contacts and refresh it, so the list keeps one adapter.
        if (contactAdapter == null) {
            contactAdapter = new RecentContactAdapter(this, contacts, friends, R.layout.item_recent_contact);
            contactListView.setAdapter(contactAdapter);
        } else {
            contactAdapter.setFriends(friends);
            contactAdapter.replaceData(contacts);
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.ll_letter:
                CommonUtils.startActivitySlide(this, MyMsgActivity.class);
                break;
            case R.id.ll_push:
                CommonUtils.startActivitySlide(this, MyPushActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the observeRecentContact registration made in initListener.
        chatSession.removeObservers();
    }
}
