/*
 * Runs a one-to-one chat screen with the contact passed in the intent. initExtras creates a
 * ChatMessageManager for that contact, registers a receive observer and, after a short delay,
 * loads history. initListener wires sending, pull-to-refresh for older history and keyboard
 * handling. One message list is shared by the history callback, the send observer and the receive
 * observer, and refreshMessageAdapter builds or refreshes the adapter from it. onResume and
 * onPause report when the chat is on screen, and onDestroy removes the observers and the kick-out
 * listener.
 */
package com.mirodex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertView;
import com.mirodex.R;
import com.mirodex.adapter.ChatMessageAdapter;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.component.im.ChatMessageManager;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.component.im.TitleAttachParser;
import com.mirodex.component.im.attach.TitleAttachment;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 聊天详情界面
 */
public class IMChatDetailsActivity extends BaseActivity {

    /**
     * This is the intent key for the contact parcelable. The screen needs it, since the nickname
     * and user id are read from it without a null check.
     */
    public static final String EXTRA_CONTACT = "contact";

    //输入框区域
    private EditText inputEdit;      // 消息发送编辑框

    private Button sendButton;      // 发送消息

    private ListView messageList;       // 显示消息列表

    private SwipeRefreshLayout refreshLayout;
    private MyFriendListBean contact;

    private ChatMessageAdapter messageAdapter;
    private ChatMessageManager chatSession;

    /**
     * This is the list behind the adapter. The history callback replaces it with a new list, and
     * the send and receive observers append to whichever list is current.
     */
    private List<IMMessage> messages = new ArrayList<>();



    /**
     *  拉取历史消息
     */
    private RequestCallbackWrapper<List<IMMessage>> historyCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            onHistoryLoaded(code, result, exception);
        }

        public void onHistoryLoaded(int code, List<IMMessage> result, Throwable exception) {
            // A null or empty result leaves the list and adapter untouched but still stops the
            // refresh spinner below.
            if (result != null && !result.isEmpty()) {
                // 恢复数据并显示
                messages = result;
                // processMessages returns a new list in reverse order of result, with each
                // message's content rewritten for display.
                messages = processMessages(messages);
                if (messageAdapter == null) {
                    messageAdapter = new ChatMessageAdapter(IMChatDetailsActivity.this, messages, contact, R.layout.item_chat);
                    messageList.setAdapter(messageAdapter);
                    // On the first load, the list jumps to its last row.
                    messageList.setSelection(messages.size() - 1);
                } else {
                    // 对比现在的数据和记录，如果比以前的多则继续刷新
                    int newColl = messages.size();
                    int oldColl = messageAdapter.getData().size();
                    if (newColl > oldColl) {
                        messageAdapter.replaceData(messages);
                        messageAdapter.notifyDataSetInvalidated();
                        // Older messages now fill the top, so the selection lands just above the
                        // rows shown before. With 20 rows before and 40 now, the old first row
                        // sits at index 20, and the selection goes to 40 - 20 - 1 = 19.
                        messageList.setSelection(newColl - oldColl - 1);
                    } else if (newColl == oldColl) {
                        // An equal count means the pull found nothing older.
                        ToastUtil.showToast("已经全部加载完毕");
                    }
                }
            }
            refreshLayout.setRefreshing(false);
        }
    };

    private void processMessageContent(IMMessage message) {
        // Text containing an <img class= tag is replaced by a placeholder. A custom message with a
        // TitleAttachment takes the attachment's title text, while other custom messages keep
        // their content. Every other non-text type gets a generic placeholder. The message is
        // changed in place.
        if (message.getMsgType() == MsgTypeEnum.text && message.getContent().contains("<img class=")) {
            message.setContent("收到无法识别的表情");
        } else if (message.getMsgType() != MsgTypeEnum.text) {
            if (message.getMsgType() == MsgTypeEnum.custom) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment instanceof TitleAttachment) {
                    message.setContent(((TitleAttachment)attachment).toTitle());
                }
            } else {
                message.setContent("收到无法识别的消息");
            }
        }
    }

    private Observer<IMMessage> sendObserver = new Observer<IMMessage>() {

        @Override
        public void onEvent(IMMessage message) {
            if (message.getStatus() == MsgStatusEnum.sending) {
            }
            // Only a successful send adds the message to the list, and unlike received messages it
            // is not passed through processMessageContent.
            if (message.getStatus() == MsgStatusEnum.success) {
                messages.add(message);
                refreshMessageAdapter();
                messageList.smoothScrollToPosition(messages.size() - 1);
            }
            if (message.getStatus() == MsgStatusEnum.fail) {
                ToastUtil.showToast("消息发送失败");
            }
            // This runs for every status event, so the input is cleared after a failed send as
            // well.
            inputEdit.setText("");
        }
    };

    // 接收消息observer
    private Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        // Each message is kept or dropped based on its own session id.
        @Override
        public void onEvent(List<IMMessage> messages) {
            // 消息可能分属于不同的session
            boolean added = false;
            for (IMMessage incomingMessage : messages) {
                // The session id is compared with the contact's user id, the same id the
                // ChatMessageManager was created with; messages from other sessions are ignored by
                // this screen.
                if (incomingMessage.getSessionId().equals(contact.getUserid())) {
                    processMessageContent(incomingMessage);
                    IMChatDetailsActivity.this.messages.add(incomingMessage);
                    added = true;
                }
            }
            // The adapter is refreshed and scrolled once per batch, and only when at least one
            // message matched.
            if (added) {
                refreshMessageAdapter();
                messageList.smoothScrollToPosition(IMChatDetailsActivity.this.messages.size() - 1);
            }
        }
    };

    private void refreshMessageAdapter() {
        // Creates the adapter when a message is sent or received before history has loaded;
        // otherwise swaps in the current list.
        if (messageAdapter == null) {
            messageAdapter = new ChatMessageAdapter(IMChatDetailsActivity.this, messages, contact, R.layout.item_chat);
            messageList.setAdapter(messageAdapter);
        } else {
            messageAdapter.replaceData(messages);
            messageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * ******************** override ********************
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_imchat_details);
    }

    @Override
    protected void initData() {
        // These lookups rely on the layout set in initView.
        inputEdit= (EditText) findViewById(R.id.et_chat);
        sendButton = (Button) findViewById(R.id.btn_send);
        messageList = (ListView) findViewById(R.id.lv_chat);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
    }

    @Override
    protected void initListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = inputEdit.getText().toString();
                // An empty box sends nothing, but text made only of spaces is not empty and is
                // sent.
                if (!TextUtils.isEmpty(text))
                    chatSession.sendText(text, sendObserver);
            }
        });

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump to the last row is posted 100 ms later instead of made at once, so it
                // runs after this click has been handled.
                messageList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageList.setSelection(messageList.getCount() - 1);
                    }
                }, 100L);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull requests history again, and the callback compares counts to decide
                // whether anything older arrived.
                chatSession.loadHistory(historyCallback);
            }
        });

        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideKeyboard();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the list, so it still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    protected void initExtras(Bundle bundle) {
        // A launch without EXTRA_CONTACT leaves contact null and fails at getNickName on the next
        // line.
        contact = getIntent().getParcelableExtra(EXTRA_CONTACT);

        setTitleWithBack(contact.getNickName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                CommonUtils.finishActivityLeft(IMChatDetailsActivity.this);
            }
        });
        // The ImLoginManager singleton holds this listener until onDestroy clears it. The alert
        // cannot be cancelled.
        ImLoginManager.getInstance().setKickOutListener(new ImLoginManager.KickOutListener() {
            @Override
            public void onKickOut() {
                AlertView alertView = new AlertView("提示", "您已被踢下线", "确认", null, null, IMChatDetailsActivity.this, AlertView.Style.Alert, null);
                alertView.setCancelable(false);
                alertView.show();
            }
        });
        //创建聊天管理类
        chatSession = new ChatMessageManager(contact.getUserid());
        //设置聊天界面可以接收到消息
        chatSession.observeReceiveMessage(incomingObserver);

        // The indicator covers the 800 ms wait before history is requested.
        ToastUtil.showLoading(this,"正在加载中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //注册自定义消息附件解析器
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new TitleAttachParser());
                // This runs after the custom attachment parser is registered above, so loaded
                // custom messages can carry a TitleAttachment for processMessageContent.
                chatSession.loadHistory(historyCallback);
                ToastUtil.dismissLoading();
            }
        }, 800);

        // Runs at once rather than after the delay.
        chatSession.clearUnreadCount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // enterChatting and exitChatting bracket the time the screen is in the foreground.
        chatSession.enterChatting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatSession.exitChatting();
    }

    /**
     * Builds a new list by walking the input from its last index down to 0, so [a, b, c] becomes
     * [c, b, a]. The messages are the same objects, with their content rewritten in place.
     */
    private List<IMMessage> processMessages(List<IMMessage> messages) {
        List<IMMessage> processedMessages = new ArrayList<>();
        for (int i = (messages.size() - 1); i >= 0; i--) {
            IMMessage incomingMessage = messages.get(i);
            processMessageContent(incomingMessage);
            processedMessages.add(incomingMessage);
        }
        return processedMessages;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with observeReceiveMessage in initExtras.
        chatSession.removeObservers();
        // Clears the singleton's listener so it no longer refers to this finished activity.
        ImLoginManager.getInstance().setKickOutListener(null);
    }

}
