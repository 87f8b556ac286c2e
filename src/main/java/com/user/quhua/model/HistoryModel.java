package com.user.quhua.model;

import com.user.quhua.contract.RecommendContract;

/**
 * The reading history lives in the local database (SQLHelper), so this model makes no calls.
 */
public class HistoryModel implements RecommendContract.RecommendModel {
}
