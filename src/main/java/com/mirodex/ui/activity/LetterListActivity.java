/*
 * Conversation screen with one other user. onCreate reads the LetterBean extra for the peer id and
 * title, and initViews resolves the current user's id. The first page of dialogs is then loaded
 * and the conversation is marked read. Pages come from getDialogs keyed by pageIndex, which
 * loadMessages resets to 1 and each non-empty successful load advances. Pull-to-refresh fetches
 * the next page after a two-second delay and appends it to dialogList. Sending posts the input
 * text, then clears the field and reloads from page 1.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.adapter.LetterChatAdapter;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.LetterBean;
import com.mirodex.bean.LetterChatBean;
import com.mirodex.bean.LetterDetailsBean;
import com.mirodex.bean.LetterListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息对话界面
 */
public class LetterListActivity extends BaseActivity {
    private EditText inputEdit;
    private Button sendButton;
    private ListView chatListView;
    /**
     * Holds the latest page from loadMessages, plus any older pages that loadMoreMessages
     * appended; this is the list the adapter shows.
     */
    private ArrayList<LetterListBean> dialogList;
    /**
     * Holds the page just fetched by loadMoreMessages before it is merged into dialogList.
     */
    private ArrayList<LetterListBean> olderDialogList;
    private LetterChatAdapter chatAdapter;
    /**
     * Gains one entry per message on each successful loadMessages; its size sets the first scroll
     * position.
     */
    private List<LetterChatBean> chatMessages = new ArrayList<>();
    private String peerId;// 消息对方
    private String userId;//我的id
    /**
     * Next page to request: 1 after loadMessages starts, 2 after its first non-empty success, and
     * one more for each non-empty older page.
     */
    private int pageIndex = 1;// 页数
    private SwipeRefreshLayout refreshLayout;
    static Handler mainHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The activity needs a LetterBean under "bean"; without it the next line throws.
        LetterBean bean = (LetterBean) getIntent().getSerializableExtra("bean");
        peerId = bean.getFid();
        PreferenceUtils.put("imgUrl", bean.getImgUrl());
        // The back action hides the soft keyboard first, but only if some view has focus, since a
        // window token is needed.
        setTitleWithBack(bean.getNickName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) LetterListActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                View focus = LetterListActivity.this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                CommonUtils.finishActivityLeft(LetterListActivity.this);
            }
        });
        //初始化控件
        initViews();
        // initViews must come first because loadMessages and markRead send the userId it sets.
        loadMessages();
        markRead();
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post defers the scroll until the click has been handled. Focus then goes back to
                // the input because requestFocusFromTouch on the list takes it away.
                chatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        chatListView.requestFocusFromTouch();
                        chatListView.setSelection(chatListView.getCount() - 1);
                        inputEdit.requestFocus();
                    }
                });
            }
        });
    }

    private void initViews() {
        UserBean user = AppDataCache.getInstance().getUser();
        // Users signed in through a third party carry their id in the nested third-party bean
        // instead.
        if (user.isThirdUser()) {
            userId = user.getThirdBean().getUserid();
        } else {
            userId = user.getUserid();
        }

        //控件初始化
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        // The refresh spinner cycles through these four colors.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        chatListView = (ListView) findViewById(R.id.lv_chat);
        inputEdit = (EditText) findViewById(R.id.et_chat);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so run executes there after 2000 ms.
                // The spinner is stopped as soon as the request starts, not when it finishes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadMoreMessages();
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * 标记已读消息
     */
    private void markRead() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().markLetterRead(peerId, userId);

            }

            @Override
            public void onPostExecute() {
                // Only validity is checked; a successful result changes nothing on screen.
                if (result.validate()) {
                }
            }
        });
    }

    /**
     * 加载消息数据
     */
    private void loadMessages() {
        //由于是第一次加载，所以页数定为初始值。
        pageIndex = 1;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // pageIndex is read when the background work runs, after the reset to 1 above.
                result = HouseApi2.getInstance().getDialogs(pageIndex, peerId, userId);
            }

            @Override
            public void onPostExecute() {
                dialogList = (ArrayList<LetterListBean>) result.getData();
                if (result.validate()) {
                    // Flattens every message of every dialog into chatMessages; the null check
                    // keeps the loop from running when the data is missing.
                    for (int i = 0; dialogList != null && i < dialogList.size(); i++) {
                        ArrayList<LetterDetailsBean> dialog = dialogList.get(i).getDialog();
                        for (int j = 0; j < dialog.size(); j++) {
                            String msg1 = dialog.get(j).getMsg();
                            LetterChatBean chatMessage = new LetterChatBean();
                            chatMessage.setMsg(msg1);
                            chatMessages.add(chatMessage);
                        }
                    }
                    // An empty page only makes the list visible, leaving the adapter and pageIndex
                    // unchanged.
                    if (dialogList == null || dialogList.isEmpty()) {
                        chatListView.setVisibility(View.VISIBLE);
                    } else {
                        if (chatAdapter == null) { // 首次加载的时候
                            chatAdapter = new LetterChatAdapter(LetterListActivity.this, dialogList);
                            chatListView.setAdapter(chatAdapter);
                            // Jumps to the last position; for example, 5 collected messages select
                            // position 4.
                            chatListView.setSelection(chatMessages.size() - 1);
                        } else {
                            // A reload, such as after sending, replaces the shown letters with
                            // page 1 and reattaches the adapter.
                            chatAdapter.setLetters(dialogList);
                            chatListView.setAdapter(chatAdapter);
                            chatAdapter.notifyDataSetChanged();
                        }
                        // After the first successful load the next request is page 2, which
                        // pull-to-refresh then fetches.
                        pageIndex++;
                    }
                }
            }
        });
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessages() {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().getDialogs(pageIndex, peerId, userId);
            }

            @Override
            public void onPostExecute() {
                olderDialogList = (ArrayList<LetterListBean>) result.getData();
                if (result.validate()) {
                    // An empty page means there are no older messages left, so pageIndex stays put
                    // and later pulls ask for the same page.
                    if (olderDialogList == null || olderDialogList.isEmpty()) {
                        ToastUtil.showToast("已全部加载!");
                        chatListView.setVisibility(View.VISIBLE);
                    } else {
                        // The adapter is still null when a refresh finishes before any load has
                        // filled it; this page then becomes dialogList.
                        if (chatAdapter == null) {
                            // 首次加载的时候
                            chatAdapter = new LetterChatAdapter(LetterListActivity.this, olderDialogList);
                            chatListView.setAdapter(chatAdapter);
                            dialogList = olderDialogList;
                            pageIndex++;
                        } else {
                            // Older messages go to the end of dialogList, and the adapter is reset
                            // with the merged list.
                            dialogList.addAll(olderDialogList);
                            chatAdapter.setLetters(dialogList);
                            chatListView.setAdapter(chatAdapter);
                            chatAdapter.notifyDataSetChanged();
                            // 至此处，准备加载更多消息完成。准备要加载下一页的消息了
                            pageIndex++;
                        }
                    }
                }
            }
        });
    }

    /**
     * 发起发送消息的请求
     */
    private void sendMessage() {
        // The text is read on the UI thread before the task starts; no emptiness check is made, so
        // whatever is in the field is sent.
        final String content = inputEdit.getText().toString();
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                result = HouseApi2.getInstance().sendPersonalLetter(content, peerId, userId);

            }

            @Override
            public void onPostExecute() {
                if (result.validate()) {
                    // Anchors the list at the bottom, clears the input and reloads from page 1 so
                    // the sent message appears.
                    chatListView.setStackFromBottom(true);
                    inputEdit.setText("");
                    loadMessages();
                }
            }
        });
    }

    /**
     * 如果开着键盘，则将键盘隐藏
     */
    public static void hideKeyboard(Activity act) {
        // Static so any activity can call it. It hides the keyboard only when the input manager is
        // active and a focused view with a window token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && act.getCurrentFocus() != null
                && act.getCurrentFocus().getWindowToken() != null) { // 隐藏键盘
            imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
