/*
 * Nests subinterfaces of the feed contracts so that code can name them through ListContract. None
 * of them adds members of its own.
 */
package com.user.quhua.contract;

/**
 * Outer type of the list contracts in feed/. Presenter is the follow presenter that list views hand
 * on (e.g. to UnFollowHelper).
 */
public interface ListContract {
    interface ListModel extends com.user.quhua.contract.feed.ListModel {
    }

    interface ListPresenterContract extends com.user.quhua.contract.feed.ListPresenterContract {
    }

    interface Presenter extends com.user.quhua.contract.feed.ListPresenterContract.ListPresenter {
    }
}
