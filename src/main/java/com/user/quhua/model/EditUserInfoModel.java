/*
 * Uploads pictures as multipart forms and saves a cover URL. uploadAvatar and uploadFile share one
 * form built by body, with the token and the file, and uploadFile adds a type field; saveImageUrl
 * then sends a URL as the cover. Each request goes through Http.request with a ModelHelper
 * observer for the caller's CompositeDisposable and callback.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.AvatarContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the avatar, and a picture that then becomes the user's cover.
 */
public class EditUserInfoModel implements AvatarContract.AvatarModel {

    @Override
    public void uploadAvatar(File file, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // The avatar form holds only the shared token and file parts.
        Http.getInstance().request(Http.getInstance().api.uploadThumb(body(file).build()), ModelHelper.observer(sub, callback));
    }

    @Override
    public void uploadFile(File file, int type, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // type is appended as one more text field after the token and file parts.
        RequestBody body = body(file).addFormDataPart("type", String.valueOf(type)).build();
        Http.getInstance().request(Http.getInstance().api.uploadFile(body), ModelHelper.observer(sub, callback));
    }

    @Override
    public void saveImageUrl(String imageUrl, CompositeDisposable sub, DataCallback<Result> callback) {
        // The URL is sent as given with the token; this call uploads nothing.
        Http.getInstance().request(Http.getInstance().api.editCoverImage(SPUtil.getToken(), imageUrl), ModelHelper.observer(sub, callback));
    }

    private static MultipartBody.Builder body(File file) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", SPUtil.getToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
