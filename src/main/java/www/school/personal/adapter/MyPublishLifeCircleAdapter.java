/*
 * Shows the user's own life-circle posts in a swipeable list, with one of three inner layouts per
 * row: picture grid, video, or vote. The layout is picked from the item's type id minus one.
 * generateView builds the swipe wrapper with the chosen content inside, and fillValues then binds
 * data and click handlers each time the row is shown. Swipe-menu delete and edit taps, and taps on
 * the content, are passed to the two optional callbacks. In vote rows the choice is single-select,
 * counts are changed in the beans locally, and the chosen option id is sent to the server.
 */
package www.school.personal.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.interf.OnItemCallback;
import com.fenvero.yunmall.projectcore.interf.OnItemEditCallback;
import com.fenvero.yunmall.projectcore.util.ToastUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.school.personal.R;

/**
 * Row views come from generateView and are filled by fillValues, both driven by the shared list
 * that setList supplies.
 */
public class MyPublishLifeCircleAdapter extends BaseSwipeAdapter {
    private Context context;
    /**
     * Held by reference: the first setList call adopts the caller's list, and later calls clear
     * and append into that same object, so the caller sees those changes.
     */
    private List<XKLifeCircleListBean.ListsBean> list;
    private OnItemEditCallback onItemEditCallback;
    private OnItemCallback onItemCallback;

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same SwipeLayout id, which is found inside
        // personal_wrapper_life_circle_layout.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // View type 0 inflates the picture layout and 1 the video layout; any other value falls
        // through to the vote layout.
        final int itemViewType = getItemViewType(position);
        View root = View.inflate(context, R.layout.personal_wrapper_life_circle_layout, null);
        FrameLayout frameLayout = root.findViewById(R.id.swipe_wrapper_layout);

        View contentView;
        if (itemViewType == 0) {
            contentView = View.inflate(context, R.layout.vitasphere_topicinfolist_item_picture, null);
        } else if (itemViewType == 1) {
            contentView = View.inflate(context, R.layout.vitasphere_topicinfolist_item_video, null);
        } else {
            contentView = View.inflate(context, R.layout.vitasphere_topicinfolist_item_vote, null);
        }

        // The content goes into swipe_wrapper_layout, which fillValues later uses as the
        // whole-item click target.
        frameLayout.addView(contentView);
        SwipeLayout swipeLayout = root.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setSwipeEnabled(true);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        // Tapping an open row closes it instead of passing the tap on.
        swipeLayout.setClickToClose(true);
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return root;
    }

    public MyPublishLifeCircleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three layouts in generateView, because ListView needs getItemViewType to
        // return a value from 0 to getViewTypeCount() - 1.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps server type ids 1 to 3 onto view types 0 to 2; for example, type id 2 gives 1,
        // which is the video layout.
        return list.get(position).getType().getId() - 1;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // This item and position are captured by every listener set below, so the listeners are
        // reassigned on each bind and a reused row reports the current post.
        XKLifeCircleListBean.ListsBean item = list.get(position);

        convertView.findViewById(R.id.swipe_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe menu is closed before the callback runs, so the row is not left open
                // after a delete or edit.
                closeItem(position);
                if (onItemEditCallback != null) {
                    // Delete reports the post's server id along with the position, while edit
                    // reports only the position.
                    onItemEditCallback.onDeleteItem(item.getId(), position);
                }
            }
        });
        convertView.findViewById(R.id.swipe_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeItem(position);
                if (onItemEditCallback != null) {
                    onItemEditCallback.onEditItem(position);
                }
            }
        });

        // A tap on the post body hands the whole bean to onItemCallback.
        convertView.findViewById(R.id.swipe_wrapper_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    onItemCallback.onCallback(item);
                }
            }
        });

        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: {
                RecyclerView rvPicture = convertView.findViewById(R.id.rv_picture);
                // Three-column grid with vertical scrolling turned off, so the image grid does not
                // scroll inside the outer list.
                rvPicture.setLayoutManager(new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A reused row already carries the decoration, and adding it again would stack the
                // 10dp spacing on every rebind.
                if (rvPicture.getItemDecorationCount() == 0) {
                    rvPicture.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, context), false));
                }
                // A fresh inner adapter is built on each bind over this post's images.
                rvPicture.setAdapter(new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.ImagesBean, BaseViewHolder>(R.layout.vitasphere_item_picture, item.getImages()) {

                    @Override
                    protected void convert(final BaseViewHolder helper, XKLifeCircleListBean.ListsBean.ImagesBean bean) {
                        ImageLoaderHelper.getInstance().load(context, bean.getUrl(), helper.getView(R.id.iv_item_picture));
                        helper.setOnClickListener(R.id.iv_item_picture, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On tap, the URLs are collected from the inner adapter's data,
                                // and the tapped holder's position selects the starting page of
                                // the viewer.
                                List<XKLifeCircleListBean.ListsBean.ImagesBean> data = getData();
                                ArrayList<String> list = new ArrayList<>();
                                for (XKLifeCircleListBean.ListsBean.ImagesBean bean : data) {
                                    list.add(bean.getUrl());
                                }
                                PictureConfig pictureConfig = new PictureConfig.Builder()
                                        .setListData(list)
                                        .setPosition(helper.getAdapterPosition())
                                        .setIsShowNumber(true)
                                        .build();
                                ImagePagerActivity.startActivity(context, pictureConfig);
                            }
                        });
                    }
                });
            }
            break;
            case 1:
                // With no video object a reused row's frame and click handler are cleared.
                if (item.getVideo() != null) {
                    // Loads a preview frame taken from the video URL into the thumbnail.
                    ImageLoaderHelper.getInstance().loadVideoFrame(context, item.getVideo().getUrl(), convertView.findViewById(R.id.iv_video));
                    convertView.findViewById(R.id.iv_video_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full-screen player for the video URL, with the post title
                            // as its title.
                            JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class
                                    , item.getVideo().getUrl()
                                    , item.getTitle());
                        }
                    });
                } else {
                    Glide.with(context).clear((ImageView) convertView.findViewById(R.id.iv_video));
                    convertView.findViewById(R.id.iv_video_layout).setOnClickListener(null);
                }
                break;
            case 2: {
                //投票
                RecyclerView rvVote = convertView.findViewById(R.id.rv_vote);
                // Options are stacked vertically, with scrolling disabled for the same reason as
                // the picture grid.
                rvVote.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Both the option checkboxes and the vote button change these same beans, which is
                // how the chosen option and the new counts reach the redraw.
                final List<XKLifeCircleListBean.ListsBean.VoteBean> voteBeans = item.getVote();
                rvVote.setAdapter(new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder>(R.layout.vitasphere_item_vote_layout, voteBeans) {

                    @Override
                    protected void convert(BaseViewHolder holder, XKLifeCircleListBean.ListsBean.VoteBean itemVote) {
                        // Once the post is voted, the checkbox is hidden and the progress bar and
                        // count are shown; before voting it is the other way round.
                        final boolean voteStatus = item.getVoteStatus();
                        holder.getView(R.id.cb_vote).setVisibility(voteStatus ? View.GONE : View.VISIBLE);
                        holder.getView(R.id.pb_voteProgress).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                        holder.getView(R.id.tv_voteNum).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                        int number = itemVote.getNumber();
                        int sum = 0;
                        for (XKLifeCircleListBean.ListsBean.VoteBean voteBean : voteBeans) {
                            sum += voteBean.getNumber();
                        }
                        // The percentage is taken over all options. For example, counts 3 and 1
                        // give a sum of 4, so the bars show 75 and 25. The number > 0 test means a
                        // zero sum is never divided.
                        holder.setProgress(R.id.pb_voteProgress, number > 0 ? Math.round(number * 100f / sum) : 0);
                        holder.setChecked(R.id.cb_vote, itemVote.isChecked());
                        // Single choice: the tap unchecks every option, checks this one, and
                        // redraws the inner vote adapter.
                        holder.setOnClickListener(R.id.cb_vote, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (XKLifeCircleListBean.ListsBean.VoteBean bean : voteBeans) {
                                    bean.setChecked(false);
                                }
                                itemVote.setChecked(true);
                                notifyDataSetChanged();
                            }
                        });
                        holder.setText(R.id.tv_voteTitle, itemVote.getTitle());
                        // The count is shown with the suffix 人.
                        holder.setText(R.id.tv_voteNum, itemVote.getNumber() + "人");
                    }
                });
                // The listener re-reads the button label when clicked, and acts only while the
                // label is 投票, which is the not-yet-voted text set below.
                convertView.findViewById(R.id.tv_voteBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = convertView.findViewById(R.id.tv_voteBtn);
                        if (textView.getText().toString().equals("投票")) {
                            boolean hasCheck = false;
                            XKLifeCircleListBean.ListsBean.VoteBean resultBean = new XKLifeCircleListBean.ListsBean.VoteBean();
                            // The checked option's count is raised locally before the request is
                            // sent. With single choice at most one bean is checked, so resultBean
                            // is that option.
                            for (XKLifeCircleListBean.ListsBean.VoteBean bean : voteBeans) {
                                if (bean.isChecked()) {
                                    hasCheck = true;
                                    int number = bean.getNumber();
                                    bean.setNumber(number + 1);
                                    resultBean = bean;
                                }
                            }
                            // With no option chosen, the user gets a toast and nothing is changed
                            // or sent.
                            if (!hasCheck) {
                                ToastUtils.showShort(context, "请选择要投票的选项");
                                return;
                            }
                            final String voteId = resultBean.getId() + "";
                            // The context is cast to BaseActivity for the loading view, so the
                            // adapter must be created with such an activity. The request sends the
                            // option id under the key id.
                            ModelService.getRemoteDataWithLoadView((BaseActivity) context, new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> map = CommonUtil.getMapString();
                                    map.put("id", voteId);
                                    return apiService.addVoteApi(CommonUtil.getLoginToken(), map);
                                }
                            }, new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object result) {

                                }
                            });
                            // The post is marked voted and the outer list redrawn right after the
                            // request is started, not in onSuccess, so the label turns to 已投票 at
                            // once.
                            item.setVoteStatus(true);
                            notifyDataSetChanged();
                        }
                    }
                });
                // Label and colour are set from the vote status on every bind, which keeps reused
                // rows correct.
                final boolean voteStatus = item.getVoteStatus();
                TextView voteBtn = convertView.findViewById(R.id.tv_voteBtn);
                voteBtn.setText(voteStatus ? "已投票" : "投票");
                voteBtn.setBackgroundColor(context.getResources().getColor(voteStatus ? R.color.colorCC : R.color.color_base));
            }
            break;
        }

        ((TextView) convertView.findViewById(R.id.tv_username)).setText(item.getAccount() != null ? item.getAccount().getNickname() : "");
        ImageView ivHead = convertView.findViewById(R.id.iv_head);
        Glide.with(context).asBitmap().load(item.getAccount() != null ? item.getAccount().getHead_img() : "").into(ivHead);
        // When there is no school object, a fixed placeholder text is shown instead.
        if (item.getSchools() != null) {
            ((TextView) convertView.findViewById(R.id.tv_schoolname)).setText(item.getSchools().getName());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_schoolname)).setText("学校：无字段");
        }
        ((TextView) convertView.findViewById(R.id.tv_publishTime)).setText(item.getCreate_time());
        // The hot marker shows only when is_hot is above zero.
        convertView.findViewById(R.id.iv_hot).setVisibility(item.getIs_hot() > 0 ? View.VISIBLE : View.GONE);

        ((TextView) convertView.findViewById(R.id.tv_topicinfo_title)).setText(CoreCommonUtil.getTextWithEmoj(context, item.getTitle()));
        ((TextView) convertView.findViewById(R.id.tv_topicinfo_info)).setText(CoreCommonUtil.getTextWithEmoj(context, item.getContent()));
        // Posts without a category are labelled 全部.
        if (item.getCategory() != null) {
            ((TextView) convertView.findViewById(R.id.tv_label)).setText(item.getCategory().getName());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_label)).setText("全部");
        }
        ((TextView) convertView.findViewById(R.id.tv_review)).setText(CommonUtil.formatNum(item.getReply_num() + ""));
        ((TextView) convertView.findViewById(R.id.tv_collect)).setText(CommonUtil.formatNum(item.getFav_num() + ""));
    }

    @Override
    public int getCount() {
        // Stays zero until setList has been called, so the list is not read before data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public XKLifeCircleListBean.ListsBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across list changes.
        return i;
    }

    public List<XKLifeCircleListBean.ListsBean> getList() {
        return list;
    }

    /**
     * isClear true replaces the contents and false appends, as for paging. The first call keeps
     * the passed list itself. For example, calling setList(a, false) and then setList(b, true)
     * empties a and fills it with b's items.
     */
    public void setList(List<XKLifeCircleListBean.ListsBean> list, boolean isClear) {
        if (isClear && this.list != null) {
            this.list.clear();
        }
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemEditCallback(OnItemEditCallback onItemEditCallback) {
        this.onItemEditCallback = onItemEditCallback;
    }

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }
}
