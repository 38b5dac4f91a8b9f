/*
 * Renders each chat message as either an outgoing or an incoming bubble inside one shared item
 * layout, through the common adapter's convert hook and its view holder. The outgoing avatar comes
 * from the logged-in user, read once at construction. Every incoming avatar comes from the single
 * friend passed in.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.MyFriendListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import java.util.List;

public class ChatMessageAdapter extends CommonAdapter<IMMessage> {
	private MyFriendListBean friendInfo;
	private UserBean currentUser;
	public ChatMessageAdapter(Context context, List<IMMessage> dates,
			MyFriendListBean friendInfo, int itemLayoutId) {
		super(context, dates, itemLayoutId);
		this.friendInfo = friendInfo;
		currentUser = AppDataCache.getInstance().getUser();
	}

	@Override
	public void convert(ViewHolder helper, IMMessage item, int position) {
		// The time label is hidden on every row. Both sides are toggled on each call because rows
		// are reused.
		helper.findView(R.id.tv_chatTime).setVisibility(View.GONE);
		YFImageView ivSendMessage = (YFImageView) helper.findView(R.id.iv_send_message);
		YFImageView ivReceiveMessage = (YFImageView) helper.findView(R.id.iv_receive_message);
		TextView tvSend = (TextView) helper.findView(R.id.tv_send_message);
		TextView tvRecevie = (TextView) helper.findView(R.id.tv_receive_message);
		if(item.getDirect() == MsgDirectionEnum.Out){
			ivSendMessage.setVisibility(View.VISIBLE);
			tvSend.setVisibility(View.VISIBLE);
			ivReceiveMessage.setVisibility(View.GONE);
			tvRecevie.setVisibility(View.GONE);
			
			ivSendMessage.setImageHttp(currentUser.getImgUrl());
			tvSend.setText(item.getContent());
		}else{
			ivSendMessage.setVisibility(View.GONE);
			tvSend.setVisibility(View.GONE);
			ivReceiveMessage.setVisibility(View.VISIBLE);
			tvRecevie.setVisibility(View.VISIBLE);
			
			if(TextUtils.isEmpty(friendInfo.getImgUrl())){
				// Clearing first cancels any pending load for this reused view. Without it, that
				// load could finish later and overwrite the default avatar.
				com.bumptech.glide.Glide.clear(ivReceiveMessage);
				ivReceiveMessage.setImageResource(R.mipmap.default_avatar2);
			}else{
				ivReceiveMessage.setImageHttp(friendInfo.getImgUrl());
			}
			tvRecevie.setText(item.getContent());
		}
	}

}
