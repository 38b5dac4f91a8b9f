/*
 * Lets the user compose a forum post (a title plus a body of mixed text and image items in a
 * SortRichEditor), pick its forum and sub-category, and publish it. The send button first runs a
 * background mute check for the current user, then publishPost validates the selection, title and
 * body. If the body holds images, publishPost uploads them and writes the returned URLs back onto
 * the editor items by list index. submitPost then builds a ForumPosts and sends it, and a success
 * finishes the screen with RESULT_OK. Images reach the editor through the TakePhoto multi-picker
 * (takeSuccess) or through the system camera, which writes to cameraPhotoFile; that file is kept
 * across saved instance state.
 */
package com.mirodex.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertItemListener;
import com.yifang.ui.alertview.AlertView;
import com.mirodex.R;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.ForumPlateHeaderCategory;
import com.mirodex.bean.ForumPosts;
import com.mirodex.bean.ForumThemeCategory;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.ChooseThemeDialog;
import com.mirodex.view.editor.EditorItem;
import com.mirodex.view.editor.SortRichEditor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：发布帖子界面
 */
public class ForumPublishPostsActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Key of a ForumPlateHeaderCategory parcelable in the launching intent; createThemePopup reads
     * it to build the theme dialog.
     */
    public static String EXTRA_PLATE_CATEGORY = "curr_plate_category";

    private LinearLayout typeLayout;
    private TextView menuText;
    private TextView typeText;
    private TextView typeLabelText;
    private Button postButton;
    private TextView titleText;    // 带下拉符号的标题
    private UserBean user;
    /**
     * -1 means no forum is chosen: publishPost refuses to post while it is -1, and handleBack only
     * closes without asking once it is set.
     */
    private long forumId = -1;     // 大板块id（一级菜单）
    private String forumName;
    /**
     * Stays -1 if no category arrives from the extras or the picker, and buildPost sends it as-is.
     */
    private long categoryId = -1;  // 子分类id（二级菜单）
    private String categoryName = null;
    /**
     * Request code for ForumLabelsSelectActivity; onActivityResult copies the forum and category
     * from its result under this code.
     */
    private static final int REQUEST_CODE_SELECT_FORUM = 1;

    private SortRichEditor richEditor;
    private ImageView galleryImage; // 相册
    private ImageView cameraImage;  // 拍照

    private AlertView alertView;
    private ChooseThemeDialog themePopup;

    /**
     * Set lazily by getTakePhoto. initExtras calls getTakePhoto before any click, so the gallery
     * branch of onClick can read this field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the call that TakePhoto's permission check put on WAIT, so onRequestPermissionsResult
     * can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    // 相机参数
    private File cameraPhotoFile;
    /**
     * Request code of the system camera intent; it is distinct from
     * REQUEST_CODE_CAMERA_PERMISSION, which only covers the runtime permission prompt.
     */
    public static final int REQUEST_CODE_CAMERA = 1022;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 101;
    /**
     * Folder under external storage where openCamera asks the camera app to save its photo.
     */
    private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * In onActivityResult this code only takes the editor out of sort mode; the picked images
     * themselves arrive through takeSuccess.
     */
    public static final int REQUEST_CODE_GALLERY = 1023;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 100;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_publish_posts);
        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText("选择主题");
        // The drop-down icon on the right of the title marks it as the entry to the theme dialog.
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_forum_pubposts_drop, 0);
        titleText.setCompoundDrawablePadding(5);

        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        menuText = (TextView) findViewById(R.id.tv_menu);
        richEditor = (SortRichEditor) findViewById(R.id.richEditor);
        galleryImage = (ImageView) findViewById(R.id.iv_gallery);
        cameraImage = (ImageView) findViewById(R.id.iv_camera);
        postButton = (Button) findViewById(R.id.btn_posts);
        typeText = (TextView) findViewById(R.id.tv_type);
        typeLabelText = (TextView) findViewById(R.id.tv_type_label);

        // This label tracks the editor's sort mode, switching between 编辑 and 完成 in onClick and
        // back to 编辑 when an image is inserted.
        menuText.setText("编辑");
    }

    @Override
    protected void initListener() {
        setBackClickListener(this);
        // 编辑按钮
        setRightButton("编辑", this);
        typeLayout.setOnClickListener(this);
        menuText.setOnClickListener(this);
        galleryImage.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    @Override
    protected void initExtras(Bundle bundle) {
        // TakePhoto gets the saved bundle so it can restore its own state; this call also creates
        // the instance.
        getTakePhoto().onCreate(bundle);
        user = AppDataCache.getInstance().getUser();
        // 从上一页传过来的一级菜单信息
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // A missing key leaves the id at -1, which keeps the "no forum chosen" state.
            forumId = bundleExtra.getLong("fid", -1);
            forumName = bundleExtra.getString("fname");
            categoryId = bundleExtra.getLong("cid", -1);
            categoryName = bundleExtra.getString("cname", "");
        }
        // The label changes only when a forum name arrived; with no cname, categoryName is "", so
        // the text reads "name - ".
        if (forumName != null && !forumName.equals("")) {
            typeText.setText(forumName + " - " + categoryName);
            typeLabelText.setText("已选分类");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // The camera app writes to this file while this activity may be destroyed, so its path is
        // saved here and read again in onActivityResult.
        outState.putSerializable("camera_photo_file", cameraPhotoFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps a file already set in this instance and only falls back to the saved one when the
        // field is null.
        if (cameraPhotoFile == null) {
            cameraPhotoFile = (File) savedInstanceState.getSerializable("camera_photo_file");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:  // 返回按钮
                handleBack();
                break;

            case R.id.tvTitle: // 选择主题
                // The theme dialog opens only when checkNetworkOrAlert returns true; it is created
                // once and reused afterwards.
                if (CommonUtils.checkNetworkOrAlert(this)) {
                    if (themePopup == null) {
                        themePopup = createThemePopup();
                    }
                    themePopup.show();
                }
                break;

            case R.id.tv_menu: // 编辑
                // toggleSortMode returns whether the editor is now in sort mode, and the label
                // shows the action that would leave that state.
                boolean isEditing = richEditor.toggleSortMode();
                if (isEditing) {
                    menuText.setText("完成");
                } else {
                    menuText.setText("编辑");
                }
                break;

            case R.id.ll_type: // 发布类型
                // Sends the current category name to the picker; the chosen forum and category
                // return under REQUEST_CODE_SELECT_FORUM.
                Intent intent = new Intent(this, ForumLabelsSelectActivity.class);
                intent.putExtra("cname", categoryName);
                startActivityForResult(intent, REQUEST_CODE_SELECT_FORUM);
                break;

            case R.id.iv_gallery:
                // 相册打开
                takePhoto.onPickMultiple(9);
                break;
            case R.id.iv_camera:
                // 相机打开
                if (ContextCompat.checkSelfPermission(ForumPublishPostsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ForumPublishPostsActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
                } else {
                    openCamera();
                }
                break;

            case R.id.btn_posts: // 发送
                if (CommonUtils.checkNetworkOrAlert(this)) {
                    // The button is disabled during the mute check so repeated taps do not start
                    // parallel checks. onPostExecute enables it again before publishPost, which
                    // disables it once more for the actual send.
                    setPostButtonEnabled(false);
                    new BackgroundTask().execute(new TaskCallback() {
                        private ApiResult result;

                        @Override
                        public void doInBackground() {
                            // Runs off the main thread; onPostExecute reads the stored result on
                            // the main thread.
                            result = HouseApi2.getInstance().forbidUser(user.getUserid());
                        }

                        @Override
                        public void onPostExecute() {
                            setPostButtonEnabled(true);
                            // Null data counts as failure: the server message is shown, or 发帖失败
                            // when there is none.
                            if (result.getData() == null) {
                                ToastUtil.showToast(result.getMessage() == null ? "发帖失败" : result.getMessage());
                                return;
                            }
                            int status = (int) result.getData();
                            // Status 0 lets publishing go on; any other value is treated as muted
                            // and stops here.
                            boolean isJinyan = status != 0;
                            if (isJinyan) {
                                ToastUtil.showToast("您已被禁言");
                            } else {
                                publishPost();
                            }
                        }

                    });
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Storage permission results go to TakePhoto's PermissionManager, which resumes the
        // pending invokeParam. For camera permission, a denial or an empty result array does
        // nothing.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } else if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so leaving the screen always goes through
        // handleBack.
        boolean isHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    private void handleBack() {
        // 标题和正文为空且已有板块时，直接关闭当前页面
        if (TextUtils.isEmpty(richEditor.getTitleData()) && richEditor.isContentEmpty()
                && titleText.getText().toString().equals("选择主题") && forumId != -1) {
            finish();
        } else {
            if (alertView == null) {
                // Built once and reused. Position 0 is the single 退出 entry, so picking it closes
                // the screen, while cancel or a tap outside only dismisses the dialog.
                alertView = new AlertView("提示", "是否确认退出", "取消", new String[]{"退出"}, null, this, AlertView.Style.Alert,
                        new AlertItemListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) finish();
                            }
                        });
                alertView.setCancelable(true);
            }
            alertView.show();
        }
    }

    @NonNull
    private ChooseThemeDialog createThemePopup() {
        // The extra may be absent, in which case null is passed to the dialog.
        ForumPlateHeaderCategory curr = getIntent().getParcelableExtra(EXTRA_PLATE_CATEGORY);
        ChooseThemeDialog popup = new ChooseThemeDialog(this, curr, new ChooseThemeDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ForumThemeCategory selected) {
            }
        });
        return popup;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, so it can handle its own picker requests, before
        // this screen checks its own codes.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_FORUM:
                    // A picker result replaces all four selection fields together and updates the
                    // label.
                    forumId = data.getLongExtra("fid", -1);
                    forumName = data.getStringExtra("fname");
                    categoryId = data.getLongExtra("cid", -1);
                    categoryName = data.getStringExtra("cname");
                    typeText.setText(forumName + " - " + categoryName);
                    typeLabelText.setText("已选分类");
                    break;
                case REQUEST_CODE_CAMERA:
                    // 将图片显示在编辑器里面
                    if (richEditor.exitSortMode()) {
                        menuText.setText("编辑");
                    }
                    // Uses the file chosen in openCamera, or the one restored from saved state
                    // after recreation.
                    richEditor.insertImage(cameraPhotoFile.getAbsolutePath());
                    break;
                case REQUEST_CODE_GALLERY:
                    if (richEditor.exitSortMode()) {
                        menuText.setText("编辑");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 打开相机
    private void openCamera() {
        try {
            // The mkdirs result is ignored; a folder that already exists is fine.
            CAMERA_DIR.mkdirs();
            // The name has one-second precision, so two shots taken in the same second get the
            // same name.
            cameraPhotoFile = new File(CAMERA_DIR, createPhotoFileName());
            Intent intent = createCameraIntent(cameraPhotoFile);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names are IMG_ followed by the date and a hyphenated
        // time, then .jpg.
        String photoFileName = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH-mm-ss")
                .format(date);
        String photoFileNameSuffix = ".jpg";  // 照片的后缀名
        return photoFileName + photoFileNameSuffix;
    }

    public Intent createCameraIntent(File file) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // EXTRA_OUTPUT tells the camera app to write the full image to this file URI instead of
        // returning a thumbnail.
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return it;
    }

    /**
     * 点击发布按钮
     */
    private void publishPost() {
        // Checks run in order (forum, then title, then body). The first failure shows a toast and
        // returns with the button still enabled.
        if (forumId == -1) {
            ToastUtil.showToast("请先选择主题");
            return;
        }
        String title = richEditor.getTitleData();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("帖子标题不能为空");
            return;
        }
        if (richEditor.isContentEmpty()) {
            ToastUtil.showToast("帖子内容不能为空");
            return;
        }
        // 发帖期间禁用发送按钮
        setPostButtonEnabled(false);

        // Items come in editor order, and their list positions are the keys that pair uploaded
        // URLs with items.
        final List<EditorItem> items = richEditor.getEditItems();

        // Maps item position to local image path; for example, items [text, image, text] give {1:
        // path}.
        final Map<Integer, String> imageMap = new HashMap<>(); // 图文混排时，图片数据存放在这里
        for (int i=0; i<items.size(); i++) {
            EditorItem item = items.get(i);
            if (item.getImagePath() != null) {
                imageMap.put(i, item.getImagePath());
            }
        }
        ToastUtil.showLoading(this, "正在发帖中...");
        // With no image to upload, the post is submitted at once under the same loading indicator.
        if (imageMap.isEmpty()) { // 不需要上传图片
            submitPost(items);
        } else {      // 批量上传图片
            new BackgroundTask().execute(new TaskCallback() {
                ApiResult result;

                @Override
                public void doInBackground() {
                    result = HouseApi2.getInstance().uploadImages(imageMap);
                }

                @Override
                public void onPostExecute() {
                // The upload result is keyed by the same positions sent in imageMap, so each URL
                // is set on the item at that index in items.
                Map<Integer, String> dataMap = (Map<Integer, String>) result.getData();
                // A null or empty map aborts the post: the loading indicator is closed, a toast is
                // shown and the button is enabled again.
                if (dataMap != null && !dataMap.isEmpty()) { // 假设都是成功的
                    for (Map.Entry<Integer, String> entry : dataMap.entrySet()) {
                        int i = entry.getKey();
                        EditorItem item = items.get(i);
                        item.setImageUrl(entry.getValue());
                        }
                        submitPost(items);
                    } else {
                        ToastUtil.dismissLoading();
                        ToastUtil.showToast("图片上传错误，发帖失败");
                        setPostButtonEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 设置发送按钮是否可用
     */
    private void setPostButtonEnabled(boolean enabled) {
        // Enabled state and background drawable always change together, so the button's look
        // matches whether it accepts taps.
        if (enabled) {
            postButton.setEnabled(enabled);
            postButton.setBackgroundResource(R.drawable.shape_send_posts);
        } else {
            postButton.setEnabled(enabled);
            postButton.setBackgroundResource(R.drawable.shape_send_posts_disable);
        }
    }

    /**
     * 提交帖子信息（图文混排）
     */
    private void submitPost(final List<EditorItem> list) {
        // Builds the post and sends it off the main thread. onPostExecute closes the loading
        // indicator that publishPost opened.
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                ForumPosts posts = buildPost(list);
                result = HouseApi2.getInstance().sendPost(posts);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // Null data means failure; the button is enabled again so the user can retry.
                // Success sets RESULT_OK for the caller and closes the screen.
                if (result.getData() == null) {
                    ToastUtil.showToast(result.getMessage() == null ? "发帖失败" : result.getMessage());
                    setPostButtonEnabled(true);
                    return;
                } else {
                    ToastUtil.showToast("发帖成功");

                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    // 创建发帖信息
    private ForumPosts buildPost(List<EditorItem> items) {
        // The title is read again from the editor, and the author is the user cached at
        // initExtras.
        ForumPosts posts = new ForumPosts();
        posts.setAuthorid(user.getUserid());
        posts.setAuthor(user.getNickName());
        posts.setFid(forumId);       // 大板块id
        posts.setCateId(categoryId);  // 子分类id
        posts.setSubject(richEditor.getTitleData());
        posts.setSource("Android"); // 发帖来源Android
        // Every post from this screen is sent with theme type 0.
        posts.setThemetype(0);
        // Joins each item's content and adds <br/> after it unless the content is exactly <br/>;
        // for example, ["a", "<br/>", "b"] becomes a<br/><br/>b<br/>.
        StringBuilder builder = new StringBuilder();
        for (EditorItem item : items) {
            String content = item.getContent();
            builder.append(content);
            if (!"<br/>".equals(content)) {
                builder.append("<br/>");
            }
        }
        posts.setContent(builder.toString());
        return posts;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps the implementation so its calls pass through invoke()
            // for permission checks; it is built once and cached.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // 将返回的图片添加显示在编辑器里面
        List<TImage> images = result.getImages();
        // Original paths are collected in picker order and inserted into the editor in one call.
        String[] paths = new String[images.size()];
        for (int i=0; i<paths.length; i++) {
            paths[i] = images.get(i).getOriginalPath();
        }
        richEditor.insertImages(paths);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    // 实现InvokeListener
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission prompt is pending, so the call is kept for
        // onRequestPermissionsResult; other results are returned without storing anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
