/*
 * Robolectric tests that drive the app's message screens through the `phone` and `backend`
 * inherited from `AppTest`, together with the IM SDK's `NIMClient`. Before each test,
 * `newImService` empties the SDK's static service map so that no IM state from an earlier test
 * carries over. The navigation helpers each click and then call `phone.run`, so the next screen
 * exists before the following step looks it up with `phone.top()`. `onOtherPhone` briefly logs the
 * IM client in as the other account to send or read messages, then restores the login the app had.
 * Most tests log in first and then navigate, but the message-centre test sends its message before
 * `startLoggedIn`, so the message is already waiting unread when the app starts.
 */
package com.mirodex;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mirodex.component.AppDataCache;
import com.mirodex.component.im.ImLoginManager;
import com.mirodex.component.im.attach.TitleAttachment;
import com.mirodex.ui.activity.AccountActivity;
import com.mirodex.ui.activity.IMChatDetailsActivity;
import com.mirodex.ui.activity.IMDisplayListActivity;
import com.mirodex.ui.activity.LetterListActivity;
import com.mirodex.ui.activity.MyFriendActivity;
import com.mirodex.ui.activity.MyMsgActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Messages: private letters, friends, the IM chat and the message centre, logging the IM account in and out. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    /** The IM service of a new process: no account logged in, no messages. */
    @Before
    public void newImService() throws Exception {
        // `services` is a static field, so it outlives a single test; clearing its map by
        // reflection drops the service objects that earlier tests obtained through `getService`.
        Field services = NIMClient.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
    }

    /**
     * Goes from the user centre to its message icon, running the phone after each click so the
     * next screen is on top before it is searched.
     */
    private void openMessageCentre() {
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        phone.click(R.id.iv_msg);
        phone.run(1000);
    }

    /**
     * The friends screen is reached by clicking position 1, the second cell, of the user centre's
     * business grid.
     */
    private void openFriends() {
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        ((GridView) phone.top().findViewById(R.id.mgv_business)).performItemClick(null, 1, 1);
        phone.run(1000);
    }

    /**
     * `getChildAt` counts only the visible children, so `row` is both the child index and the
     * adapter position only while the list is scrolled to its top; the row number is passed again
     * as the item id.
     */
    private void tapRow(int listId, int row) {
        ListView list = (ListView) phone.top().findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, row);
        phone.run(1500);
    }

    /** Swipes a row of a swipe list open and taps its menu item. */
    private void swipeAndTap(int listId, int row) {
        // No swipe gesture is made: the row's second child holds the swipe menu, and its first
        // child, the menu's action, is clicked directly.
        ViewGroup swipeRow = (ViewGroup) ((ListView) phone.top().findViewById(listId)).getChildAt(row);
        ((ViewGroup) swipeRow.getChildAt(1)).getChildAt(0).performClick();
        phone.run(1000);
    }

    /**
     * Fills the chat input and presses send; an empty string is allowed, and a later test checks
     * that it sends nothing.
     */
    private void type(String text) {
        ((EditText) phone.top().findViewById(R.id.et_chat)).setText(text);
        phone.click(R.id.btn_send);
        phone.run(1000);
    }

    /** What the other account's phone does, with its IM client logged in as that account. */
    private void onOtherPhone(String account, Runnable action) {
        // The account the app is logged in as is saved first, so afterwards either the app's own
        // login can be restored with the token kept in `AppDataCache` or, if there was none, the
        // client is logged out.
        AuthService auth = NIMClient.getService(AuthService.class);
        String mine = auth.getAccount();
        // The other account logs in with the token "token-" followed by its id, and the action
        // runs synchronously on the test thread while that login holds.
        auth.login(new LoginInfo(account, "token-" + account));
        action.run();
        if (mine == null) auth.logout();
        else auth.login(new LoginInfo(mine, AppDataCache.getInstance().getYunxinToken()));
    }

    /**
     * The list is returned right after `setCallback`, so it holds the contacts only if the
     * callback has already run by then; the tests use it on that condition.
     */
    private static List<RecentContact> recentContacts() {
        final List<RecentContact> contacts = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                contacts.addAll(result);
            }
        });
        return contacts;
    }

    /**
     * Keeps the backend's order of the sender's letters and filters them by the receiver, so the
     * last hit is the letter stored most recently.
     */
    private List<JsonObject> letters(String from, String to) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : backend.where("letters", "fromid", from)) {
            if (l.get("toid").getAsString().equals(to)) hits.add(l);
        }
        return hits;
    }

    @Test
    public void theLetterInboxOpensAConversationOldestFirstAndALetterSentReachesTheOtherUser() {
        startLoggedIn("wanglei", "wl123456");
        openMessageCentre();
        phone.click(R.id.ll_letter);
        phone.run(1000);
        String inbox = phone.screen();
        // The first dialog's name must come before the second's, and the inbox must show the
        // dialog's latest letter as its preview.
        assertTrue(inbox, inbox.indexOf("老张说房") < inbox.indexOf("小雨的家") && inbox.contains("好的，周六上午见。"));
        tapRow(R.id.lv_letter, 0);
        LetterListActivity chat = phone.top(LetterListActivity.class);
        // Inside the conversation the three letters must appear oldest first, each one before the
        // next.
        String dialog = phone.screen();
        assertTrue(dialog, dialog.indexOf("你好，后湖那套三房还在卖吗？") < dialog.indexOf("还在，周末可以看房。")
                && dialog.indexOf("还在，周末可以看房。") < dialog.indexOf("好的，周六上午见。"));
        type("周六九点，小区门口见");
        // The sent letter appears after the last old one, the input is emptied, and the backend
        // stores it as the newest letter from 10001 to 10003.
        assertTrue(phone.screen(), phone.screen().indexOf("好的，周六上午见。") < phone.screen().indexOf("周六九点，小区门口见"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        List<JsonObject> sent = letters("10001", "10003");
        assertEquals("周六九点，小区门口见", sent.get(sent.size() - 1).get("msg").getAsString());
        phone.click(R.id.btnBack);
        phone.run(1000);
        assertTrue(phone.top() instanceof MyMsgActivity);
    }

    @Test
    public void deletingDialogsRemovesThemForTheUserOnlyAndTheLastShowsTheEmptyView() {
        startLoggedIn("wanglei", "wl123456");
        openMessageCentre();
        phone.click(R.id.ll_letter);
        phone.run(1000);
        MyMsgActivity inbox = phone.top(MyMsgActivity.class);
        // Swiping and tapping row 0 deletes the first dialog; with one dialog left, the empty view
        // stays hidden.
        swipeAndTap(R.id.lv_letter, 0);
        assertFalse(phone.screen().contains("老张说房"));
        assertTrue(phone.screen().contains("小雨的家"));
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_not_found).getVisibility());
        swipeAndTap(R.id.lv_letter, 0);
        // Deleting the remaining dialog leaves the list empty, so the not-found view shows.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.ll_not_found).getVisibility());
        // the other users keep their side of each dialog
        assertEquals(5, backend.rows("letters").size());
        // Nothing is removed from the backend: the other user's letter only records 10001 in its
        // `deletedBy` array.
        assertEquals("[\"10001\"]", letters("10003", "10001").get(0).get("deletedBy").toString());
    }

    @Test
    public void myFriendsListsTheFollowedUsersSwipeUnfollowsAndAFriendOpensTheChat() {
        startLoggedIn("wanglei", "wl123456");
        openFriends();
        phone.top(MyFriendActivity.class);
        assertTrue(phone.screen().contains("小雨的家") && phone.screen().contains("老张说房"));
        // Row 1 is the second friend; the swipe menu's action opens a confirm dialog, and its
        // positive button is pressed next.
        swipeAndTap(R.id.lv_friend, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run(1000);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.screen().contains("老张说房"));
        // Only one friend row is left for user 10001 after the unfollow, and the unfollowed name
        // is gone from the list.
        assertEquals(1, backend.where("friends", "userid", "10001").size());
        tapRow(R.id.lv_friend, 0);
        assertTrue(phone.top() instanceof IMChatDetailsActivity);
        // The chat screen opened from a friend row shows the back label and that friend's name as
        // its title.
        assertTrue(phone.screen().contains(": 返回 | 小雨的家"));
        phone.click(R.id.btnBack);
        phone.run(1000);
        assertTrue(phone.top() instanceof MyFriendActivity);
    }

    @Test
    public void aSentTextShowsInTheChatAndReachesTheOtherAccount() {
        startLoggedIn("wanglei", "wl123456");
        openFriends();
        tapRow(R.id.lv_friend, 0);
        // An empty send must reach nobody, so the recent contacts stay empty before the real text
        // is sent.
        type("");
        assertTrue(recentContacts().isEmpty());
        type("团购还有两个名额");
        assertTrue(phone.screen().contains("团购还有两个名额"));
        onOtherPhone("10002", new Runnable() {
            @Override
            public void run() {
                // Seen from account 10002, the newest recent contact is 10001, and its content is
                // the text just sent.
                RecentContact contact = recentContacts().get(0);
                assertEquals("10001", contact.getContactId());
                assertEquals("团购还有两个名额", contact.getContent());
            }
        });
    }

    @Test
    public void aTitleAttachmentFromTheOtherAccountShowsAsTheHouseAskedAbout() {
        startLoggedIn("wanglei", "wl123456");
        openFriends();
        tapRow(R.id.lv_friend, 0);
        onOtherPhone("10002", new Runnable() {
            @Override
            public void run() {
                try {
                    // The title attachment is built from JSON that carries only `residentialName`;
                    // the chat is expected to show it as the house being asked about.
                    TitleAttachment title = new TitleAttachment();
                    title.fromJson(new JSONObject().put("residentialName", "锦绣华府"));
                    IMMessage message = new IMMessage("10001", SessionTypeEnum.P2P, MsgDirectionEnum.Out, MsgTypeEnum.custom, "", System.currentTimeMillis());
                    message.setAttachment(title);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                    // a custom message of another kind, without the title's "msg"
                    IMMessage other = new IMMessage("10001", SessionTypeEnum.P2P, MsgDirectionEnum.Out, MsgTypeEnum.custom, "", System.currentTimeMillis());
                    // The lambda is an attachment whose JSON carries only a type of 2, so the chat
                    // must cope with a custom message that lacks the title's fields.
                    other.setAttachment(send -> "{\"type\":2}");
                    NIMClient.getService(MsgService.class).sendMessage(other, false);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        // Gives the chat screen time to receive both messages before its text is checked.
        phone.run(500);
        assertTrue(phone.screen(), phone.screen().contains("当前咨询楼盘：锦绣华府"));
    }

    @Test
    public void theMessageCentreListsTheRecentChatsWithTheirUnreadCountAndOpensEach() {
        onOtherPhone("10002", new Runnable() {
            @Override
            public void run() {
                // This is sent before the app starts, so 10001 has one unread message when the
                // message centre first loads.
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "王先生，在吗？"), false);
            }
        });
        startLoggedIn("wanglei", "wl123456");
        openMessageCentre();
        IMDisplayListActivity centre = phone.top(IMDisplayListActivity.class);
        // Each row shows a contact name, then the last message and the unread count after " | ";
        // the text row here must read with a count of 1.
        assertTrue(phone.screen(), phone.screen().contains("小雨的家 | ") && phone.screen().contains("王先生，在吗？ | 1"));
        tapRow(R.id.lv_contact, 0);
        assertTrue(phone.top() instanceof IMChatDetailsActivity);
        assertTrue(phone.screen().contains(": 返回 | 小雨的家") && phone.screen().contains("王先生，在吗？"));
        phone.back();
        phone.run(1000);
        // Opening the chat marks it read, so after going back the centre's badge is hidden and the
        // SDK's total unread count is zero.
        assertEquals(View.GONE, centre.findViewById(R.id.badge).getVisibility());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void theImAccountLogsInWithTheTokenTheBackendIssuedAndLogsOutWithTheUser() {
        startLoggedIn("wanglei", "wl123456");
        AuthService auth = NIMClient.getService(AuthService.class);
        assertEquals("10001", auth.getAccount());
        // The IM token the app keeps must be exactly the `imToken` the backend holds for user
        // 10001.
        assertEquals(backend.find("users", "userid", "10001").get("imToken").getAsString(), AppDataCache.getInstance().getYunxinToken());
        assertTrue(ImLoginManager.getInstance().isUserLoggedIn());
        phone.click(R.id.btnUserCenter);
        phone.run(1000);
        phone.click(R.id.rl_login_or_data);
        phone.run(1000);
        phone.top(AccountActivity.class);
        // The exit button only opens a confirm dialog; the logout runs once its positive button is
        // pressed.
        phone.click(R.id.btn_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.run(1000);
        // Logging the user out also logs the IM account out, so the SDK reports no account and
        // `ImLoginManager` reports no login.
        assertNull(auth.getAccount());
        assertFalse(ImLoginManager.getInstance().isUserLoggedIn());
    }
}
