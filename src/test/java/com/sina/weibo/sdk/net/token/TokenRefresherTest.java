/*
 * Checks that TokenRefresher.refreshToken sends a POST whose parameters carry the app key as
 * client_id, refresh_token as grant_type, and the given refresh token. The values are read from
 * the static lastMethod and lastParams fields that NetRequest keeps.
 */
package com.sina.weibo.sdk.net.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sina.weibo.sdk.net.NetRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenRefresherTest {

    @Test
    public void refreshPostsTheTokenAndReportsTheServiceFailure() {
        AtomicReference<Exception> failure = new AtomicReference<>();
        TokenRefresher.create(RuntimeEnvironment.getApplication()).refreshToken("app-key", "refresh-1", failure::set);

        assertEquals("POST", NetRequest.lastMethod);
        assertEquals("app-key", NetRequest.lastParams.get("client_id"));
        assertEquals("refresh_token", NetRequest.lastParams.get("grant_type"));
        assertEquals("refresh-1", NetRequest.lastParams.get("refresh_token"));
        // This is checked right after the call without any waiting, so the failure callback must
        // already have run.
        assertNotNull(failure.get());
    }
}
