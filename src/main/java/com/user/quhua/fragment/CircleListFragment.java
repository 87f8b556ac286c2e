/*
 * Shows a pull-to-refresh list of circle posts whose behaviour is picked by an int type: 1–4 are
 * home lists with a publish button, 6 loads at once, 9 is browsing history kept in a local
 * database, 10 is search, and -1/-2 sit in a topic detail page. The presenter reads the query
 * values from the getter methods and returns pages through refreshSuccess, where an ad row may be
 * inserted. Like, buy and delete results come back with a position and change that row only if its
 * article id still matches. In history mode a long press toggles an edit mode, whose selection
 * state goes to MainActivity and the EditModeListener, and checked rows can be deleted from both
 * the list and the database.
 */
package com.user.quhua.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.user.quhua.R;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.ImageWatcherHost;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.adapter.CircleAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.CircleDetailContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.listener.EditModeListener;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.popupwindow.PayXCoinPopupWindow;
import com.user.quhua.popupwindow.PublishPopupWindow;
import com.user.quhua.presenter.HomeCircleListPresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.widget.MessagePicturesLayout;
import com.lanlazo.InputDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleListFragment extends BaseRefreshFragment<CircleMsgEntity, CircleAdapter, HomeCircleListPresenter>
        implements CircleDetailContract.CircleDetailView,
        MessagePicturesLayout.Callback {


    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;

    //type 9浏览历史  10搜索结果
    @AutoRestore int type;
    @AutoRestore int topicId;
    /**
     * userId is 0 unless the fragment was built by newUserInstance, because getLong defaults to 0
     * for a missing key.
     */
    @AutoRestore long userId;
    @AutoRestore
    public String searchValue;

    /**
     * The listener may stay null, so each use checks it first.
     */
    private EditModeListener editListener;
    public static CircleListFragment newInstance(int type) {
        // A topic id of 0 is used when no topic applies.
        return newTopicInstance(type, 0);
    }
    public static CircleListFragment newUserInstance(int type, long userId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CircleListFragment newSearchInstance(String searchValue) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        // Search always uses type 10, which also makes isInViewPager return false.
        bundle.putInt("type", 10);
        bundle.putString("search_value", searchValue);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CircleListFragment newTopicInstance(int type, int topicId) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("topic_id", topicId);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    protected CircleAdapter createAdapter() {
        return new CircleAdapter(this, type);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isInViewPager() {
        return type != 10;
    }

    @Override
    public String getKeyword() {

        return searchValue;
    }

    @Override
    public int getTopicId() {
        return topicId;
    }

    @Override
    public long getTargetUserId() {
        return userId;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return mRecycler;
    }

    @Override
    protected SwipeRefreshLayout initRefreshLayout() {
        mRefresh.setColorSchemeResources(R.color.yellow);
        return mRefresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
        topicId = arguments.getInt("topic_id");
        userId = arguments.getLong("user_id");
        searchValue = arguments.getString("search_value");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Each type gets its own empty view. Type 6 loads right away instead of waiting for lazy
        // load, and type 9 turns pull-to-refresh off because onResume fills it from the database.
        if (type == -2 || type == -1) {
            LayoutHelper.setEmptyViewWithFlag(mAdapter, R.mipmap.empty_topic_detail, true);
        } else if (type == 6) {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.empty_my_article, 0);
            onRefresh();
        } else if (type == 9) {
            mRefresh.setRefreshing(false);
            mRefresh.setEnabled(false);
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.empty_history_article, 0);
        } else if (type == 10) {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.ic_search_no_result, 0);
        } else {
            LayoutHelper.setEmptyView(mAdapter, R.mipmap.default_rectangle, 0);
        }
    }

    @Override
    public void onLazyLoad() {

        // History is never loaded through the presenter, and other types load only while empty, so
        // coming back to a filled list keeps its rows.
        if (type == 9 || presenter == null || mAdapter == null) {
            return;
        }

        if (mAdapter.getData().size() == 0) {
            onRefresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof ImageWatcherHost) {
            ((ImageWatcherHost)getActivity()).getImageWatcher().a();
        }
    }

    /**
     * 默认false 进入编辑模式传入 true
     */
    public void setEditModeListener(EditModeListener listener) {
        this.editListener = listener;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The third argument is true only for type 6.
                ArticleDetailActivity.start(getActivity(), mAdapter.getData().get(position).getArticleId(), type == 6);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Any child tap on a post that is not an ad saves it to history before the tap itself
            // is handled.
            if (!mAdapter.getData().get(position).isAd()) {
                SQLHelper.getInstance().saveHistory(mAdapter.getData().get(position));
            }
            switch (view.getId()) {

                case R.id.tvNickname:
                case R.id.imgHead:
                case R.id.msgNum:
                case R.id.tvContent:
                    ArticleDetailActivity.start(getActivity(), mAdapter.getData().get(position).getArticleId(), type == 6);
                    break;

                case R.id.goodNum://点赞
                    // The presenter returns the outcome through onLikeSuccess with this position,
                    // and the like status sent is the one before the toggle.
                    WaitHelper.show(getActivity());
                    presenter.likeArticle(mAdapter.getData().get(position).getLikeStatus(), mAdapter.getData().get(position).getArticleId(), position);
                    break;

                case R.id.needBuy://购买
                    WaitHelper.show(getActivity());
                    presenter.buyArticle(mAdapter.getData().get(position).getArticleId(), position);
                    break;

                case R.id.historyBtn:
                    // The row view is the button's parent, and updateChecked looks up the row's
                    // checkbox inside it.
                    updateChecked((View)view.getParent(), position);
                    break;

                case R.id.btnUserHome: {

                    long userId = mAdapter.getData().get(position).getUserId();
                    // A user id of 0 opens no home page.
                    if (userId == 0) {
                        return;
                    }
                    UserHomeActivity.start(getActivity(), userId);
                    break;
                }

                case R.id.topic:
                    // The three topic buttons open topics 0, 1 and 2 of the post's topic list.
                    TopicDetailActivity.start(getActivity(), mAdapter.getData().get(position).getTopics().get(0).getId());
                    break;
                case R.id.topicOne:
                    TopicDetailActivity.start(getActivity(), mAdapter.getData().get(position).getTopics().get(1).getId());
                    break;
                case R.id.topicTwo:
                    TopicDetailActivity.start(getActivity(), mAdapter.getData().get(position).getTopics().get(2).getId());
                    break;
                case R.id.btnAd:
                    // adEntity stays null until showAd stores it.
                    if (adEntity == null) {
                        return;
                    }
                    adEntity.handle(getActivity());
                    break;
                case R.id.btnRemoveAd:
                    // Removing the ad row only changes the local list.
                    mAdapter.remove(position);
                    break;
                case R.id.btnDelete:
                    InputDialog deleteDialog = new InputDialog(getActivity());
                    deleteDialog.setMessage("确认删除该帖子？").setConfirmListener(dialog -> {
                        WaitHelper.show(getActivity());
                        // The position is captured at tap time, and onDeleteSuccess checks the
                        // article id before removing the row.
                        presenter.deleteArticle(mAdapter.getData().get(position).getArticleId(), position);
                        dialog.dismiss();
                    }).show();
                    break;
            }
        });


        if (type == 9) {//浏览历史

            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // A long press leaves edit mode if it is on. Otherwise it enters edit mode and
                    // checks the pressed row, and the listener then hears the new mode.
                    if (mAdapter.editMode) {
                        exitEditMode();
                    }else {
                        enterEditMode();
                        updateChecked(view, position);
                    }

                    if (editListener != null) {
                        editListener.onEditModeChanged(mAdapter.editMode);
                    }
                    return true;
                }
            });
        }

        // The home circle lists (types 1 to 4) offer to publish a post.
        View btnPublish = getView().findViewById(R.id.btnPublish);
        btnPublish.setVisibility(type >= 1 && type <= 4 ? View.VISIBLE : View.GONE);
        btnPublish.setOnClickListener(v -> showPublishPopup());
    }

    private void showPublishPopup() {
        PublishPopupWindow popup = new PublishPopupWindow(getActivity());
        popup.setPublishListener(new PublishPopupWindow.OnPublishListener() {
            @Override
            public void onVideo() {
                // The values 1, 2 and 3 pass video, text and dynamic post kinds to
                // PushPostActivity.
                PushPostActivity.start(getActivity(), 1);
            }

            @Override
            public void onText() {
                PushPostActivity.start(getActivity(), 2);
            }

            @Override
            public void onDynamic() {
                PushPostActivity.start(getActivity(), 3);
            }
        });
        popup.showPopup();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the pay popup is still open on return, it is closed and every type except history
        // reloads from the server.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            if (type != 9) {
                onRefresh();
            }
        }

        // History is read again on every resume so posts saved elsewhere appear; it is one page
        // with nothing more to load.
        if (type == 9) {//浏览历史 会添加历史记录的改动
            refreshSuccess(SQLHelper.getInstance().queryHistory(), true);
        }
    }

    @Override
    public void onThumbnailClick(ImageView imageView, SparseArray<ImageView> list, List<Uri> urls, int position) {

        // A thumbnail tap counts as opening the post, so it is saved to history and reported as
        // read before the image viewer opens.
        SQLHelper.getInstance().saveHistory(mAdapter.getData().get(position));
        presenter.recordRead(mAdapter.getData().get(position).getArticleId());

        if (getActivity() instanceof ImageWatcherHost) {
            ((ImageWatcherHost)getActivity()).getImageWatcher().a(imageView, list, urls);
        }
    }

    /**
     * 选中单个
     */
    private void updateChecked(View view, int position) {
        CheckBox checkBox = view.findViewById(R.id.radio);
        // The checkbox is flipped, its new state is copied onto the row, and the number of checked
        // rows picks the status. For example, 5 rows with 2 checked gives CHOOSE, 0 gives
        // NO_CHOOSE and 5 gives ALL_CHOOSE.
        checkBox.setChecked(!checkBox.isChecked());
        int checkedCount = 0;
        List<CircleMsgEntity> list = mAdapter.getData();
        list.get(position).setChecked(checkBox.isChecked());

        for (int i = 0, size = list.size() - 1; i <= size; i++) {
            checkedCount = checkedCount + (list.get(i).isChecked() ? 1 : 0);
        }

        ((MainActivity)getActivity())
                .setEditStatus(
                        checkedCount == 0 ?
                                MainActivity.EditStatus.NO_CHOOSE : checkedCount == list.size() ?
                                MainActivity.EditStatus.ALL_CHOOSE : MainActivity.EditStatus.CHOOSE
                );
    }

    /**
     * 全选
     */
    public void selectAll() {

        // Selecting and deselecting all only works while edit mode is on, and the whole list is
        // redrawn afterwards.
        if (mAdapter == null || !mAdapter.editMode) {
            return;
        }
        for (CircleMsgEntity item : mAdapter.getData()) {
            item.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消所有选中
     */
    public void deselectAll() {

        if (mAdapter == null || !mAdapter.editMode) {
            return;
        }
        for (CircleMsgEntity item : mAdapter.getData()) {
            item.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 删除选中
     */
    public void deleteSelected() {

        if (mAdapter == null || !mAdapter.editMode) {
            return;
        }
        // The iterator removes checked rows from the adapter's own list while it walks it, and
        // each removed row is also deleted from the history database.
        Iterator<CircleMsgEntity> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            CircleMsgEntity item = iterator.next();
            if (item.isChecked()) {
                SQLHelper.getInstance().deleteHistory(item);
                iterator.remove();
            }
        }

        // The listener first learns that edit mode ended, and when no rows remain, that the list
        // can no longer be edited.
        if (editListener != null) {
            editListener.onEditModeChanged(false);
            if (mAdapter.getData().size() == 0) {
                editListener.onEditableChanged(false);
            }
        }
        // editMode is still true at this point, so exitEditMode goes ahead: it clears the flags
        // and redraws, which also shows the removed rows.
        exitEditMode();
    }

    /**
     * 隐藏所有checkbox
     */
    public void exitEditMode() {

        if (mAdapter == null || !mAdapter.editMode) {
            return;
        }
        // The mode flag lives on the adapter, and clearing every check means the next edit session
        // starts with nothing selected.
        mAdapter.editMode = false;

        for (CircleMsgEntity item : mAdapter.getData()) {
            item.setChecked(false);
        }

        mAdapter.notifyDataSetChanged();

        ((MainActivity)getActivity()).onEditModeExited();
    }


    /**
     * 展示所有checkbox框
     */
    public void enterEditMode() {

        // The guard keeps edit mode from being entered twice and MainActivity from being notified
        // twice.
        if (mAdapter == null || mAdapter.editMode) {
            return;
        }
        mAdapter.editMode = true;
        mAdapter.notifyDataSetChanged();
        ((MainActivity)getActivity()).onEditModeEntered();
    }

    public CircleAdapter getAdapter() {
        return mAdapter;
    }

    //充值相关
    private PayXCoinPopupWindow popup;
    @Override
    public void showPrice(ComicContentEntity.PriceBean price, int chapterId, int position) {

        // One pay popup is created lazily and reused, and onResume also checks it.
        if (popup == null) {
            popup = new PayXCoinPopupWindow(getActivity());
        }
        // bindPrice receives true when the user is not logged in, and the post's text becomes the
        // popup title.
        popup.setChapterIds(chapterId, position)
                .bindPrice(price, !App.isLogin())
                .setTitle(mAdapter.getData().get(position).getText())
                .setBuyAll(true);

        // A completed purchase is routed to onBuySuccess with the chapter id and position set
        // above.
        popup.setPurchaseListener(CircleListFragment.this::onBuySuccess);
        popup.showPopup();
    }

    //TopicDetailActivity
    @Override
    public void showTopicInfo(String title, String image, int topicNum, int followStatus, String desc) {

        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity)getActivity())
                    .setTopicInfo(title, image, topicNum, followStatus, desc);
        }
    }

    //购买成功更新
    @Override
    public void onBuySuccess(int articleId, int position) {
        CircleMsgEntity info = mAdapter.getData().get(position);
        // The result is ignored when the row at this position is no longer that article.
        if (articleId != info.getArticleId()) return;
        info.setStatus(2);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess(int articleId, int position) {
        if (articleId != mAdapter.getData().get(position).getArticleId()) return;
        mAdapter.remove(position);
    }

    //点赞更新
    @Override
    public void onLikeSuccess(int likeStatus, int articleId, int position) {
        CircleMsgEntity info = mAdapter.getData().get(position);
        if (info.getArticleId() != articleId) return;

        int likeNum = info.getLikenum();
        // likeStatus is the state before the request. A value of 1 becomes 0 and lowers the count
        // by one; anything else becomes 1 and raises it. For example, status 0 with a likenum of 7
        // becomes status 1 with 8.
        int currStatus = likeStatus == 1 ? 0 : 1;
        int currNum = likeStatus == 1 ? likeNum - 1 : likeNum + 1;
        info.setLikenum(currNum);
        info.setLikeStatus(currStatus);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The ad is kept so that later first pages and the btnAd tap can use it.
     */
    private AdEntity adEntity;
    @Override
    public void showAd(AdEntity adEntity) {
        this.adEntity = adEntity;
        // Passing null inserts the ad into the rows already shown.
        insertAd(null);
    }

    /**
     * With a null list the ad goes into the adapter data and the view is notified; a given list is
     * a first page changed before super shows it. Ads with status 0 and empty lists get no ad.
     */
    private void insertAd(List<CircleMsgEntity> list) {

        if (adEntity == null) {
            return;
        }
        // An ad with status 0 is never inserted.
        if (adEntity.getStatus() == 0) {
            return;
        }

        List<CircleMsgEntity> rows = list == null ? mAdapter.getData() : list;

        if (rows.size() == 0) {
            return;
        }

        CircleMsgEntity entity = new CircleMsgEntity();
        entity.setNickname(adEntity.getUserName());
        entity.setText(adEntity.getUserTitle());
        // The ad row reuses the post fields: the ad's user name, title and picture fill the
        // header, and its single image serves as both thumbnail and full image.
        entity.setUserface(adEntity.getUserPic());

        ArrayList<CircleMsgEntity.ImgBean> imgList = new ArrayList<>();
        CircleMsgEntity.ImgBean imgBean = new CircleMsgEntity.ImgBean();
        imgBean.setThumb(adEntity.getImage());
        imgBean.setImg(adEntity.getImage());
        imgList.add(imgBean);

        entity.setImg(imgList);
        entity.setAd(true);

        // With more than 4 rows the ad goes in at index 3, making it the fourth row; otherwise it
        // is appended. For example, 10 rows put it at index 3 and 4 rows put it at index 4.
        if (rows.size() > 4) {
            rows.add(3, entity);
        }else {
            rows.add(entity);
        }

        // A given list is displayed by super.refreshSuccess afterwards, so no notify is needed here.
        if (list != null) {
            return;
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void refreshSuccess(List<CircleMsgEntity> list, boolean isEnd) {
        // The ad must be inserted before super displays the list; every first page passed in can
        // receive one.
        insertAd(list);
        super.refreshSuccess(list, isEnd);
    }

}
