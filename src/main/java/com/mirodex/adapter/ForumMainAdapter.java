/*
 * Feeds a ListView of forum posts, optionally topped by one header row chosen by displayMode. In
 * MODE_BANNER_POSTS the header is an advertisement carousel plus a strip of sub-forum shortcuts,
 * in MODE_BANNER_PLATE_POSTS it is a moderator strip with three sort tabs, and in MODE_POSTS_ONLY
 * every row is a post. getView hands each row to one builder per row kind, and each builder caches
 * its holder under its own tag key so that a recycled view of another kind is re-inflated. Post
 * rows are filled from a ForumMainBean, and their attachments become either one large picture or
 * an equal-width grid. Taps start activities, call into MainActivity's forum fragment, or are
 * reported through the sort-change and attachment-click listener interfaces.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.AdvertisementBean;
import com.mirodex.bean.ForumBean;
import com.mirodex.bean.ForumMainBean;
import com.mirodex.bean.ForumMainUserBean;
import com.mirodex.bean.ForumSecMenuBean;
import com.mirodex.bean.ModeratorBean;
import com.mirodex.ui.activity.AutoRollLayout;
import com.mirodex.ui.activity.ForumPlateSelectListActivity;
import com.mirodex.ui.activity.MainActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.utils.DensityUtil;
import com.mirodex.view.CircleYFImageView;
import com.mirodex.view.PhotoPreview.PhotoPreviewDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected sort tab, both listeners and the data lists live on the adapter, so every header
 * and post row it builds shares them.
 */
public class ForumMainAdapter extends BaseAdapter {

    /**
     * Only position 0 is ever typed as the banner, whatever the mode, and getViewTypeCount is not
     * overridden, so the ListView treats all rows as one recycling pool.
     */
    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_POST = 1;
    /**
     * Values accepted for displayMode; getView only recognises these three.
     */
    public static final int MODE_BANNER_POSTS = 1;
    public static final int MODE_BANNER_PLATE_POSTS = 2;
    public static final int MODE_POSTS_ONLY = 3;
    private Context context;

    /**
     * Held by reference and refilled in place by updateForumList. In both banner modes its first
     * element sits behind the header row and is never drawn as a post.
     */
    private List<ForumMainBean> forumList;
    private int displayMode;

    /**
     * Both stay null when the four-argument constructor is used, which leaves the carousel
     * unconfigured and the shortcut strip empty.
     */
    private List<AdvertisementBean> banners;
    private List<ForumSecMenuBean> secMenus;
    private List<ModeratorBean> moderators;

    private OnSortChangeListener sortListener;

    /**
     * Index of the highlighted sort tab, 0 to 2, matching sort1Text to sort3Text; it survives view
     * recycling because it is kept on the adapter rather than on a holder.
     */
    private int sortMode = 0;
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_REPLIES = 2;
    public static final int SORT_BY_HOT = 3;
    public static final int SORT_BY_VIEWS = 4;

    private OnAttachImageClickListener attachClickListener;

    /**
     * Optional: when no listener is set, tapping a tab still moves the highlight.
     */
    public void setOnSortChangeListener(OnSortChangeListener listener) {
        sortListener = listener;
    }

    public void setOnAttachClickListener(OnAttachImageClickListener listener) {
        attachClickListener = listener;
    }

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them show up
     * on the next bind.
     */
    public ForumMainAdapter(Context context, List<ForumMainBean> forumList, int displayMode, List<AdvertisementBean> banners, List<ForumSecMenuBean> secMenus, List<ModeratorBean> moderatorList) {
        this.context = context;
        this.forumList = forumList;
        this.displayMode = displayMode;
        this.banners = banners;
        this.secMenus = secMenus;
        this.moderators = moderatorList;
    }

    /**
     * Leaves banners and secMenus null, which suits MODE_BANNER_PLATE_POSTS and MODE_POSTS_ONLY,
     * since neither draws the carousel.
     */
    public ForumMainAdapter(Context context, List<ForumMainBean> forumList, int displayMode, List<ModeratorBean> moderatorList) {
        this(context, forumList, displayMode, null, null, moderatorList);
    }

    @Override
    public int getCount() {
        // Counts every bean, including the one under the header row, so a banner-mode list of 5
        // beans shows 1 header and 4 posts.
        return forumList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw bean even for position 0 in banner modes, where the row on screen is the
        // header.
        return forumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The choice ignores displayMode, so in MODE_POSTS_ONLY position 0 is still reported as
        // the banner type; getView does not consult it in that mode.
        return position == 0 ? VIEW_TYPE_BANNER : VIEW_TYPE_POST;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any displayMode outside the three constants matches no case, and the convertView passed
        // in is returned unchanged, even if it is null.
        switch (displayMode) {
            case MODE_BANNER_POSTS:
                if (getItemViewType(position) == VIEW_TYPE_BANNER) {
                    convertView = getBannerView(convertView);
                } else {
                    convertView = getPostView(position, convertView);
                }
                break;
            case MODE_BANNER_PLATE_POSTS:
                if (getItemViewType(position) == VIEW_TYPE_BANNER) {
                    convertView = getPlateView(convertView);
                } else {
                    convertView = getPostView(position, convertView);
                }
                break;
            case MODE_POSTS_ONLY:
                convertView = getPostView(position, convertView);
                break;
        }
        return convertView;
    }

    /**
     * Caches the plate header's views; the inline comment gives the sort field each of the three
     * tabs stands for.
     */
    private static class PlateViewHolder {
        private LinearLayout moderatorLayout;
        private LinearLayout sortContainer;
        private TextView sort1Text, sort2Text, sort3Text;//1-时间 2-回复 3-热门
        private View line1View, line2View, line3View;
    }

    /**
     * Paints the three tabs from sortMode: the selected tab gets the accent color and a visible
     * underline, and the others get grey text and hidden lines. It then re-registers the click
     * listeners, because a recycled header may carry listeners bound to an older holder.
     */
    private void bindSortTabs(final PlateViewHolder holder) {
        switch (sortMode) {
            case 0://时间
                holder.sort1Text.setTextColor(Color.parseColor("#1B6BD3"));
                holder.sort2Text.setTextColor(Color.parseColor("#999999"));
                holder.sort3Text.setTextColor(Color.parseColor("#999999"));
                holder.line1View.setVisibility(View.VISIBLE);
                holder.line2View.setVisibility(View.GONE);
                holder.line3View.setVisibility(View.GONE);

                break;
            case 1://回复
                holder.sort1Text.setTextColor(Color.parseColor("#999999"));
                holder.sort2Text.setTextColor(Color.parseColor("#1B6BD3"));
                holder.sort3Text.setTextColor(Color.parseColor("#999999"));
                holder.line1View.setVisibility(View.GONE);
                holder.line2View.setVisibility(View.VISIBLE);
                holder.line3View.setVisibility(View.GONE);
                break;
            case 2://热门
                holder.sort1Text.setTextColor(Color.parseColor("#999999"));
                holder.sort2Text.setTextColor(Color.parseColor("#999999"));
                holder.sort3Text.setTextColor(Color.parseColor("#1B6BD3"));
                holder.line1View.setVisibility(View.GONE);
                holder.line2View.setVisibility(View.GONE);
                holder.line3View.setVisibility(View.VISIBLE);
                break;
        }

        // Each tab's listener ignores a tap on the tab that is already selected. Otherwise it
        // stores the new index, repaints through the same holder and reports the index (0, 1 or 2)
        // to sortListener.
        holder.sort1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortMode != 0) {
                    sortMode = 0;
                    bindSortTabs(holder);
                    if (sortListener != null) {
                        sortListener.onSortChanged(sortMode);
                    }
                }

            }
        });

        holder.sort2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortMode != 1) {
                    sortMode = 1;
                    bindSortTabs(holder);
                    if (sortListener != null) {
                        sortListener.onSortChanged(sortMode);
                    }
                }
            }
        });

        holder.sort3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortMode != 2) {
                    sortMode = 2;
                    bindSortTabs(holder);
                    if (sortListener != null) {
                        sortListener.onSortChanged(sortMode);
                    }
                }

            }
        });
    }

    /**
     * Builds or reuses the moderator header for MODE_BANNER_PLATE_POSTS, rebuilds its moderator
     * tiles and repaints the sort tabs.
     */
    private View getPlateView(View convertView) {
        PlateViewHolder holder;
        // A null convertView, or a view recycled from another row kind, lacks this tag, so a fresh
        // layout is inflated instead of casting the wrong holder type.
        if (convertView == null || convertView.getTag(R.id.convertview_tag_key_banner_plate) == null) {
            holder = new PlateViewHolder();
            convertView = View.inflate(context, R.layout.item_forum_plate_banner, null);
            holder.moderatorLayout = (LinearLayout) convertView.findViewById(R.id.ll_moderator);
            holder.sortContainer = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            holder.sort1Text = (TextView) convertView.findViewById(R.id.tv_sort1);
            holder.sort2Text = (TextView) convertView.findViewById(R.id.tv_sort2);
            holder.sort3Text = (TextView) convertView.findViewById(R.id.tv_sort3);
            holder.line1View = convertView.findViewById(R.id.line1);
            holder.line2View = convertView.findViewById(R.id.line2);
            holder.line3View = convertView.findViewById(R.id.line3);
            convertView.setTag(R.id.convertview_tag_key_banner_plate, holder);
        } else {
            holder = (PlateViewHolder) convertView.getTag(R.id.convertview_tag_key_banner_plate);
        }

        // Clearing first keeps repeated binds of a recycled header from stacking duplicate tiles;
        // the tiles go into sortContainer, while visibility is switched on moderatorLayout.
        holder.sortContainer.removeAllViews();
        for (int i = 0; moderators != null && i < moderators.size(); i++) {
            holder.sortContainer.addView(createModeratorView(moderators.get(i)));
        }

        // A null or empty moderator list hides the whole moderator section instead of leaving an
        // empty strip.
        if (moderators == null || moderators.size() == 0) {
            holder.moderatorLayout.setVisibility(View.GONE);
        } else {
            holder.moderatorLayout.setVisibility(View.VISIBLE);
        }

        bindSortTabs(holder);

        return convertView;
    }

    /**
     * Caches the carousel and the shortcut strip of the MODE_BANNER_POSTS header.
     */
    private static class BannerViewHolder {
        public AutoRollLayout rollLayout;
        public LinearLayout hotForumLayout;
    }

    /**
     * Builds or reuses the MODE_BANNER_POSTS header, configuring the carousel when banners exist
     * and rebuilding the sub-forum shortcut strip on every bind.
     */
    @NonNull
    private View getBannerView(View convertView) {
        BannerViewHolder holder;
        if (convertView == null || convertView.getTag(R.id.convertview_tag_key_banner) == null) {
            holder = new BannerViewHolder();
            convertView = View.inflate(context, R.layout.item_forum_main_banner, null);
            holder.rollLayout = (AutoRollLayout) convertView.findViewById(R.id.auto_roll);
            holder.hotForumLayout = (LinearLayout) convertView.findViewById(R.id.linlay_hot_forum);
            convertView.setTag(R.id.convertview_tag_key_banner, holder);

        } else {
            holder = (BannerViewHolder) convertView.getTag(R.id.convertview_tag_key_banner);
        }

        // With null or empty banners the carousel is left untouched, so a recycled header keeps
        // whatever it showed last.
        if (banners != null && !banners.isEmpty()) {
            // The height keeps a 750:232 ratio to the screen width using integer arithmetic; for
            // example a 1080 px wide screen gives 1080*232/750 = 334 px.
            LinearLayout.LayoutParams rollLayoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(context), DensityUtil.getScreenWidth(context) * 232 / 750);
            holder.rollLayout.setLayoutParams(rollLayoutParams);
            holder.rollLayout.setItems(banners, R.mipmap.ic_banner_index_cur, R.mipmap.ic_banner_index);
            holder.rollLayout.setAllowAutoRoll(true);
            holder.rollLayout.setPointGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.rollLayout.setPointMargin(0, 0, 0, DensityUtil.dip2px(context, 8), Gravity.BOTTOM);
            // Page taps go to bannerClickListener, which opens the advertisement's jump URL.
            holder.rollLayout.setOnPageClickListener(bannerClickListener);
        }

        // The strip is emptied and refilled on each bind so recycled headers do not accumulate
        // items; a null secMenus leaves it empty.
        holder.hotForumLayout.removeAllViews();
        for (int i = 0; secMenus != null && i < secMenus.size(); i++) {
            holder.hotForumLayout.addView(createMenuItemLayout(secMenus.get(i), i));
        }
        return convertView;
    }

    /**
     * Caches every view of a post row; binding sets each one's visibility on every call because
     * the holder is reused across posts.
     */
    private static class ForumMainViewHolder {
        public TextView activityTag;
        public TextView stickTag;
        public CircleImageView headerImage;
        public TextView username;
        public TextView modifyDate;
        public ImageView typeIcon;
        public TextView subject;
        public TextView participateCount;
        public TextView content;
        public GridView attachGrid;
        public TextView viewCount;
        public TextView replyCount;
        public TextView digestTag;
        public ImageView singlePic;
        public View lineView;
        public View emptyView;
    }

    /**
     * Fills one post row from the bean at position: the theme badge, title styling, summary, stick
     * and digest tags, author, counters, attachment pictures and the bottom spacer.
     */
    @NonNull
    private View getPostView(final int position, View convertView) {
        ForumMainViewHolder holder;
        // The same tag test as the header builders: a recycled header view has no post holder, so
        // it is replaced by a freshly inflated post layout.
        if (convertView == null || convertView.getTag(R.id.convertview_tag_key_forum) == null) {
            holder = new ForumMainViewHolder();
            convertView = View.inflate(context, R.layout.item_forum_main_new, null);
            holder.activityTag = (TextView) convertView.findViewById(R.id.iv_activity);
            holder.stickTag = (TextView) convertView.findViewById(R.id.relay_stick);
            holder.headerImage = (CircleImageView) convertView.findViewById(R.id.civ_header_image);
            holder.username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.modifyDate = (TextView) convertView.findViewById(R.id.tv_modify_date);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.subject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.participateCount = (TextView) convertView.findViewById(R.id.tv_participate_count);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.attachGrid = (GridView) convertView.findViewById(R.id.gv_attach_imgs);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_views);
            holder.replyCount = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.digestTag = (TextView) convertView.findViewById(R.id.iv_digest);
            holder.singlePic = (ImageView) convertView.findViewById(R.id.img_single_pic);
            holder.lineView = convertView.findViewById(R.id.view_line);
            holder.emptyView = convertView.findViewById(R.id.view_empty);
            convertView.setTag(R.id.convertview_tag_key_forum, holder);
        } else {
            holder = (ForumMainViewHolder) convertView.getTag(R.id.convertview_tag_key_forum);
        }


        // In banner modes position starts at 1 here, because position 0 goes to the header
        // builder.
        ForumMainBean forumMainBean = forumList.get(position);
        // Both nested beans are dereferenced below without a null check, so each ForumMainBean
        // needs a user bean and a forum bean.
        ForumMainUserBean forumMainUserBean = forumMainBean.getForumMainUserBean();
        ForumBean forumBean = forumMainBean.getForumBean();

        //显示类型(1=日记 2=投票 3=问答 4=活动)
        switch (forumBean.getThemetype()) {
            case 1://日记
                holder.typeIcon.setVisibility(View.GONE);
                holder.typeIcon.setImageResource(R.mipmap.icon_forum_diary);
                // activityTag carries the visible badge. For diaries its label embeds
                // getDiary_count(), so a count of 3 puts 3 between the two label parts.
                holder.activityTag.setVisibility(View.VISIBLE);
                holder.activityTag.setText("日记" + forumBean.getDiary_count() + "篇");
                holder.activityTag.setTextColor(ContextCompat.getColor(context, R.color.post_type_diary));
                holder.activityTag.setBackgroundResource(R.drawable.shap_tv_diary_post);
                if (forumBean.getYetRecordDailyCount() == 0) {//副标题右侧样式
                    holder.participateCount.setVisibility(View.GONE);
                } else {
                    // In this branch and in the matching branches below, participateCount ends up
                    // GONE whether or not the count is zero; only its text and styling depend on
                    // the count.
                    holder.participateCount.setVisibility(View.GONE);
                    holder.participateCount.setText("记录" + forumBean.getYetRecordDailyCount());
                    holder.participateCount.setTextColor(Color.parseColor("#56abed"));
                    holder.participateCount.setBackgroundResource(R.drawable.shape_forum_participate);
                }
                break;
            case 2://投票
                holder.typeIcon.setVisibility(View.GONE);
                holder.typeIcon.setImageResource(R.mipmap.icon_forum_vote);
                holder.activityTag.setVisibility(View.VISIBLE);
                holder.activityTag.setText("投票");
                holder.activityTag.setTextColor(ContextCompat.getColor(context, R.color.post_type_vote));
                holder.activityTag.setBackgroundResource(R.drawable.shap_tv_vote_post);
                if (forumBean.getVote_total_count() == 0) {//副标题右侧样式
                    holder.participateCount.setVisibility(View.GONE);
                } else {
                    holder.participateCount.setVisibility(View.GONE);
                    holder.participateCount.setText("投票" + forumBean.getVote_total_count());
                    holder.participateCount.setTextColor(Color.parseColor("#56abed"));
                    holder.participateCount.setBackgroundResource(R.drawable.shape_forum_participate);
                }
                break;
            case 3://问答
                holder.typeIcon.setVisibility(View.GONE);
                holder.typeIcon.setImageResource(R.mipmap.icon_forum_question);
                holder.activityTag.setVisibility(View.VISIBLE);
                holder.activityTag.setText("问答");
                holder.activityTag.setTextColor(ContextCompat.getColor(context, R.color.post_type_ask));
                holder.activityTag.setBackgroundResource(R.drawable.shap_tv_ask_post);
                if (forumBean.getAnswer_users_count() == 0) {//副标题右侧样式
                    holder.participateCount.setVisibility(View.GONE);
                } else {
                    holder.participateCount.setVisibility(View.GONE);
                    holder.participateCount.setText("回答" + forumBean.getAnswer_users_count());
                    holder.participateCount.setTextColor(Color.parseColor("#56abed"));
                    holder.participateCount.setBackgroundResource(R.drawable.shape_forum_participate);
                }
                break;
            case 4://活动
                holder.typeIcon.setVisibility(View.GONE);
                holder.activityTag.setVisibility(View.VISIBLE);
                holder.activityTag.setText("活动");
                holder.activityTag.setTextColor(ContextCompat.getColor(context, R.color.post_type_activity));
                holder.activityTag.setBackgroundResource(R.drawable.shap_tv_activity_post);
                if (forumBean.getActivity_users_count() == 0) {//副标题右侧样式
                    holder.participateCount.setVisibility(View.GONE);
                } else {
                    holder.participateCount.setVisibility(View.GONE);
                    holder.participateCount.setText("报名" + forumBean.getActivity_users_count());
                    holder.participateCount.setTextColor(Color.parseColor("#f00404"));
                    holder.participateCount.setBackgroundResource(R.drawable.shape_forum_activity);
                }
                break;
            // Theme types outside 1 to 4 hide the icon, the badge and the participation count
            // together.
            default:
                holder.typeIcon.setVisibility(View.GONE);
                holder.activityTag.setVisibility(View.GONE);
                holder.participateCount.setVisibility(View.GONE);
                break;
        }

        //设置标题和摘要
        holder.subject.setText(forumBean.getSubject());
        // Both branches set color and fake-bold explicitly because a reused row may still carry
        // the previous post's highlight styling.
        if (forumBean.getHighlight() == 0) {
            holder.subject.setTextColor(Color.parseColor("#333333"));
            holder.subject.getPaint().setFakeBoldText(false);
        } else {
            holder.subject.setTextColor(Color.parseColor("#007CD5"));
            holder.subject.getPaint().setFakeBoldText(true);
        }
        // The summary is hidden when it is empty or the post is shielded (getShield() == 1);
        // otherwise its newlines are dropped so it fills the two lines continuously.
        if (TextUtils.isEmpty(forumBean.getSummary()) || forumBean.getShield() == 1) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(forumBean.getSummary().replace("\n", ""));
        }

        //置顶Tag
        if (forumBean.getStick() != 0) {
            holder.stickTag.setVisibility(View.VISIBLE);
        } else {
            holder.stickTag.setVisibility(View.GONE);
        }

        //加精Tag
        if (forumBean.getDigest() != 0) {
            holder.digestTag.setVisibility(View.VISIBLE);
        } else {
            holder.digestTag.setVisibility(View.GONE);
        }

        //设置用户信息
        Glide.with(context)
                .load(forumMainUserBean.getHeadImageUrl())
                .placeholder(R.mipmap.icon_default_header)
                .into(holder.headerImage);
        holder.username.setText(forumMainUserBean.getNickName());
        // The date field shows the bean's last-post string, not a formatted timestamp.
        holder.modifyDate.setText(forumBean.getLastpost_string());

        //设置浏览和回复
        holder.viewCount.setText(String.valueOf(forumBean.getFakeviews()));
        holder.replyCount.setText(String.valueOf(forumBean.getReplies()));

        // Resets the line limits on every bind because the single-picture branch raises the
        // subject to 2 lines, and a reused row would keep that.
        holder.subject.setMaxLines(1);
        holder.content.setMaxLines(2);
        //设置图片
        List<String> attachments = forumBean.getAttachments();
        // Only the multi-image branch fills this list; it holds the resized URLs that the grid
        // adapter shows.
        final List<String> imageUrls = new ArrayList<>();
        if (attachments != null && !attachments.isEmpty()) {
            // The separator line appears only for posts without attachments, since the picture
            // area already separates those rows.
            holder.lineView.setVisibility(View.GONE);
            if (attachments.size() == 1) {//如果只有一张，显示单张大图
                // A single picture leaves more height next to the text, so the subject may wrap to
                // two lines.
                holder.subject.setMaxLines(2);
                holder.content.setMaxLines(2);

                holder.singlePic.setVisibility(View.VISIBLE);
                holder.attachGrid.setVisibility(View.GONE);
                // The same default image covers both loading and load failure.
                Glide.with(context)
                        .load(attachments.get(0))
                        .placeholder(R.mipmap.deefault_forum_image)
                        .error(R.mipmap.deefault_forum_image)
                        .into(holder.singlePic);
            } else {
                holder.singlePic.setVisibility(View.GONE);
                //显示图集
                final int imageWidth = calcImageWidth(attachments.size());
                final int imageHeight = calcImageHeight(imageWidth);

                for (String url : attachments) {
                    // Appends the computed size to each URL; for example "a.jpg" with width 330
                    // and height 185 becomes "a.jpg@330w_185h_1e_1c".
                    imageUrls.add(String.format("%s@%dw_%dh_1e_1c", url, imageWidth, imageHeight));
                }

                // A new grid adapter is created on each bind, so a reused row never shows the
                // previous post's images.
                CommonAdapter<String> attachAdapter = new CommonAdapter<String>(context, imageUrls, R.layout.item_forum_posts_attach_images) {
                    @Override
                    public void convert(ViewHolder holder, String item, int position) {
                        YFImageView attachImg = (YFImageView) holder.findView(R.id.iv_attach_image);
                        // Forces each cell to the computed size so all images in the row are equal
                        // and together fill the width computed by calcImageWidth.
                        attachImg.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                        Glide.with(ForumMainAdapter.this.context).load(item)
                                .placeholder(R.mipmap.icon_advertising_default)
                                .error(R.mipmap.icon_advertising_default)
                                .into(attachImg);
                    }
                };
                // One column per image puts every attachment on a single row, matching the width
                // split in calcImageWidth.
                holder.attachGrid.setNumColumns(imageUrls.size());
                holder.attachGrid.setVisibility(View.VISIBLE);
                holder.attachGrid.setAdapter(attachAdapter);
                holder.attachGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                        // reports the list row, not the tapped image
                        attachClickListener.onAttachImageClick(position + 1);
                    }
                });
            }
        } else {
            // Without attachments both picture views are hidden, so a reused row keeps none of the
            // previous post's images.
            holder.singlePic.setVisibility(View.GONE);
            holder.attachGrid.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The spacer under each post is shown only in the plate-header mode.
        if (displayMode == ForumMainAdapter.MODE_BANNER_PLATE_POSTS) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Receives the int passed from the attachment grid's item click.
     */
    public interface OnAttachImageClickListener {
        public void onAttachImageClick(int pos);
    }

    /**
     * Opens a PhotoPreviewDialog over the given URLs, starting at the tapped grid position.
     */
    private class PhotoPreviewItemListener implements AdapterView.OnItemClickListener {

        private List<String> imageUrls;

        public PhotoPreviewItemListener(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            new PhotoPreviewDialog(context, imageUrls, position).show();
        }
    }

    /**
     * Opens a PhotoPreviewDialog over the given URLs, always starting at the first image.
     */
    private class PhotoPreviewClickListener implements View.OnClickListener {

        private List<String> imageUrls;

        public PhotoPreviewClickListener(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public void onClick(View view) {
            new PhotoPreviewDialog(context, imageUrls, 0).show();
        }
    }

    /**
     * Splits the screen width, minus 10dp on each side and a 5dp gap between neighbours, equally
     * among cnt images; cnt must be at least 1, since 0 would divide by zero.
     */
    private int calcImageWidth(int cnt) {
        return (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 10) * 2 - DensityUtil.dip2px(context, 5) * (cnt - 1)) / cnt;
    }

    /**
     * Gives a 16:9 box; width*9 is computed as an int before the float division, and the result is
     * truncated, so 330 becomes 185.
     */
    public int calcImageHeight(int width) {
        return (int) (width * 9 / 16f);
    }

    /**
     * Builds one shortcut label with a top icon. Width 0 with weight 1 gives every label an equal
     * share of the row, and each label after the first gets a 25dp left gap.
     */
    private TextView createMenuTextView(int index, final ForumSecMenuBean menu) {
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.weight = 1;
        if (index != 0) {
            tvLayoutParams.setMargins(DensityUtil.dip2px(context, 25), 0, 0, 0);
        }
        TextView textView = new TextView(context);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(menu.getName());
        textView.setLayoutParams(tvLayoutParams);
        textView.setSingleLine();
        textView.setMaxEms(5);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Only indices below hotLabelIcons.length - 1, that is 0 to 5 of the seven icons, receive
        // an icon; later labels show text only.
        if (index < hotLabelIcons.length - 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(hotLabelIcons[index]), null, null);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only works when the adapter's context is a MainActivity and the network
                // check passes; otherwise nothing happens.
                if (context instanceof MainActivity) {
                    if (CommonUtils.checkNetworkOrAlert(context))
                        ((MainActivity) context).getForumFragment().openPlateList(menu);

                }
            }
        });

        return textView;
    }

    /**
     * Builds a 95x50dp moderator tile with a 22dp icon over a one-line title, tinted from the
     * moderator's color. Tapping it opens ForumPlateSelectListActivity for that board when the
     * network check passes.
     */
    private LinearLayout createModeratorView(final ModeratorBean moderator) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int itemWidth = DensityUtil.dip2px(context, 95);
        int itemHeight = DensityUtil.dip2px(context, 50);
        int itemMargin = DensityUtil.dip2px(context, 10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.setMargins(itemMargin, 0, 0, 0);
        layout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 22), DensityUtil.dip2px(context, 22));
        ivLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 3));
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(ivLayoutParams);
        //设置版主图像
        Glide.with(context).load(moderator.getIconUrl()).placeholder(R.mipmap.ic_hot).into(iv);
        layout.addView(iv);

        TextView textView = new TextView(context);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));

        textView.setText(moderator.getTitle());
        textView.setSingleLine();
        textView.setMaxEms(5);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        layout.addView(textView);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkNetworkOrAlert(context)) {
                    Intent intent = new Intent(context, ForumPlateSelectListActivity.class);
                    // The board id and title travel as the "bid" and "bname" extras.
                    intent.putExtra("bid", moderator.getBid());
                    intent.putExtra("bname", moderator.getTitle());
                    context.startActivity(intent);
                }
            }
        });
        // getBgColor() is read as "r,g,b" decimal parts, and the literal text "null" is treated
        // like a missing value. For "255,0,0" the background becomes argb(25,255,0,0), about 10%
        // opacity, and the text becomes rgb(255,0,0). Fewer than three parts, or non-numeric
        // parts, throw while parsing.
        if (moderator.getBgColor() != null && !moderator.getBgColor().equals("null")) {
            String[] color = moderator.getBgColor().split(",");
            layout.setBackgroundColor(Color.argb(25, Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
            textView.setTextColor(Color.rgb(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
        } else {
            // Without a color the tile falls back to a fixed blue, using the same faint background
            // and solid text as the parsed case.
            layout.setBackgroundColor(Color.argb(25, 105, 158, 240));
            textView.setTextColor(Color.rgb(105, 158, 240));
        }
        return layout;
    }

    /**
     * Builds one sub-forum shortcut for the banner header: a round image over a one-line name. Its
     * size and margins are derived from a ninth of the screen width.
     */
    private LinearLayout createMenuItemLayout(final ForumSecMenuBean menu, int index) {
        int containerMargin = DensityUtil.dip2px(context, 10);

        final LinearLayout menuItemContainer = new LinearLayout(context);
        menuItemContainer.setOrientation(LinearLayout.VERTICAL);
        menuItemContainer.setGravity(Gravity.CENTER);

        // With a 1080 px screen and 10dp mapped to 30 px, the item width is 120+30 = 150, and the
        // margin is recomputed as 120 - 30*4/5 = 96.
        int itemWidth = (DensityUtil.getScreenWidth(context) / 9) + containerMargin;
        containerMargin = (DensityUtil.getScreenWidth(context) / 9) - containerMargin * 4 / 5;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the last shortcut also gets a right margin, so the scrolled strip ends with the
        // same gap it starts with; this reads secMenus, which must be non-null here.
        if (index == secMenus.size() - 1) {
            layoutParams.setMargins(containerMargin, 0, containerMargin, 0);
        } else {
            layoutParams.setMargins(containerMargin, 0, 0, 0);

        }
        menuItemContainer.setPadding(0, 0, 0, DensityUtil.dip2px(context, 11));
        menuItemContainer.setLayoutParams(layoutParams);

        // The image is a square slightly narrower than the item, 2.5dp less than itemWidth on each
        // side.
        LinearLayout.LayoutParams yfLayoutParams = new LinearLayout.LayoutParams(itemWidth - DensityUtil.dip2px(context, 2.5f), itemWidth - DensityUtil.dip2px(context, 2.5f));

        yfLayoutParams.setMargins(0, DensityUtil.dip2px(context, 11), 0, DensityUtil.dip2px(context, 11));

        CircleYFImageView yfImageView = new CircleYFImageView(context);

        yfImageView.setLayoutParams(yfLayoutParams);
        Glide.with(context).load(menu.getUrl()).into(yfImageView);

        menuItemContainer.addView(yfImageView);

        TextView textView = new TextView(context);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));

        textView.setText(menu.getName());
        textView.setSingleLine();
        textView.setMaxEms(5);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        menuItemContainer.addView(textView);

        menuItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard as the text shortcuts: the tap acts only inside MainActivity and
                // only when the network check passes.
                if (context instanceof MainActivity) {
                    if (CommonUtils.checkNetworkOrAlert(context)) {
                        ((MainActivity) context).getForumFragment().openPlateList(menu);
                    }
                }
            }
        });

        return menuItemContainer;
    }

    /**
     * Receives the tab index 0, 1 or 2 from bindSortTabs after the selection changes.
     */
    public interface OnSortChangeListener {
        public void onSortChanged(int sortField);
    }

    /**
     * Icons for the text shortcut labels, picked by label index in createMenuTextView.
     */
    private final int[] hotLabelIcons = {R.mipmap.icon_hotforum_label01, R.mipmap.icon_hotforum_label02, R.mipmap.icon_hotforum_label03, R.mipmap.icon_hotforum_label04, R.mipmap.icon_hotforum_label05, R.mipmap.icon_hotforum_label06, R.mipmap.icon_hotforum_label07};

    /**
     * Opens the advertisement's jump URL with ACTION_VIEW. If no installed app handles that URI,
     * startActivity throws ActivityNotFoundException.
     */
    private AutoRollLayout.OnPageClickListener bannerClickListener = new AutoRollLayout.OnPageClickListener() {

        @Override
        public void onPageClick(AdvertisementBean targetBean) {
            Intent in = new Intent();
            in.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(targetBean.getAppJumpAdvertisementUrl());
            in.setData(content_url);
            context.startActivity(in);
        }
    };

    /**
     * Replaces the contents in place, so references obtained from getForumList stay valid. Passing
     * the adapter's own list empties it, because clear runs before addAll. A null argument throws
     * when forumList exists. The caller must call notifyDataSetChanged afterward for the ListView
     * to redraw.
     */
    public void updateForumList(List<ForumMainBean> mainBeans) {
        if (forumList != null) {
            forumList.clear();
            forumList.addAll(mainBeans);
        } else {
            forumList = mainBeans;
        }
    }

    /**
     * Returns the live list the adapter reads from, not a copy, so changing it changes what the
     * next bind shows.
     */
    public List<ForumMainBean> getForumList() {
        return forumList;
    }
}
