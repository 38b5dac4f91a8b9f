/*
 * Drives the app's account screens end to end under Robolectric. Each test starts the app through
 * AppTest, types and clicks on whichever activity is on top, and lets the phone run while the
 * backend answers. It then checks toasts, screen text, saved preferences and the backend's rows.
 * The helpers build on one another: smsCode uses pictureCode and texted, which read the codes the
 * backend recorded, and await polls a condition so that no check depends on exact timing.
 */
package com.mirodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.activity.AccountActivity;
import com.mirodex.ui.activity.FindbackPasswordNewActivity;
import com.mirodex.ui.activity.LoginActivity;
import com.mirodex.ui.activity.LoginNewActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.OldThirdActivity;
import com.mirodex.ui.activity.PhoneBindActivity;
import com.mirodex.ui.activity.RegisterNewActivity;
import com.mirodex.ui.activity.ThirdPhoneBindActivity;
import com.mirodex.ui.activity.WebNewActivity;
import com.mirodex.utils.Constants;
import com.mirodex.utils.PreferenceUtils;
import com.mirodex.view.widgets.datepicker.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: register, log in (password, SMS code, third party), passwords, the profile, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @After
    public void endProcess() {
        // Cleared so that a third-party account set by one test can't be seen by a later one.
        System.clearProperty("umeng.account");
        // the work still under way ends first, so that none of it reaches the next test's process
        phone.run(1000);
        phone.close();
    }

    /**
     * Sets the text directly on the top activity's view; an id that is missing there, or a view
     * that isn't a TextView, throws and fails the test.
     */
    private void type(int id, String text) {
        ((TextView) phone.top().findViewById(id)).setText(text);
    }

    /**
     * Returns an empty string instead of throwing when the top activity lacks the view, so it can
     * be polled while screens change.
     */
    private String shown(int id) {
        TextView view = (TextView) phone.top().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * This is the latest toast in the process and may be left over from an earlier step, so checks
     * that follow a backend answer poll through awaitToast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the phone run until the condition holds (the backend answers on threads of its own), then asserts it. */
    private void await(Callable<Boolean> condition) throws Exception {
        // Tries at most 100 rounds of phone.run(100); if the condition still fails after them, the
        // assertion below fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            phone.run(100);
        }
        assertTrue(condition.call());
    }

    private void awaitToast(String text) throws Exception {
        await(() -> text.equals(toast()));
    }

    private JsonObject user(String name) {
        return backend.find("users", "loginName", name);
    }

    /** The "me" tab's header, which opens the login when logged out and the profile when logged in. */
    private void openHeader() {
        phone.click(R.id.btnUserCenter);
        // Gives the tab time to show before its header is clicked.
        phone.run(500);
        phone.click(R.id.rl_login_or_data);
    }

    private void passwordLogin(String name, String password) throws Exception {
        phone.click(R.id.tv_change_to_username);
        type(R.id.edt_username, name);
        type(R.id.edt_psd, password);
        phone.click(R.id.tv_main_icon);
        // Waits only for the login screen to go away, because the screen that follows depends on
        // the account; an account without a phone gets the bind screen.
        await(() -> !(phone.top() instanceof LoginNewActivity));
    }

    /** Types the picture code shown: the last one the backend drew. */
    private void pictureCode(int id) throws Exception {
        // Waits for both the drawn picture and a backend row, so the code read next belongs to a
        // picture that is on screen.
        await(() -> ((ImageView) phone.top().findViewById(R.id.riv_picture_code)).getDrawable() != null && backend.rows("pictureCodes").size() > 0);
        JsonArray drawn = backend.rows("pictureCodes");
        // Takes the last row because several pictures may have been drawn, for example after a
        // wrong code.
        type(id, drawn.get(drawn.size() - 1).getAsJsonObject().get("code").getAsString());
    }

    /** The code the backend texted to the mobile, as its owner reads it. */
    private String texted(String mobile) throws Exception {
        // Polled because the backend writes the code only once the app's request arrives.
        await(() -> backend.find("smsCodes", "mobile", mobile) != null);
        return backend.find("smsCodes", "mobile", mobile).get("code").getAsString();
    }

    /** Types the phone and the picture code, asks for an SMS code and types the one texted. */
    private void smsCode(String mobile) throws Exception {
        // The order matters: the picture code must be typed before the request click, and the
        // texted code can be read only after that click.
        type(R.id.edt_phone, mobile);
        pictureCode(R.id.cet_picture_code);
        phone.click(R.id.tv_get_verify_code);
        type(R.id.edt_verify, texted(mobile));
    }

    private void openProfile(String name, String password) throws Exception {
        startLoggedIn(name, password);
        // The header opens the login screen while logged out, so this waits for the auto-login to
        // set the decoded user id first.
        await(() -> AppDataCache.getInstance().getDecodeUserId().length() > 0);
        openHeader();
        await(() -> phone.top() instanceof AccountActivity);
    }

    @Test
    public void registerWithUserNamePhoneAndCodesThenLogInFromTheMeTab() throws Exception {
        startApp();
        openHeader();
        // The agreement opens a web screen; back then returns to the login screen, whose toolbar
        // menu leads to registration.
        phone.click(R.id.tv_agreement);
        assertEquals("http://uc.m.portal.example/userprotocol", shadowOf((WebView) phone.top(WebNewActivity.class).findViewById(R.id.wv_content)).getLastLoadedUrl());
        phone.click(R.id.img_toolbar_back);
        phone.click(R.id.tv_toolbar_menu);
        assertTrue(phone.top() instanceof RegisterNewActivity);
        type(R.id.edt_username, "zhaoliu");
        type(R.id.edt_psd, "zl123456");
        // Registration needs the phone number, the picture code and the SMS code as well as the
        // name and the password.
        smsCode("13900001111");
        phone.click(R.id.tv_main_icon);
        await(() -> phone.top() instanceof MainActivity);
        assertEquals("注册成功!", toast());
        // The backend row confirms that the phone number was stored under the new login name.
        assertEquals("13900001111", user("zhaoliu").get("mobileNum").getAsString());
        // the new account logs in from the me tab
        openHeader();
        passwordLogin("zhaoliu", "zl123456");
        phone.click(R.id.btnBack);
        // Back from the profile returns to the me tab, which must now show the new name.
        await(() -> shows(MainActivity.userFragment, "zhaoliu"));
    }

    @Test
    public void olderRegisterWithPhoneAndSmsCode() throws Exception {
        startApp();
        // The older login screen is opened by intent, because the header leads to
        // LoginNewActivity.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.click(R.id.btn_register);
        type(R.id.etphone, "13900002222");
        phone.click(R.id.btnGetCode);
        type(R.id.etMessageCode, texted("13900002222"));
        type(R.id.etPassword, "abc12345");
        phone.click(R.id.btnOK);
        await(() -> phone.top() instanceof MainActivity);
        assertEquals("注册成功!", toast());
        // The backend stores the value that Backend.sha256 gives for the password, not the
        // password itself.
        assertEquals(Backend.sha256("abc12345"), backend.find("users", "mobileNum", "13900002222").get("passwd").getAsString());
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMeTab() throws Exception {
        startApp();
        openHeader();
        passwordLogin("wanglei", "wl123456");
        assertEquals("登录成功!", toast());
        assertTrue(phone.top() instanceof AccountActivity);
        // Both values are saved in preferences, which is what startLoggedIn writes to simulate an
        // earlier login.
        assertEquals("wanglei", PreferenceUtils.get(Constants.KEY_USERNAME, ""));
        assertEquals("wl123456", PreferenceUtils.get(Constants.KEY_PASSWORD, ""));
        phone.click(R.id.btnBack);
        await(() -> shows(MainActivity.userFragment, "王磊"));
    }

    @Test
    public void theNextStartLogsInWithTheSavedNameAndPassword() throws Exception {
        // startLoggedIn only writes preferences; the app logs in by itself during the start, so
        // both checks poll.
        startLoggedIn("zhangjian", "zj888888");
        phone.click(R.id.btnUserCenter);
        await(() -> shows(MainActivity.userFragment, "老张说房"));
        await(() -> "10003".equals(AppDataCache.getInstance().getDecodeUserId()));
    }

    @Test
    public void smsCodeLoginWithThePictureCode() throws Exception {
        startApp();
        openHeader();
        // The login screen opens on the SMS form, so no switch is clicked before the codes are
        // typed.
        smsCode("13507120003");
        phone.click(R.id.tv_main_icon);
        await(() -> phone.top() instanceof AccountActivity);
        assertEquals("老张说房", AppDataCache.getInstance().getUser().getNickName());
    }

    @Test
    public void anAccountWithoutPhoneBindsOneAfterPasswordLogin() throws Exception {
        startApp();
        openHeader();
        passwordLogin("lixiaoyu", "lxy654321");
        // An account without a phone is sent to the bind screen instead of the profile.
        assertTrue(phone.top() instanceof PhoneBindActivity);
        smsCode("13900003333");
        phone.click(R.id.tv_main_icon);
        await(() -> phone.top() instanceof AccountActivity);
        assertEquals("验证成功!", toast());
        assertEquals("13900003333", user("lixiaoyu").get("mobileNum").getAsString());
        // The saved password survives the binding, so later starts can still log in automatically.
        assertEquals("lxy654321", PreferenceUtils.get(Constants.KEY_PASSWORD, ""));
    }

    @Test
    public void aThirdPartyLoginWithNoAccountBindsAPhoneAndLogsIn() throws Exception {
        // A comma-separated id, name and avatar for the third-party login; endProcess clears it
        // after the test.
        System.setProperty("umeng.account", "qq-77001,小明,http://static.housing.example/img/avatar.png");
        startApp();
        openHeader();
        phone.click(R.id.ll_qq);
        // The id has no binding row yet, so the app asks for a phone number before it logs in.
        await(() -> phone.top() instanceof ThirdPhoneBindActivity);
        assertEquals("您的QQ账号已授权成功", shown(R.id.tv_type));
        smsCode("13900004444");
        phone.click(R.id.tv_main_icon);
        await(() -> phone.top() instanceof AccountActivity);
        assertEquals("登录成功!", toast());
        phone.click(R.id.btnBack);
        await(() -> shows(MainActivity.userFragment, "积分0"));
        // The binding row links the third-party id to the account that received the bound phone
        // number.
        String id = backend.find("thirdBindings", "openid", "qq-77001").get("userid").getAsString();
        assertEquals("13900004444", backend.find("users", "userid", id).get("mobileNum").getAsString());
    }

    @Test
    public void aBoundThirdPartyAccountLogsStraightIn() throws Exception {
        JsonObject bound = new JsonObject();
        bound.addProperty("openid", "wx-88002");
        bound.addProperty("loginType", "2");
        bound.addProperty("userid", "10001");
        // A binding row added before the start makes the id known, so the login skips the phone
        // step and lands on MainActivity.
        backend.rows("thirdBindings").add(bound);
        System.setProperty("umeng.account", "wx-88002,王磊,http://static.housing.example/img/avatar.png");
        startApp();
        openHeader();
        phone.click(R.id.ll_wx);
        await(() -> phone.top() instanceof MainActivity && shows(MainActivity.userFragment, "王磊"));
        assertEquals("10001", AppDataCache.getInstance().getUser().getThirdBean().getUserid());
        await(() -> shows(MainActivity.userFragment, "积分320"));
    }

    @Test
    public void oldThirdLinksAThirdPartyIdToAnExistingAccount() throws Exception {
        startApp();
        // Opened by intent with the id and typeNum extras.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), OldThirdActivity.class).putExtra("id", "wb-99003").putExtra("typeNum", "3"));
        type(R.id.et_user, "zhangjian");
        type(R.id.et_psd, "zj888888");
        phone.click(R.id.btn_login);
        await(() -> phone.top() instanceof MainActivity && shows(MainActivity.userFragment, "老张说房"));
        // A login on this screen binds the third-party id to the account that just logged in.
        assertEquals("10003", backend.find("thirdBindings", "openid", "wb-99003").get("userid").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsThenLogsIn() throws Exception {
        startApp();
        openHeader();
        // The forgotten-password link is clicked after switching to the password form.
        phone.click(R.id.tv_change_to_username);
        phone.click(R.id.tv_forget_psd);
        assertTrue(phone.top() instanceof FindbackPasswordNewActivity);
        smsCode("13871230001");
        // The new password is typed after the SMS code; submitting resets it and returns to the
        // main screen.
        type(R.id.edt_psd, "wlnew2024");
        phone.click(R.id.tv_main_icon);
        await(() -> phone.top() instanceof MainActivity);
        assertEquals("重置成功!", toast());
        openHeader();
        passwordLogin("wanglei", "wlnew2024");
        assertEquals("登录成功!", toast());
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws Exception {
        openProfile("wanglei", "wl123456");
        phone.click(R.id.rl_modify_psd);
        type(R.id.etOldPassword, "wl123456");
        type(R.id.etNewPassword, "wl654321");
        type(R.id.etReNewPassword, "wl654321");
        phone.click(R.id.tvRegister);
        // Changing the password logs the user out and opens the login screen, which the
        // passwordLogin call below then uses.
        await(() -> phone.top() instanceof LoginNewActivity);
        assertEquals(Backend.sha256("wl654321"), user("wanglei").get("passwd").getAsString());
        passwordLogin("wanglei", "wl654321");
        assertEquals("登录成功!", toast());
    }

    @Test
    public void theAvatarPickedInTheGalleryIsCroppedAndUploaded() throws Exception {
        openProfile("wanglei", "wl123456");
        File picked = File.createTempFile("picked", ".png");
        // Copies the bundled avatar into a temp file that the gallery result then points to.
        Files.copy(Backend.class.getResourceAsStream("/img/avatar.png"), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        phone.click(R.id.rl_userhead);
        phone.click(R.id.btnOpen);
        // Answers the gallery request with the file's URI, after which the app sends out a crop
        // request carrying an output URI.
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        phone.run(100);
        // phone.outside holds the intent the app last sent out; the crop's output path is read
        // from it.
        Uri cropped = phone.outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing the image where the crop was told to write it gives the upload a file when the
        // crop answers.
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        phone.answer(Activity.RESULT_OK, new Intent());
        awaitToast("修改成功!");
        String avatar = user("wanglei").get("avatar").getAsString();
        // The uploaded address carries the account's user id followed by a dash.
        assertTrue(avatar.startsWith("http://img3.housing.example/avatar/10001-"));
        assertTrue(AppDataCache.getInstance().getUser().getAvatarUrl().contains(avatar));
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnedIsCroppedAsTheAvatar() throws Exception {
        openProfile("wanglei", "wl123456");
        phone.click(R.id.rl_userhead);
        // Opens the camera from the avatar dialog.
        phone.click(R.id.btnShot);
        // the dialog is made again while the camera is open
        phone.top().recreate();
        // Lets the recreated screen settle before the camera result is delivered.
        phone.run(100);
        // the camera answers the request of the dialog's first instance (REQUEST_CAPTURE, 2)
        shadowOf(phone.top()).callOnActivityResult(2, Activity.RESULT_OK, new Intent());
        phone.run(300);
        assertTrue(phone.top() instanceof AccountActivity);
        // The photo still goes on to a crop request, even though the screen that asked for it was
        // recreated.
        assertEquals("com.android.camera.action.CROP", phone.outside.getAction());
    }

    @Test
    public void theUserNameIsSetOnlyWhileEmpty() throws Exception {
        // The name is emptied first, because the name screen opens only while the name is empty.
        user("zhangjian").addProperty("userName", "");
        openProfile("zhangjian", "zj888888");
        phone.click(R.id.rl_username);
        type(R.id.et_user_name, "zhang_jian");
        phone.click(R.id.tvRegister);
        await(() -> "zhang_jian".equals(shown(R.id.tv_mobileNum)));
        assertEquals("zhang_jian", user("zhangjian").get("userName").getAsString());
        // Once the name is set, clicking the row again opens nothing, so the profile stays on top.
        phone.click(R.id.rl_username);
        assertTrue(phone.top() instanceof AccountActivity);
    }

    @Test
    public void changeTheNickname() throws Exception {
        openProfile("wanglei", "wl123456");
        phone.click(R.id.rl_nickname);
        type(R.id.et_user_name, "老王看房");
        phone.click(R.id.tvRegister);
        // Polls the profile text, which updates only after the backend answers.
        await(() -> "老王看房".equals(shown(R.id.tv_nickNum)));
        assertEquals("老王看房", user("wanglei").get("nickName").getAsString());
    }

    @Test
    public void changeTheGenderAndTheBirthday() throws Exception {
        openProfile("wanglei", "wl123456");
        assertEquals("1988年05月12日", shown(R.id.tv_birthNum));
        phone.click(R.id.rl_gender);
        // The gender choice is the latest dialog shown, and its button is clicked directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGirl).performClick();
        await(() -> "女".equals(shown(R.id.tv_sexNum)));
        assertEquals("0", user("wanglei").get("sex").getAsString());
        phone.click(R.id.rl_birth);
        // The year index is 100 minus the number of years back from the current year, so the test
        // keeps working as the years pass; month and day indexes count from zero, so 2 and 6 give
        // the third month and the seventh day that the check expects.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(100 - (Calendar.getInstance().get(Calendar.YEAR) - 1990));
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(6);
        picker.findViewById(R.id.submit).performClick();
        await(() -> "1990年03月07日".equals(shown(R.id.tv_birthNum)));
        assertEquals("19900307", user("wanglei").get("birthday").getAsString());
        // 2000 is a leap year: February has a 29th
        phone.click(R.id.rl_birth);
        // Day index 28 is the 29th, which the day wheel must offer for a leap February.
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(100 - (Calendar.getInstance().get(Calendar.YEAR) - 2000));
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(28);
        picker.findViewById(R.id.submit).performClick();
        await(() -> "2000年02月29日".equals(shown(R.id.tv_birthNum)));
        assertEquals("20000229", user("wanglei").get("birthday").getAsString());
    }

    @Test
    public void changeThePhoneThenLogInAgain() throws Exception {
        openProfile("wanglei", "wl123456");
        phone.click(R.id.rl_phone);
        type(R.id.etNewPhoneNum, "13900005555");
        pictureCode(R.id.et_picture_code);
        // The code request needs the picture code to be typed first.
        phone.click(R.id.btnGetCode);
        type(R.id.etVerificationCode, texted("13900005555"));
        phone.click(R.id.tvRegister);
        await(() -> phone.top() instanceof LoginNewActivity);
        assertEquals("13900005555", user("wanglei").get("mobileNum").getAsString());
        // Changing the phone number logs out and shows the login screen.
        assertFalse(AppDataCache.getInstance().isLogin());
        // The new phone number then works as the login name.
        passwordLogin("13900005555", "wl123456");
        assertEquals("登录成功!", toast());
    }

    @Test
    public void bindAnEmail() throws Exception {
        openProfile("zhangjian", "zj888888");
        phone.click(R.id.rl_mailbox);
        type(R.id.et_bind_mail, "zj@mail.example");
        phone.click(R.id.tvRegister);
        awaitToast("绑定成功!");
        assertEquals("zj@mail.example", user("zhangjian").get("email").getAsString());
        phone.click(R.id.btnBack);
        // Two backs leave the profile; the header is then reopened so the email is read from a
        // freshly loaded profile.
        phone.click(R.id.btnBack);
        openHeader();
        await(() -> "zj@mail.example".equals(shown(R.id.tv_mail)));
    }

    @Test
    public void logOutAndTheMeTabShowsTheLoggedOutState() throws Exception {
        openProfile("wanglei", "wl123456");
        // Waits until the email row is filled, then runs a little longer, so the profile's loads
        // finish before logging out.
        await(() -> shown(R.id.tv_mail).length() > 0);
        phone.run(500);
        phone.click(R.id.btn_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog returns to the main screen in the logged-out state.
        await(() -> phone.top() instanceof MainActivity);
        assertFalse(AppDataCache.getInstance().isLogin());
        assertTrue(shows(MainActivity.userFragment, "登录"));
        assertFalse(shows(MainActivity.userFragment, "王磊"));
    }

    @Test
    public void theLoggedOutScreensShowTheirMessageForAMistake() throws Exception {
        startApp();
        openHeader();
        phone.click(R.id.tv_change_to_username);
        type(R.id.edt_username, "wanglei");
        type(R.id.edt_psd, "123");
        phone.click(R.id.tv_main_icon);
        // A password that is too short is rejected on the spot, so its toast is read without
        // waiting; wrong credentials need the backend, so that toast is awaited.
        assertEquals("密码长度不符合！", toast());
        type(R.id.edt_psd, "wl000000");
        phone.click(R.id.tv_main_icon);
        awaitToast("登录失败用户名或密码错误");
        phone.click(R.id.tv_forget_psd);
        type(R.id.edt_phone, "13871230001");
        type(R.id.cet_picture_code, "1234");
        type(R.id.edt_verify, "123456");
        // The codes are filled in, but the short new password is enough to produce the toast at
        // once.
        type(R.id.edt_psd, "123");
        phone.click(R.id.tv_main_icon);
        assertEquals("新密码长度不符合！", toast());
        phone.click(R.id.img_toolbar_back);
        phone.click(R.id.tv_toolbar_menu);
        // A seven-digit number is refused before any SMS code is asked for.
        type(R.id.edt_phone, "1387123");
        phone.click(R.id.tv_get_verify_code);
        assertEquals("请输入正确的手机号码！", toast());
        phone.open(new Intent(RuntimeEnvironment.getApplication(), OldThirdActivity.class).putExtra("id", "wb-1").putExtra("typeNum", "3"));
        type(R.id.et_user, "wanglei");
        phone.click(R.id.btn_login);
        assertEquals("密码不能为空！", toast());
        // A missing password writes no binding row.
        assertTrue(backend.rows("thirdBindings").isEmpty());
    }

    @Test
    public void aWrongPictureCodeShowsItsMessageAndANewPicture() throws Exception {
        startApp();
        openHeader();
        type(R.id.edt_phone, "13507120003");
        pictureCode(R.id.cet_picture_code);
        // Picks a code different from the one filled in, so it is certain to be wrong.
        String wrong = shown(R.id.cet_picture_code).equals("0000") ? "1111" : "0000";
        type(R.id.cet_picture_code, wrong);
        // Kept so it can be compared by identity: after the failure, the picture must be a new
        // drawable.
        Object picture = ((ImageView) phone.top().findViewById(R.id.riv_picture_code)).getDrawable();
        phone.click(R.id.tv_get_verify_code);
        awaitToast("图形校验码错误");
        await(() -> ((ImageView) phone.top().findViewById(R.id.riv_picture_code)).getDrawable() != picture);
    }

    @Test
    public void theProfileScreensShowTheirMessageForAMistake() throws Exception {
        openProfile("wanglei", "wl123456");
        phone.click(R.id.rl_modify_psd);
        type(R.id.etOldPassword, "wl123456");
        type(R.id.etNewPassword, "wl654321");
        type(R.id.etReNewPassword, "wl654322");
        phone.click(R.id.tvRegister);
        // Mismatched new passwords are caught locally, so this toast is read at once.
        assertEquals("两次输入的新密码不一致!", toast());
        phone.click(R.id.btnBack);
        phone.click(R.id.rl_phone);
        type(R.id.etNewPhoneNum, "13871230001");
        pictureCode(R.id.et_picture_code);
        phone.click(R.id.btnGetCode);
        // A number that an account already has is refused by the backend.
        awaitToast("该账号已被注册");
        phone.click(R.id.btnBack);
        phone.click(R.id.rl_nickname);
        type(R.id.et_user_name, "老张说房");
        phone.click(R.id.tvRegister);
        awaitToast("该昵称已被使用");
        // The refused nickname leaves the stored one unchanged.
        assertEquals("王磊", user("wanglei").get("nickName").getAsString());
        phone.click(R.id.btnBack);
        phone.click(R.id.rl_mailbox);
        type(R.id.et_bind_mail, "wanglei.mail.example");
        phone.click(R.id.tvRegister);
        // An address without an @ gets its message in a popup view rather than a toast, and the
        // stored email is kept.
        assertEquals("请输入正确的邮箱", shown(R.id.tv_mail_popup));
        assertEquals("wanglei@mail.example", user("wanglei").get("email").getAsString());
    }

    @Test
    public void aSavedPasswordThatNoLongerWorksLogsOutAtTheNextStart() throws Exception {
        // The stored hash is changed, so the password saved in preferences no longer matches.
        user("wanglei").addProperty("passwd", Backend.sha256("changed1"));
        startLoggedIn("wanglei", "wl123456");
        // The failed auto-login clears the logged-in state, so the me tab shows the login prompt.
        await(() -> !AppDataCache.getInstance().isLogin());
        phone.click(R.id.btnUserCenter);
        assertTrue(shows(MainActivity.userFragment, "登录"));
    }
}
