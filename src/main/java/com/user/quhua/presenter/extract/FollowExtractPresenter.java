/*
 * Keeps a local copy of the followed work ids so each loaded page can be marked without a request
 * per work. A load started before a follow or unfollow is thrown away when it returns, because the
 * change counter has moved; each successful change updates the local list directly.
 */
package com.user.quhua.presenter.extract;

import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ListContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Presenter base of the work lists that show each work's follow state: the ids of the followed
 * works are loaded once and laid onto each page; follow and unfollow go to the server and back to
 * the view with the work's list position.
 */
public class FollowExtractPresenter<V extends ListContract.ListPresenterContract.ListView, M extends ListContract.ListPresenterContract.ListPresenterModel>
        extends BasePresenter<V, M> implements ListContract.Presenter {
    /**
     * Null until the first accepted load; while it is null, page marking returns false and changes
     * leave it alone.
     */
    private List<Integer> followIds;
    /** Follows and unfollows done so far; ids asked for before one of them are out of date. */
    private int changes;

    /**
     * Marks each work followed or not; false while the followed ids are not loaded.
     */
    protected boolean syncFollowState(List<WorkEntity> works) {
        if (followIds == null) return false;
        for (WorkEntity work : works) {
            // contains boxes the id and compares by value, so a work whose id is in the list is
            // marked 1 and any other 0.
            work.setIsFollow(followIds.contains(work.getId()) ? 1 : 0);
        }
        return true;
    }

    @Override
    public void loadFollowState() {
        // A guest follows nothing; asking without a token would open the login screen.
        if (!App.isLogin()) return;
        int changesAsked = changes;
        model.loadFollowedIds(disposables, new NetRequestListenerImp<Result<List<Integer>>>() {
            @Override
            public void onSuccess(Result<List<Integer>> data) {
                // Example: a load asked when changes was 2 returns after a follow has made it 3,
                // so it lacks that follow and is dropped; nothing here asks again.
                if (changes != changesAsked) return;
                followIds = data.getData();
                view.onFollowsChanged(followIds);
            }
        });
    }

    @Override
    public void follow(int id, int position) {
        model.followWork(id, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                changes++;
                if (followIds != null) followIds.add(id);
                view.onFollowChanged(id, position, 1);
            }
        });
    }

    @Override
    public void unfollow(int id, int position) {
        model.unfollowWork(id, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                changes++;
                // Integer.valueOf makes remove drop the id by value; remove with a plain int would
                // remove the element at that index.
                if (followIds != null) followIds.remove(Integer.valueOf(id));
                view.onFollowChanged(id, position, 0);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
