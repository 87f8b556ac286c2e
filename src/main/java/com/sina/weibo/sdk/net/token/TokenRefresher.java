/*
 * Asks the Weibo OAuth endpoint for a new access token by posting a refresh_token grant with the
 * app key and an earlier refresh token; the reply reaches the caller only through the listener.
 */
package com.sina.weibo.sdk.net.token;

import android.content.Context;

import com.sina.weibo.sdk.net.NetRequest;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.RequestParams;

/**
 * <p>
 * 【说明】
 * 用于刷新 AccessToken
 * </p>
 */
public class TokenRefresher
{
    private static final String ACCESS_TOKEN_URL = "https://api.weibo.com/oauth2/access_token";

    private Context context;

    private TokenRefresher(Context context )
    {
        // Keeps only the application context, so a refresher does not hold on to an activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    public static TokenRefresher create(Context context )
    {
        return new TokenRefresher(context);
    }

    public void refreshToken(String appKey, String refreshToken, RequestListener listener )
    {
        RequestParams params = new RequestParams(appKey);
        params.put("client_id", appKey);
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        new NetRequest(context).request(ACCESS_TOKEN_URL, params, "POST", listener);
    }
}
