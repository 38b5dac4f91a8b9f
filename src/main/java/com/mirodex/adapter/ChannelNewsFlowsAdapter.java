/*
 * Binds a list of channel news beans to rows that all inflate one shared layout, and the item's
 * news type string picks which sections of that layout are shown. getView reuses a recycled row
 * through the ViewHolder kept in its tag, then runs one branch: live, activity and vote cards;
 * video rows with an embedded player; horizontal collection strips; advertisement images; or plain
 * articles laid out by cover count. A recycled row can come back for any type, so every branch
 * sets the visibility of the four top-level sections again. Click handlers open tag or detail
 * screens, or pass a channel id to the registered ChannelClickListener. The type value given to
 * the constructor decides whether article tags get a click handler.
 */
package com.mirodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.ChannelNewsFlowsBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.ui.activity.MsgTagDetailsActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.TwoColorSpan;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ChannelNewsFlowsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images and start activities. Collection item taps cast it to
     * Activity, so it must be an Activity whenever collection items are bound.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. getCount treats null as empty, and click handlers read this
     * list again at tap time using the position they captured.
     */
    private List<ChannelNewsFlowsBean> newsList;
    /**
     * Read only in getView. A value of 0 attaches the tag click handler on article rows, and any
     * other value leaves that handler unset.
     */
    private int type;
    /**
     * Receives the collection row's channel id when its "more" text is tapped. While it is null
     * the tap does nothing. It can be assigned directly or through setListener.
     */
    public ChannelClickListener listener;
    
    public ChannelNewsFlowsAdapter(Context context,List<ChannelNewsFlowsBean> newsList,int type){
        this.context = context;
        this.newsList = newsList;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Callback for a collection row's "more" action. It receives the channel id of the tapped
     * collection item.
     */
    public interface ChannelClickListener {
        void onChannelClick(int channnelId);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getView or getNews against
        // it.
        return newsList == null ? 0 : newsList.size();
    }

    public ChannelNewsFlowsBean getNews(int position) {
        // There is no bounds check, so a position outside 0..size-1 throws from List.get.
        return newsList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move to other items when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled. The holder either comes from a freshly inflated row or from the tag a
        // previous ViewHolder constructor stored on convertView.
        ViewHolder holder = null;
        if (convertView == null) {
            // Every item type inflates this same layout, which is why casting the tag back to
            // ViewHolder always works on reuse.
            convertView = inflater.inflate(R.layout.item_msg_list_zero, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Live, activity and vote items share the card path. They hide the article bottom bar, the
        // answer line and the spacer, and show only otherLayout among the top-level sections.
        if ("onlineShow".equals(newsList.get(position).getNewsType())
                || "activity".equals(newsList.get(position).getNewsType())
                || "vote".equals(newsList.get(position).getNewsType())) {
            holder.advImage.setVisibility(View.GONE);
            holder.collectionLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.VISIBLE);
            holder.answer.setVisibility(View.GONE);
            holder.blankView.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            // With no covers the card falls back to its title alone in 1 to 3 lines. No count,
            // icon or time is written in this case.
            if (newsList.get(position).getCovers().size() == 0) {
                holder.pictureOne.setVisibility(View.GONE);
                holder.pictureTwoLayout.setVisibility(View.GONE);
                holder.pictureThreeLayout.setVisibility(View.GONE);
                holder.liveLayout.setVisibility(View.GONE);

                holder.content.setText(newsList.get(position).getTitle());
                holder.content.setMinLines(1);
                holder.content.setMaxLines(3);
            } else {
                holder.pictureOne.setVisibility(View.GONE);
                holder.pictureTwoLayout.setVisibility(View.GONE);
                holder.pictureThreeLayout.setVisibility(View.GONE);
                holder.liveLayout.setVisibility(View.VISIBLE);

                // The status text is put in front of the title, and both spans cover only that
                // prefix. For example, status "Live" (4 chars) plus title "Foo" styles indexes 0
                // to 4, so "Live" is colored and shrunk to 0.7 size while "Foo" keeps the normal
                // style.
                SpannableString spannableString = new SpannableString(newsList.get(position).getStatusText() + newsList.get(position).getTitle());
                spannableString.setSpan(new TwoColorSpan(Color.parseColor("#4B9AFF"), Color.parseColor("#4B9AFF")), 0, newsList.get(position).getStatusText().toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, newsList.get(position).getStatusText().toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.content.setText(spannableString);

                if (newsList.get(position).getCovers().get(0).contains("http")) {
                    com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.liveImage);
                } else {
                    com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.liveImage);
                }
                holder.content.setMinLines(1);
                holder.content.setMaxLines(2);

                // The type chooses the icon and the counter. Live items show page views, and
                // activity and vote items both show activeNum with the same wording.
                if ("onlineShow".equals(newsList.get(position).getNewsType())) {
                    holder.tagIcon.setImageResource(R.mipmap.icon_live);
                    if (newsList.get(position).getPv() > 0) {
                        // A positive count is shown as a red number followed by a grey label. A
                        // count of zero or less shows a red invitation instead.
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">" + newsList.get(position).getPv() + "</font><font color=\"#999999\">人观看</font>"));
                    } else {
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">快来观看</font>"));
                    }
                } else if ("activity".equals(newsList.get(position).getNewsType())) {
                    holder.tagIcon.setImageResource(R.mipmap.icon_activity);
                    if (newsList.get(position).getActiveNum() > 0) {
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">" + newsList.get(position).getActiveNum() + "</font><font color=\"#999999\">人参与</font>"));
                    } else {
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">快来参与</font>"));
                    }
                } else {
                    if (newsList.get(position).getActiveNum() > 0) {
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">" + newsList.get(position).getActiveNum() + "</font><font color=\"#999999\">人参与</font>"));
                    } else {
                        holder.liveNumber.setText(Html.fromHtml("<font color=\"#FF5353\">快来参与</font>"));
                    }
                    holder.tagIcon.setImageResource(R.mipmap.icon_vote);
                }
                // The time is filled in only when a cover exists, because the zero-cover case
                // above hides the whole live layout.
                holder.liveTime.setText(DateUtils.formatTime(newsList.get(position).getTime()));
            }
        } else if ("ymtVideo".equals(newsList.get(position).getNewsType())) {
            // Video rows show only videoLayout. The text below the player comes from the bean's
            // title, tag, time and page views.
            holder.advImage.setVisibility(View.GONE);
            holder.collectionLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.otherLayout.setVisibility(View.GONE);
            holder.videoTitle.setText(newsList.get(position).getTitle());
            // The recycled player is released before setUp loads the new address, so the row does
            // not keep the previous item's playback.
            if (holder.videoPlayer != null) {
                holder.videoPlayer.release();
            }
            //http 和 https 地址都统一为 http
            if (newsList.get(position).getVideoInfo().getVideoUrl().contains("http")) {
                String query = newsList.get(position).getVideoInfo().getVideoUrl().substring(newsList.get(position).getVideoInfo().getVideoUrl().indexOf(":"));
                holder.videoPlayer.setUp("http" + query, 0, "");
            } else {
                holder.videoPlayer.setUp("http:" + newsList.get(position).getVideoInfo().getVideoUrl(), 0, "");
            }
            // The banner follows the same "http" check as covers. It fills the player's thumbnail,
            // which is cropped to fill the frame.
            if (newsList.get(position).getVideoInfo().getBanner().contains("http")) {
                com.bumptech.glide.Glide.with(context).load(newsList.get(position).getVideoInfo().getBanner()).placeholder(R.mipmap.yf_picture_loading).into(holder.videoPlayer.thumbImageView);
            } else {
                com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getVideoInfo().getBanner()).placeholder(R.mipmap.yf_picture_loading).into(holder.videoPlayer.thumbImageView);
            }
            holder.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null tag hides the tag label. The click handler below is still attached, but a
            // view set to GONE receives no taps.
            if (newsList.get(position).getTag() != null) {
                holder.videoTag.setVisibility(View.VISIBLE);
                holder.videoTag.setText(newsList.get(position).getTag().getTagName());
            } else {
                holder.videoTag.setVisibility(View.GONE);
            }
            holder.videoTime.setText(DateUtils.formatTime(newsList.get(position).getTime()));
            holder.videoNumber.setText(newsList.get(position).getPv() + " 观看");

            // The handler reads the item at tap time through the captured position and opens the
            // tag screen. It passes the tag id as a string and the tag name.
            holder.videoTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MsgTagDetailsActivity.class);
                    intent.putExtra("tagId", "" + newsList.get(position).getTag().getTagid());
                    intent.putExtra("tagName", newsList.get(position).getTag().getTagName());
                    context.startActivity(intent);

                }
            });

        } else if ("collection".equals(newsList.get(position).getNewsType())) {
            // Collection rows show the collection name and a horizontal strip of the collection's
            // data items.
            holder.advImage.setVisibility(View.GONE);
            holder.collectionLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.GONE);
            holder.collectionName.setText(newsList.get(position).getName());
            // A new click handler is set on every bind, so a recycled row always reports the
            // channel id of the item it now shows.
            holder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onChannelClick(newsList.get(position).getChannelId());

                }
            });
            // A fresh layout manager and NewsCoverAdapter are created on each bind. The manager is
            // set to horizontal before the RecyclerView lays out its items.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final NewsCoverAdapter adapter = new NewsCoverAdapter(context, newsList.get(position).getData());
            holder.recyclerView.setAdapter(adapter);
            // ad_position indexes into the collection's data list, not into newsList. position
            // selects the collection row, and ad_position selects the item within it.
            adapter.setItemClickListener(new NewsCoverAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int ad_position) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // The detail address is a fixed host followed by the item's detail path. For
                    // example, detail path "/a/1" opens the host with "/a/1" appended.
                    intent.putExtra("url", "http://news.m.test.example" + newsList.get(position).getData().get(ad_position).getDetailUrl());
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("tag", 6);
                    // The context is cast to Activity here, so a non-Activity context would fail
                    // at tap time.
                    CommonUtils.startActivityIntentSlide((Activity) context, intent);
                }
            });

        } else if ("advertisement".equals(newsList.get(position).getNewsType())) {
            // Advertisement rows show only the image. The first cover must exist, because get(0)
            // is read without a size check.
            holder.advImage.setVisibility(View.VISIBLE);
            holder.collectionLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.GONE);
            if (newsList.get(position).getCovers().get(0).contains("http")) {
                //加载广告图
                com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.advImage);
            } else {
                com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.advImage);
            }
        } else {

            // This is the article path for every type not matched above, including "question".
            // Here the bottom bar with time, read count and tag is made visible.
            holder.advImage.setVisibility(View.GONE);
            holder.collectionLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.VISIBLE);

            holder.bottomLayout.setVisibility(View.VISIBLE);
            // When the item has no name, the cover count picks the layout, and more than three
            // covers use the three-picture layout. A named item shows only its title and counts.
            if (TextUtils.isEmpty(newsList.get(position).getName())) {
                switch (Math.min(newsList.get(position).getCovers().size(), 3)) {
                    case 0:
                        //隐藏所有image
                        holder.blankView.setVisibility(View.GONE);
                        // With zero covers all image sections and the spacer are hidden, so the
                        // title can grow to three lines.
                        holder.pictureOne.setVisibility(View.GONE);
                        holder.pictureTwoLayout.setVisibility(View.GONE);
                        holder.pictureThreeLayout.setVisibility(View.GONE);
                        holder.liveLayout.setVisibility(View.GONE);
                        holder.content.setText(newsList.get(position).getTitle());
                        holder.content.setMinLines(1);
                        holder.content.setMaxLines(3);
                        holder.time.setText(DateUtils.formatTime(newsList.get(position).getTime()));
                        holder.viewNum.setText(newsList.get(position).getPv() + "阅读");
                        // For questions, an existing tag replaces the answer-question prompt.
                        // Without a tag the prompt is shown instead.
                        if ("question".equals(newsList.get(position).getNewsType())) {
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                                holder.answerQuestion.setVisibility(View.GONE);
                            } else {
                                holder.tag.setVisibility(View.GONE);
                                holder.answerQuestion.setVisibility(View.VISIBLE);
                            }
                            // An activeNum of 0 hides the answer line. Otherwise the line is
                            // shown, and is blank when either the responder name or the answer
                            // text is empty.
                            if (newsList.get(position).getActiveNum() == 0) {
                                holder.answer.setVisibility(View.GONE);
                            } else {
                                holder.answer.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(newsList.get(position).getAnswerName()) || TextUtils.isEmpty(newsList.get(position).getAnswer())) {
                                    holder.answer.setText("");
                                } else {
                                    // For example, name "A" and answer "B" produce "A : B".
                                    holder.answer.setText(newsList.get(position).getAnswerName() + " : " + newsList.get(position).getAnswer());
                                }
                            }
                        } else {
                            holder.answer.setVisibility(View.GONE);
                            holder.answerQuestion.setVisibility(View.GONE);
                            holder.viewNum.setVisibility(View.VISIBLE);
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                            } else {
                                holder.tag.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // One or two covers both use the single-picture layout, so with two covers
                    // only the first is shown.
                    case 1:
                    case 2:
                        //隐藏2 3
                        holder.blankView.setVisibility(View.VISIBLE);
                        holder.pictureOne.setVisibility(View.VISIBLE);
                        holder.pictureTwoLayout.setVisibility(View.GONE);
                        holder.pictureThreeLayout.setVisibility(View.GONE);
                        holder.liveLayout.setVisibility(View.GONE);

                        holder.answer.setVisibility(View.GONE);

                        holder.content.setText(newsList.get(position).getTitle());
                        // setLines fixes the title at exactly two lines, where the other layouts
                        // only set a minimum and maximum.
                        holder.content.setLines(2);
                        holder.time.setText(DateUtils.formatTime(newsList.get(position).getTime()));
                        holder.viewNum.setText(newsList.get(position).getPv() + "阅读");
                        if (newsList.get(position).getCovers().get(0).contains("http")) {
                            com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureOne);
                        } else {
                            com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureOne);
                        }
                        // This is the same question and tag rule as the zero-cover case. The
                        // answer line stays hidden here regardless of activeNum.
                        if ("question".equals(newsList.get(position).getNewsType())) {
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                                holder.answerQuestion.setVisibility(View.GONE);
                            } else {
                                holder.tag.setVisibility(View.GONE);
                                holder.answerQuestion.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.answerQuestion.setVisibility(View.GONE);
                            holder.viewNum.setVisibility(View.VISIBLE);
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                            } else {
                                holder.tag.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 3:
                        //隐藏1 2
                        holder.blankView.setVisibility(View.GONE);
                        holder.pictureOne.setVisibility(View.GONE);
                        holder.pictureTwoLayout.setVisibility(View.GONE);
                        holder.pictureThreeLayout.setVisibility(View.VISIBLE);
                        holder.liveLayout.setVisibility(View.GONE);
                        // The three-picture layout also hides the spacer, which is shown only
                        // beside the single picture.
                        holder.answer.setVisibility(View.GONE);

                        holder.content.setText(newsList.get(position).getTitle());
                        holder.content.setMinLines(1);
                        holder.content.setMaxLines(2);
                        holder.time.setText(DateUtils.formatTime(newsList.get(position).getTime()));
                        holder.viewNum.setText(newsList.get(position).getPv() + "阅读");
                        // Only the first cover decides whether the prefix is added, and the second
                        // and third get the same treatment whatever they hold. This case reads
                        // the first three covers, at indexes 0 to 2.
                        if (newsList.get(position).getCovers().get(0).contains("http")) {
                            com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeFirst);
                            com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(1)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeSecond);
                            com.bumptech.glide.Glide.with(context).load(newsList.get(position).getCovers().get(2)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeThird);
                        } else {
                            com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(0)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeFirst);
                            com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(1)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeSecond);
                            com.bumptech.glide.Glide.with(context).load("http:" + newsList.get(position).getCovers().get(2)).placeholder(R.mipmap.yf_picture_loading).into(holder.pictureThreeThird);
                        }
                        if ("question".equals(newsList.get(position).getNewsType())) {
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                                holder.answerQuestion.setVisibility(View.GONE);
                            } else {
                                holder.tag.setVisibility(View.GONE);
                                holder.answerQuestion.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.answerQuestion.setVisibility(View.GONE);
                            holder.viewNum.setVisibility(View.VISIBLE);
                            if (newsList.get(position).getTag() != null) {
                                holder.tag.setVisibility(View.VISIBLE);
                                holder.tag.setText(newsList.get(position).getTag().getTagName());
                            } else {
                                holder.tag.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Math.min above keeps the value between 0 and 3, since a list size is never
                    // negative, so this case is never reached.
                    default:
                        break;
                }

            } else {
                // A named item shows only its title, time and read count. The images, answer line,
                // prompt and tag label are all hidden.
                holder.blankView.setVisibility(View.GONE);
                holder.pictureOne.setVisibility(View.GONE);
                holder.pictureTwoLayout.setVisibility(View.GONE);
                holder.pictureThreeLayout.setVisibility(View.GONE);
                holder.liveLayout.setVisibility(View.GONE);
                holder.answer.setVisibility(View.GONE);
                holder.answerQuestion.setVisibility(View.GONE);
                holder.tag.setVisibility(View.GONE);
                holder.content.setText(newsList.get(position).getTitle());
                holder.content.setMinLines(1);
                holder.content.setMaxLines(3);
                holder.time.setText(DateUtils.formatTime(newsList.get(position).getTime()));
                holder.viewNum.setText(newsList.get(position).getPv() + "阅读");
            }
            // The handler is set only when type is 0. At tap time it reads the item's tag, so it
            // relies on the tag being present when the label is visible.
            if (type == 0) {
                holder.tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MsgTagDetailsActivity.class);
                        intent.putExtra("tagId", "" + newsList.get(position).getTag().getTagid());
                        intent.putExtra("tagName", newsList.get(position).getTag().getTagName());
                        context.startActivity(intent);
                    }
                });
            }


        }
        // The same row view is returned whether it was inflated or recycled.
        return convertView;
    }

    /**
     * Holds references to every view of the shared row layout, so each bind avoids repeated
     * findViewById lookups. Which fields matter depends on the news type being bound.
     */
    class ViewHolder {
        /**
         * 一图布局 矮图
         */
        TextView content;
        LinearLayout pictureTwoLayout;
        ImageView pictureTwoFirst;
        ImageView pictureTwoSecond;
        /**
         * 三图布局
         */
        LinearLayout pictureThreeLayout;
        ImageView pictureThreeFirst;
        ImageView pictureThreeSecond;
        ImageView pictureThreeThird;
        /**
         * 底部布局
         */
        LinearLayout bottomLayout;
        TextView time;
        TextView viewNum;
        TextView tag;
        /**
         * 一图布局 高图
         */
        ImageView pictureOne;
        ImageView liveImage;
        ImageView tagIcon;
        TextView liveNumber;
        TextView liveTime;
        RelativeLayout liveLayout;
        View blankView;
        LinearLayout otherLayout;

        /**
         * 视频布局
         */
        LinearLayout videoLayout;
        TextView videoTitle;
        JCVideoPlayerStandard videoPlayer;
        TextView duration;
        TextView videoTag;
        TextView videoTime;
        TextView videoNumber;
        /**
         * 专辑视图
         */
        RelativeLayout collectionLayout;
        TextView collectionName;
        TextView moreText;
        RecyclerView recyclerView;
        ImageView advImage;
        TextView answerQuestion;
        TextView answer;

        public ViewHolder(View view) {
            // Storing the holder as the row's tag is what lets getView recover it from convertView
            // on reuse.
            view.setTag(this);

            content = (TextView) view.findViewById(R.id.tv_content);
            pictureTwoLayout = (LinearLayout) view.findViewById(R.id.ll_pciture_two);
            pictureTwoFirst = (ImageView) view.findViewById(R.id.iv_picture_two_first);
            pictureTwoSecond = (ImageView) view.findViewById(R.id.iv_picture_two_second);
            pictureThreeLayout = (LinearLayout) view.findViewById(R.id.ll_picture_three);
            pictureThreeFirst = (ImageView) view.findViewById(R.id.iv_picture_three_first);
            pictureThreeSecond = (ImageView) view.findViewById(R.id.iv_picture_three_second);
            pictureThreeThird = (ImageView) view.findViewById(R.id.iv_picture_three_third);
            bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
            time = (TextView) view.findViewById(R.id.tv_time);
            viewNum = (TextView) view.findViewById(R.id.tv_view_num);
            tag = (TextView) view.findViewById(R.id.tv_tag);
            pictureOne = (ImageView) view.findViewById(R.id.iv_picture_one);
            liveImage = (ImageView) view.findViewById(R.id.iv_live);
            tagIcon = (ImageView) view.findViewById(R.id.iv_tag);
            liveNumber = (TextView) view.findViewById(R.id.tv_live_number);
            liveTime = (TextView) view.findViewById(R.id.tv_live_time);
            liveLayout = (RelativeLayout) view.findViewById(R.id.rl_live);
            blankView = view.findViewById(R.id.v_blank);
            otherLayout = (LinearLayout) view.findViewById(R.id.ll_other);

            videoLayout = (LinearLayout) view.findViewById(R.id.ll_video);
            videoTitle = (TextView) view.findViewById(R.id.tv_video_title);
            videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jcvps_video);
            duration = (TextView) view.findViewById(R.id.tv_duration);
            videoTag = (TextView) view.findViewById(R.id.tv_video_tag);
            videoTime = (TextView) view.findViewById(R.id.tv_video_time);
            videoNumber = (TextView) view.findViewById(R.id.tv_video_number);

            collectionLayout = (RelativeLayout) view.findViewById(R.id.rl_collection);
            collectionName = (TextView) view.findViewById(R.id.tv_name);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            advImage = (ImageView) view.findViewById(R.id.iv_adv);
            answerQuestion = (TextView) view.findViewById(R.id.tv_answer_question);
            answer = (TextView) view.findViewById(R.id.tv_answer);
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns off the collection "more" action.
     */
    public void setListener(ChannelClickListener listener) {
        this.listener = listener;
    }

}
