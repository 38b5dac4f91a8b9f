/*
 * Shows a full-screen share board whose grid offers link sharing through the Umeng social library
 * and a copy-link entry. Each grid tap builds a UMWeb from the constructor's url, title and
 * description with a fixed thumbnail. The tapped position then picks a share platform or the
 * clipboard, and the popup dismisses. Share outcomes come back through shareListener, which shows
 * a toast for success, failure and cancel. The popup also closes from the cancel text and from
 * touches above pop_layout.
 */
package com.mirodex.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mirodex.R;
import com.mirodex.adapter.ShareBoardAdapter;

/**
 * @description: 分享
 */
public  class SharePopup  extends PopupWindow {
    /**
     * The touch listener reads this inflated layout to find where the board starts.
     */
    private View contentView;
    private Context context;

    public SharePopup(final Context context, final String url, final String title, final String description) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_board_view, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_icon);
        gridView.setAdapter(new ShareBoardAdapter(context));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Built before the switch, so every share case sends the same url, title,
                // description and thumbnail.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(description);//描述
                UMImage thumb = new UMImage(context, R.mipmap.yf_share);
                web.setThumb(thumb);  //缩略图
                // Positions are matched by number: 0 to 4 pick a SHARE_MEDIA platform, 5 copies
                // the url, and any other position goes straight to dismiss.
                switch (i) {
                    case 0:
                        //微信朋友圈
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();

                        break;
                    case 1:
                        //微信好友
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 2:
                        //新浪微博
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 3:
                        //QQ空间
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 4:
                        //QQ好友
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                        break;
                    case 5:
                        //系统粘贴板
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only the url goes onto the clipboard, without the title or description.
                        clip.setText(url);
                        Toast.makeText(context, "链接已复制", Toast.LENGTH_LONG).show();
                        break;
                }
                // Runs after every tap, whether a share started, the link was copied or the
                // position matched no case.
                dismiss();
            }
        });

        TextView textView = (TextView) contentView.findViewById(R.id.tv_cancle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 销毁弹出框
                dismiss();
            }
        });
        this.setOutsideTouchable(true);
        // 点击外面关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release point's y inside contentView with pop_layout's top inside
                // its parent: with the board starting at 1200, lifting a finger at y 900
                // dismisses, while y 1300 does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the down event that reaches contentView itself, which is
                // what lets the matching up event arrive here.
                return true;
            }
        });
        this.setContentView(contentView);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x33000000 is black at alpha 0x33, about 20% opacity; having a background also lets the
        // focusable popup close on outside touches and the back key.
        this.setBackgroundDrawable(new ColorDrawable(0x33000000));

    }


    /**
     * Field initialisers run before the constructor body, so this listener exists before any grid
     * tap; its toasts use the context field assigned in the constructor.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String concatenation turns a missing message into the text "null" after the prefix.
            Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
        }
    };
    //圆角
    private Bitmap roundCorners(Bitmap bitmap, float pixels){
        Bitmap output =Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_4444);
        Canvas canvas =new Canvas(output);
        Paint paint =new Paint();
        paint.setAntiAlias(true);

        Rect rect =new Rect(0,0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF =new RectF(rect);
        canvas.drawARGB(0,0,0,0);
        canvas.drawRoundRect(rectF,pixels,pixels,paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,rect,rect,paint);
        return output;
    }

}
