/*
 * Lists the user's own comments, on articles or on comics depending on the type argument, using
 * the refresh and loading flow of BaseRefreshFragment with MyCommentPresenter. A tap opens the
 * article or the comic chapter the comment belongs to. The delete button asks for confirmation and
 * then calls presenter.deleteComment, whose result returns through onCommentDeleted with the same
 * id and position. type comes from the arguments and is kept across state restore.
 */
package com.user.quhua.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.user.quhua.R;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.adapter.ArticleCommentAdapter;
import com.user.quhua.base.BaseRefreshFragment;
import com.user.quhua.contract.CircleCommentContract;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.CircleMsgEntity.CommentBean;
import com.user.quhua.presenter.MyCommentPresenter;
import com.user.quhua.util.LayoutHelper;
import com.lanlazo.InputDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class CommentFragment extends BaseRefreshFragment<CommentBean, ArticleCommentAdapter, MyCommentPresenter>
        implements CircleCommentContract.View{

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Only TYPE_ARTICLE is tested; any other value, including the 0 that a missing argument
     * yields, is handled as a comic comment.
     */
    public static final int TYPE_COMIC = 11;
    public static final int TYPE_ARTICLE = 12;

    @AutoRestore
    int type;


    /**
     * The type travels in the arguments under the key "type", which onArgumentsHandle reads back.
     */
    public static CommentFragment newInstance(int type){
        CommentFragment commentFragment = new CommentFragment();
        Bundle params = new Bundle();
        params.putInt("type", type);
        commentFragment.setArguments(params);
        return commentFragment;
    }

    @Override
    public void onCommentDeleted(int id, int position) {
        // Before removing, the row at position must still hold the deleted comment, matched on
        // commetId for articles and on id otherwise. For an article row with commetId 7, a result
        // for id 7 removes the row and one for id 8 leaves it.
        CommentBean commentBean = mAdapter.getData().get(position);
        if (type == TYPE_ARTICLE ? commentBean.getCommetId() != id : commentBean.getId() != id) {
            return;
        }

        mAdapter.remove(position);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    protected ArticleCommentAdapter createAdapter() {
        ArticleCommentAdapter articleCommentAdapter = new ArticleCommentAdapter(TYPE_ARTICLE);
        // With no comments the list shows the empty_my_comment image.
        LayoutHelper.setEmptyView(articleCommentAdapter, R.mipmap.empty_my_comment, 0);
        return articleCommentAdapter;
    }

    @Override
    public int layoutId() {
        return R.layout.refresh_load;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return recycler;
    }

    @Override
    protected SwipeRefreshLayout initRefreshLayout() {
        refresh.setColorSchemeResources(R.color.yellow);
        return refresh;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle arguments) {
        type = arguments.getInt("type");
    }

    @Override
    public void onLazyLoad() {
        // A lazy load starts the same refresh as a pull gesture.
        onRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean commentBean = mAdapter.getData().get(position);
                FragmentActivity activity = getActivity();
                // The ids to open come from different fields per type: articleId, or else work_id
                // with chapter_id.
                if (type == TYPE_ARTICLE) {
                    // 帖子评论
                    ArticleDetailActivity.start(activity, commentBean.getArticleId());
                } else {
                    // 漫画评论
                    ComicReadActivity.start(activity, commentBean.getWork_id(), commentBean.getChapter_id());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btnDelete:
                        CommentBean comment = mAdapter.getData().get(position);

                        new InputDialog(getActivity())
                                .setMessage("删除评论后，"+(type== TYPE_ARTICLE?"帖子":"漫画章节")+"中的回复 \n也会被删除，确认删除？")
                                .setConfirmListener(dialog -> {
                                    WaitHelper.show(getActivity());
                                    // Uses the same id choice by type that onCommentDeleted checks
                                    // against.
                                    int targetId = type== TYPE_ARTICLE ? comment.getCommetId() : comment.getId();
                                    // The delete confirmation goes through deleteComment with
                                    // type, id and position; the wait dialog is shown before it.
                                    presenter.deleteComment(
                                            type,
                                            targetId,
                                            position
                                    );

                                    // The dialog closes right after the request is sent; the row
                                    // is removed only when onCommentDeleted comes back.
                                    dialog.dismiss();
                                })
                                .show();
                        break;
                }
            }
        });
    }

}
