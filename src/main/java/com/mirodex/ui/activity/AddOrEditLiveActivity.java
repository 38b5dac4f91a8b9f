/*
 * Lets a user write or edit a live-show post made of text and images in a sortable rich editor,
 * attach a video by share link, change the show's live status, and send the post to the server.
 * The intent's "title" extra sets the mode: when it equals the edit title, existing content is
 * fetched by "showid", parsed from tag markup into editor items, and saved with the update call;
 * otherwise a new show is created under "contentid". Publishing first uploads local images through
 * ImageUploader, whose success callback writes the returned URLs into contentItems and then saves.
 * Network calls run in BackgroundTask callbacks whose onPostExecute updates the UI and dismisses
 * the loading indicator.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.yifang.dialog.ToastUtil;
import com.yifang.ui.alertview.AlertItemListener;
import com.yifang.ui.alertview.AlertView;
import com.mirodex.R;
import com.mirodex.api.ApiClient;
import com.mirodex.api.ApiResult;
import com.mirodex.bean.LiveContentBean;
import com.mirodex.bean.PublishLiveParams;
import com.mirodex.bean.TextOrPictureBean;
import com.mirodex.bean.UploadPictureBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.GlideImageLoader;
import com.mirodex.utils.ImageUploader;
import com.mirodex.view.editor.EditorItem;
import com.mirodex.view.editor.SortRichEditorTwo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddOrEditLiveActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sre_add_content)
    SortRichEditorTwo sreAddContent;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_live_status)
    TextView tvLiveStatus;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds the latest picker result and is cleared and refilled each time the picker returns.
     */
    private ArrayList<ImageItem> selectedImageItems = new ArrayList<>();
    /**
     * Caps the images in one post; each picker launch allows this minus the images already in the
     * editor.
     */
    private int maxPictureCount = 9;
    private ImmersionBar immersionBar;
    /**
     * Stores the share link typed in the link dialog, which uploadVideo sends to be resolved into
     * a video URL.
     */
    private String videoLink = "";
    /**
     * Video URL sent with the post; empty means no video, both at start and after the user deletes
     * it.
     */
    private String videoUrl = "";
    /**
     * Both the link dialog and the status sheet use this field, so opening one replaces the other,
     * and the inner listeners dismiss whatever dialog it holds at that moment.
     */
    private AlertDialog alertDialog;
    /**
     * Sent as its decimal string by updateLiveStatus.
     */
    private int liveStatus = 0;//0未开始，1直播中，2直播结束
    /**
     * Maps editor index to uploaded URL; the upload callback fills it and publish clears it.
     */
    Map<Integer, String> uploadedImageUrls = new HashMap<>();
    /**
     * Holds the files for one upload, keyed by editor index as a string; insertion order matches
     * pendingImageIndexes.
     */
    private Map<String, File> uploadFiles = new LinkedHashMap<>();
    /**
     * Editor indexes in the order their files were queued, so the i-th URL in the upload response
     * belongs to the i-th index here.
     */
    private List<Integer> pendingImageIndexes = new ArrayList<>();
    private ImageUploader imageUploader;
    /**
     * Snapshot of the editor items taken at publish; the upload callback patches its image paths
     * before saving.
     */
    List<EditorItem> contentItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before binding, because binding finds views by id inside it.
        setContentView(R.layout.activity_add_or_edit_live);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The uploader's two callbacks finish the publish flow that publish() starts when local
        // images exist.
        imageUploader = new ImageUploader(this);
        imageUploader.setOnUploadSuccessListener(new ImageUploader.UploadSuccessListener() {
            @Override
            public void onSuccess(int requestId, int statusCode, String response) {
                ToastUtil.dismissLoading();
                // Only status 200 is parsed; any other code just dismisses loading and resets the
                // uploader, with no message.
                if (statusCode == 200) {
                    ToastUtil.showToast("上传成功");
                    UploadPictureBean uploadPictureBean = new Gson().fromJson(response, UploadPictureBean.class);
                    for (int i = 0; i < uploadPictureBean.getImgs().size(); i++) {
                        // Pairs the response list with pendingImageIndexes by position. For
                        // example, pending [1, 4] and imgs [u0, u1] give item 1 → u0 and item 4 →
                        // u1.
                        uploadedImageUrls.put(pendingImageIndexes.get(i), uploadPictureBean.getImgs().get(i));
                    }
                    if (!uploadedImageUrls.isEmpty()) {
                        for (Map.Entry<Integer, String> entry : uploadedImageUrls.entrySet()) {
                            // Replaces local paths in the snapshot with remote URLs, so
                            // buildPublishParams writes them into img tags.
                            contentItems.get(entry.getKey()).setImagePath(entry.getValue());
                        }
                        // The same mode test used elsewhere: the edit title leads to updateLive,
                        // and any other title leads to publishLive.
                        if (getIntent().getStringExtra("title").equals("修改直播内容")) {
                            updateLive(contentItems);
                        } else {
                            publishLive(contentItems);
                        }
                    } else {
                        ToastUtil.showToast("图片上传失败");
                    }
                }
                // Reset runs on every success callback, whatever the status, so the uploader can
                // take the next batch.
                imageUploader.reset();
            }
        });
        imageUploader.setOnUploadFailureListener(new ImageUploader.UploadFailureListener() {
            @Override
            public void onFailure(int requestId, int statusCode, String response) {
                ToastUtil.showToast("上传失败");
                imageUploader.reset();
                ToastUtil.dismissLoading();
            }
        });
        //沉浸状态栏
        initImmersionBar();
        initImagePicker();
        // The title extra is both shown and used as the mode switch, here and in publish, the
        // upload callback and buildPublishParams.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Only edit mode loads existing content; new posts start with an empty editor.
        if (getIntent().getStringExtra("title").equals("修改直播内容")) {
            loadLiveContent();
        }
        sreAddContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the editor's own area puts focus into its editing field.
                sreAddContent.setEditFocus(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 1004 for request 100, which is the picker started from the
        // add-picture button.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                pickedImages = images;
                if (images != null) {
                    // The previous selection is replaced, and only the newly picked paths are
                    // passed to insertImages.
                    selectedImageItems.clear();
                    selectedImageItems.addAll(images);
                    // Picked items become their local file paths; these stay in the editor until
                    // publish uploads them.
                    String[] imageUrls = new String[selectedImageItems.size()];
                    for (int i = 0; i < imageUrls.length; i++) {
                        imageUrls[i] = selectedImageItems.get(i).path;
                    }
                    //插入图片
                    sreAddContent.insertImages(imageUrls);
                }
            }
        }
    }

    /**
     * 沉浸状态栏
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Sets a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the bar.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 图片选择器
     */
    private void initImagePicker() {
        // The picker is a shared singleton, so these settings stay on that instance; the select
        // limit is set again before each launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxPictureCount);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        // Square crop: an 800×800 focus frame, with output saved at 1000×1000.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish, R.id.iv_add_picture, R.id.iv_add_url, R.id.tv_live_status, R.id.tv_edit, R.id.tv_delete})
    public void onClick(View view) {
        // Every view wired in the binder arrives here and is handled by id.
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtils.finishActivityLeft(this);
                break;
            case R.id.tv_publish:
                // An empty editor stops publishing before the confirmation dialog opens.
                if (sreAddContent.isContentEmpty()) {
                    ToastUtil.showToast("请输入直播内容");
                    return;
                }
                AlertView publishAlert = new AlertView("提示", "确认发布", "取消", new String[]{"发布"}, null, AddOrEditLiveActivity.this, AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        // The dialog has one action button, and a click reporting position -1 does
                        // not publish.
                        if (position != -1) {
                            publish();
                        }
                    }
                });
                publishAlert.setCancelable(true);
                publishAlert.show();
                break;
            case R.id.iv_add_picture:
                //选择图片
                List<EditorItem> editorItems = sreAddContent.getEditItems();
                List<String> pictureItems = new ArrayList<>();
                // Counts the images already in the editor; text items have no image path.
                for (int i = 0; i < editorItems.size(); i++) {
                    EditorItem editorItem = editorItems.get(i);
                    if (editorItem.getImagePath() != null) {
                        pictureItems.add(editorItem.getImagePath());
                    }
                }
                // Remaining slots are 9 minus existing images. For example, 3 images present lets
                // the picker allow 6 more, and 9 present gives a limit of 0.
                ImagePicker.getInstance().setSelectLimit(maxPictureCount - pictureItems.size());
                Intent intent = new Intent(AddOrEditLiveActivity.this, ImageGridActivity.class);
                // Request code 100 is the one matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_add_url:
                alertDialog = new AlertDialog.Builder(this).create();
                EditText editText = new EditText(this);
                alertDialog.setView(editText);
                alertDialog.show();
                Window linkWindow = alertDialog.getWindow();
                // The custom layout goes on the window after show(), because showing an
                // AlertDialog installs its own content, which would replace a layout set earlier.
                linkWindow.setContentView(R.layout.layout_input_video_link);
                linkWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linkWindow.setGravity(Gravity.CENTER);
                final TextView cancel = (TextView) linkWindow.findViewById(R.id.tv_cancel);
                TextView sure = (TextView) linkWindow.findViewById(R.id.tv_sure);
                final EditText edt_link = (EditText) linkWindow.findViewById(R.id.edt_link);
                //取消
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoLink = edt_link.getText().toString();
                        // An empty link keeps the dialog open with a prompt. A non-empty link
                        // starts resolution and closes the dialog at once, and the outcome arrives
                        // as a toast.
                        if (!TextUtils.isEmpty(videoLink)) {
                            uploadVideo();
                            alertDialog.dismiss();
                        } else {
                            ToastUtil.showToast("请输入秒拍分享地址");
                            return;
                        }
                    }
                });
                break;
            case R.id.tv_live_status:
                //修改直播状态
                alertDialog = new AlertDialog.Builder(this).create();
                // Uses the same show-then-replace order as the link dialog; here the window
                // becomes a full-width bottom sheet with a transparent background and the custom
                // animation style.
                alertDialog.show();
                Window liveStatusWindow = alertDialog.getWindow();
                liveStatusWindow.setContentView(R.layout.layout_live_status);
                liveStatusWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                liveStatusWindow.setGravity(Gravity.BOTTOM);
                liveStatusWindow.setWindowAnimations(R.style.dlgGetImage_anim);
                liveStatusWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams liveStatusParams = liveStatusWindow.getAttributes();
                // Width comes from the display so the sheet spans the screen, and a y offset of 0
                // pins it to the bottom edge.
                liveStatusParams.width = liveStatusWindow.getWindowManager().getDefaultDisplay().getWidth();
                liveStatusParams.gravity = Gravity.BOTTOM;//显示的位置
                if (liveStatusParams.gravity == Gravity.BOTTOM) {
                    liveStatusParams.y = 0;
                }
                liveStatusWindow.setAttributes(liveStatusParams);
                TextView tv_status0 = (TextView) liveStatusWindow.findViewById(R.id.tv_status0);
                TextView tv_status1 = (TextView) liveStatusWindow.findViewById(R.id.tv_status1);
                TextView tv_status2 = (TextView) liveStatusWindow.findViewById(R.id.tv_status2);
                TextView tv_status_cancel = (TextView) liveStatusWindow.findViewById(R.id.tv_cancel);
                //未开始
                tv_status0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option closes the sheet first, then asks for confirmation. Only on
                        // confirm are the field, label and server updated, in that order, so
                        // updateLiveStatus reads the new value.
                        alertDialog.dismiss();
                        AlertView publishAlert = new AlertView("提示", "确认将直播状态修改为“未开始”吗？", "取消", new String[]{"确认"}, null, AddOrEditLiveActivity.this, AlertView.Style.Alert, new AlertItemListener() {
                            @Override
                            public void onItemClick(Object obj, int position) {
                                if (position != -1) {
                                    liveStatus = 0;
                                    tvLiveStatus.setText("未开始");
                                    updateLiveStatus();
                                }
                            }
                        });
                        publishAlert.setCancelable(true);
                        publishAlert.show();
                    }
                });
                //直播中
                tv_status1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        AlertView publishAlert = new AlertView("提示", "确认将直播状态修改为“直播中”吗？", "取消", new String[]{"确认"}, null, AddOrEditLiveActivity.this, AlertView.Style.Alert, new AlertItemListener() {
                            @Override
                            public void onItemClick(Object obj, int position) {
                                if (position != -1) {
                                    liveStatus = 1;
                                    tvLiveStatus.setText("直播中");
                                    updateLiveStatus();
                                }
                            }
                        });
                        publishAlert.setCancelable(true);
                        publishAlert.show();
                    }
                });
                //直播结束
                tv_status2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        AlertView publishAlert = new AlertView("提示", "确认将直播状态修改为“直播结束”吗？", "取消", new String[]{"确认"}, null, AddOrEditLiveActivity.this, AlertView.Style.Alert, new AlertItemListener() {
                            @Override
                            public void onItemClick(Object obj, int position) {
                                if (position != -1) {
                                    liveStatus = 2;
                                    tvLiveStatus.setText("直播结束");
                                    updateLiveStatus();
                                }
                            }
                        });
                        publishAlert.setCancelable(true);
                        publishAlert.show();
                    }
                });
                //取消
                tv_status_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_edit:
                // toggleSortMode switches the editor's sort mode, and its return value picks the
                // label: true shows the finish label, false the edit label.
                if (sreAddContent.toggleSortMode()) {
                    tvEdit.setText("完成");
                } else {
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.tv_delete:
                AlertView deleteAlert = new AlertView("提示", "确认删除", "取消", new String[]{"确认"}, null, AddOrEditLiveActivity.this, AlertView.Style.Alert, new AlertItemListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        if (position != -1) {
                            // Deleting clears only the local URL and hides the link. The server
                            // learns of it when the post is next saved, because buildPublishParams
                            // sends videoUrl.
                            tvDelete.setVisibility(View.GONE);
                            videoUrl = "";
                            tvDelete.setText("");
                            ToastUtil.showToast("视频删除成功");
                        }
                    }
                });
                deleteAlert.setCancelable(true);
                deleteAlert.show();
                break;
        }
    }

    /**
     * 加载直播内容
     */
    private void loadLiveContent() {
        // The loading indicator stays up until onPostExecute dismisses it.
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Fetches the existing show by the "showid" extra on the background step.
                result = ApiClient.getInstance().getLiveContent(getIntent().getStringExtra("showid"));
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                LiveContentBean liveContentBean = (LiveContentBean) result.getData();
                List<TextOrPictureBean> pictureItems = new ArrayList<>();
                int start = 0;
                int end = 0;
                // The appended "<" makes the text after the last tag end the same way as any other
                // text run, so it is not lost.
                String content = liveContentBean.getContent() + "<";
                String lastStr = null;
                // A one-pass scanner. start marks the last '<' or '>', and lastStr holds the
                // characters after start up to the current one. A '<' closes a text run, and a '>'
                // closes a tag whose name is in lastStr. For example, "ab<br>cd" gives "ab", "\n",
                // "cd".
                for (int i = 0; i < content.length(); i++) {
                    String c = String.valueOf(content.charAt(i));
                    if (c.equals("<")) {
                        if (!TextUtils.isEmpty(lastStr)) {
                            // The first run is cut from start because lastStr skips the character
                            // at start, which at index 0 is real text rather than a bracket. For
                            // "ab<br>", lastStr is "b" but the run is "ab".
                            if (pictureItems.size() == 0 && !String.valueOf(content.charAt(0)).equals("<")) {
                                // "&nbsp;" is turned back into a space and the escaped markup
                                // characters into themselves, undoing buildPublishParams.
                                pictureItems.add(new TextOrPictureBean("text", content.substring(start, i).replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")));
                            } else {
                                pictureItems.add(new TextOrPictureBean("text", lastStr.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")));
                            }
                        }
                        // Text is kept only when lastStr is non-empty, so "<<" or a tag right
                        // after a tag adds no empty item.
                        start = i;
                    } else if (c.equals(">") && lastStr != null) {
                        end = i;
                        if (lastStr.contains("img src")) {
                            // lastStr is `img src="PATH"`; the first 9 characters are `img src="`
                            // and the last is the closing quote, which leaves PATH.
                            pictureItems.add(new TextOrPictureBean("picture", lastStr.substring(9, lastStr.length() - 1)));
                        } else if (lastStr.equals("br")) {
                            // br, closing p and closing div each become a line break, and any
                            // other tag is dropped.
                            pictureItems.add(new TextOrPictureBean("text", "\n"));
                        } else if (lastStr.equals("/p")) {
                            pictureItems.add(new TextOrPictureBean("text", "\n"));
                        } else if (lastStr.equals("/div")) {
                            pictureItems.add(new TextOrPictureBean("text", "\n"));
                        }
                        start = end;
                        lastStr = null;
                    } else {
                        // After a '>' lastStr is null, and the next character starts a new run
                        // from start + 1.
                        lastStr = content.substring(start + 1, i + 1);
                    }
                }
                for (int i = 0; i < pictureItems.size(); i++) {
                    if (pictureItems.get(i).getType().equals("picture")) {
                        // Items are inserted at their list position, so the editor keeps the
                        // parsed order.
                        sreAddContent.addImageAt(i, pictureItems.get(i).getContent(), false);
                    } else {
                        sreAddContent.addTextAt(i, pictureItems.get(i).getContent());
                    }
                }
                // A stored video is shown with its delete link and kept in videoUrl, so saving
                // without deleting sends it again.
                if (!TextUtils.isEmpty(liveContentBean.getVideoUrl())) {
                    //显示删除视频
                    tvDelete.setVisibility(View.VISIBLE);
                    videoUrl = liveContentBean.getVideoUrl();
                    tvDelete.setText(liveContentBean.getVideoUrl() + " 删除");
                }
            }
        });
    }

    /**
     * 更新直播状态
     */
    private void updateLiveStatus() {
        ToastUtil.showLoading(this, "");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // Sends the status as a string, with the show identified by the "contentid" extra.
                result = ApiClient.getInstance().changeShowStatus("" + liveStatus, getIntent().getStringExtra("contentid"));
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                boolean b = (boolean) result.getData();
                // RESULT_OK is set before the outcome is checked, so the caller receives OK even
                // when the server reports failure.
                setResult(Activity.RESULT_OK);
                if (b) {
                    ToastUtil.showToast("更新直播状态成功");
                } else {
                    ToastUtil.showToast("更新直播状态失败");
                }
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        ToastUtil.showLoading(AddOrEditLiveActivity.this, "上传视频中...");
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                // The server resolves the share link into a video URL; empty data counts as
                // failure.
                result = ApiClient.getInstance().getVideo(videoLink);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                videoUrl = (String) result.getData();
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtil.showToast("视频上传失败");
                } else {
                    ToastUtil.showToast("视频上传成功");
                    tvDelete.setVisibility(View.VISIBLE);
                    tvDelete.setText(videoUrl + "  删除");
                }
            }
        });
    }

    /**
     * 发布
     */
    private void publish() {
        List<EditorItem> editorItems = sreAddContent.getEditItems();
        // The snapshot and URL map are cleared so indexes from an earlier attempt are not applied
        // to this one.
        contentItems.clear();
        uploadedImageUrls.clear();
        contentItems.addAll(editorItems);
        Map<Integer, String> imageUrls = new HashMap<>();
        for (int i = 0; i < editorItems.size(); i++) {
            EditorItem editorItem = editorItems.get(i);
            if (editorItem.getImagePath() != null) {
                // Paths containing "http" count as already on the server and stay as they are. Any
                // other path is a local file queued for upload under its editor index.
                if (editorItem.getImagePath().contains("http")) {
                    //已是网络图片
                    editorItems.get(i).setImagePath(editorItem.getImagePath());
                } else {
                    //本地图片上传
                    imageUrls.put(i, editorItem.getImagePath());
                }
            }
        }
        // Loading is dismissed by whichever callback ends the flow: the uploader's callbacks or
        // the save task.
        ToastUtil.showLoading(AddOrEditLiveActivity.this, "发布直播中...");
        if (!imageUrls.isEmpty()) {
            // params stays empty, so the upload carries only files.
            HashMap<String, String> params = new HashMap<>();
            pendingImageIndexes.clear();
            uploadFiles.clear();
            for (Map.Entry<Integer, String> entry : imageUrls.entrySet()) {
                // Each image is compressed to a file first. The key is the editor index as a
                // string, and pendingImageIndexes is appended in the same loop, so positions in
                // the response line up with indexes.
                uploadFiles.put("" + entry.getKey(), new File(CommonUtils.compressImageToFile(entry.getValue())));
                pendingImageIndexes.add(entry.getKey());
            }
            imageUploader.upload(params, uploadFiles);
        } else {
            // With no local images, the editor items are saved directly without an upload.
            if (getIntent().getStringExtra("title").equals("修改直播内容")) {
                updateLive(editorItems);
            } else {
                publishLive(editorItems);
            }
        }
    }

    /**
     * 发布直播
     */
    private void publishLive(final List<EditorItem> editorItems) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                PublishLiveParams publishLiveParams = buildPublishParams(editorItems);
                // Gson writes <, > and = as unicode escapes by default, and these are put back so
                // img tags arrive as written. Escaped newlines become <br>, which loadLiveContent
                // turns back into line breaks.
                String json = new Gson().toJson(publishLiveParams).replace("\\u003c", "<")
                        .replace("\\u003e", ">")
                        .replace("\\u003d", "=")
                        .replace("\\n", "<br>");
                // If encoding fails, data stays empty and the empty string is sent.
                String data = "";
                try {
                    // The JSON is URL-encoded as UTF-8 before it goes to the API.
                    data = URLEncoder.encode(json, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                result = ApiClient.getInstance().insertLiveShow(data);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                // The server replies with a boolean. On true the activity returns OK and closes;
                // on false it stays open so the user can retry.
                boolean b = (boolean) result.getData();
                if (b) {
                    ToastUtil.showToast("发布成功");
                    setResult(Activity.RESULT_OK);
                    CommonUtils.finishActivityLeft(AddOrEditLiveActivity.this);
                } else {
                    ToastUtil.showToast("发布失败");
                }
            }
        });
    }

    /**
     * 修改直播
     */
    private void updateLive(final List<EditorItem> editorItems) {
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;

            @Override
            public void doInBackground() {
                PublishLiveParams publishLiveParams = buildPublishParams(editorItems);
                // Builds the body the same way as publishLive, so both calls send identical
                // content.
                String json = new Gson().toJson(publishLiveParams).replace("\\u003c", "<")
                        .replace("\\u003e", ">")
                        .replace("\\u003d", "=")
                        .replace("\\n", "<br>");
                String data = "";
                try {
                    data = URLEncoder.encode(json, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Differs from publishLive only in calling updateLiveShow.
                result = ApiClient.getInstance().updateLiveShow(data);
            }

            @Override
            public void onPostExecute() {
                ToastUtil.dismissLoading();
                boolean b = (boolean) result.getData();
                if (b) {
                    ToastUtil.showToast("发布成功");
                    setResult(Activity.RESULT_OK);
                    CommonUtils.finishActivityLeft(AddOrEditLiveActivity.this);
                } else {
                    ToastUtil.showToast("发布失败");
                }
            }
        });
    }

    /**
     * 构建上传对象
     */
    private PublishLiveParams buildPublishParams(List<EditorItem> editorItems) {
        PublishLiveParams publishLiveParams = new PublishLiveParams();
        // Edit mode identifies the show by "showid", while new posts are attached to "contentid".
        if (getIntent().getStringExtra("title").equals("修改直播内容")) {
            publishLiveParams.setId(getIntent().getStringExtra("showid"));
        } else {
            publishLiveParams.setContentid(getIntent().getStringExtra("contentid"));
        }
        // The publisher id and nickname come from the app-wide cache of the signed-in user.
        publishLiveParams.setPublishId(AppDataCache.getInstance().getDecodeUserId());
        publishLiveParams.setPublishName(AppDataCache.getInstance().getUser().getNickName());
        publishLiveParams.setVideoUrl(videoUrl);
        String content = "";
        for (int i = 0; i < editorItems.size(); i++) {
            // Text wins when an item has both text and an image; items with neither add nothing.
            // Markup characters are escaped, spaces become "&nbsp;" and images become
            // `<img src="PATH">`, the forms loadLiveContent parses back.
            if (!TextUtils.isEmpty(editorItems.get(i).getText())) {
                // & is escaped first so the & of the later entities is not escaped again. For
                // example, "a<b c" becomes "a&lt;b&nbsp;c".
                content += editorItems.get(i).getText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace(" ", "&nbsp;");
            } else if (!TextUtils.isEmpty(editorItems.get(i).getImagePath())) {
                content += "<img src=\"" + editorItems.get(i).getImagePath() + "\">";
            }
        }
        publishLiveParams.setContent(content);
        return publishLiveParams;
    }

    ArrayList<ImageItem> pickedImages = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initData created the bar.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
