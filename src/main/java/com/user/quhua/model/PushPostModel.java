/*
 * Publishes a post in two stages. Each picture, video or cover is first uploaded on its own, and
 * its link comes back through the upload callback. publish then sends the text with those links,
 * so the uploads must finish first. Both upload methods share one helper that builds the multipart
 * form.
 */
package com.user.quhua.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.ImageUploadContract;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the pictures, videos and video covers of a new post, then publishes it with their links
 * (each kind joined by commas).
 */
public class PushPostModel implements ImageUploadContract.Model {

    @Override
    public void uploadCover(Bitmap image, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 in memory, with no file written. The
        // upload always uses type 0 and the name cover.jpg.
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        upload("cover.jpg", RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()), 0, sub, callback);
    }

    @Override
    public void uploadFile(File file, int type, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // The file is sent as is with a generic binary media type, under its own name; type is
        // passed through.
        upload(file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file), type, sub, callback);
    }

    private void upload(String name, RequestBody file, int type, CompositeDisposable sub, DataCallback<Result<String>> callback) {
        // The form has three parts: the token, the type as text, and the file with its name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", SPUtil.getToken())
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", name, file)
                .build();
        Http.getInstance().request(Http.getInstance().api.uploadFile(body), ModelHelper.observer(sub, callback));
    }

    @Override
    public void publish(String topicId, String text, String[] videos, String[] videoThumbs, String[] images, CompositeDisposable sub, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.publishArticle(SPUtil.getToken(), topicId, text, join(videos), join(videoThumbs), join(images)),
                ModelHelper.observer(sub, callback));
    }

    private static String join(String[] links) {
        // null stays null instead of becoming text; for example, {"a.jpg","b.jpg"} becomes
        // "a.jpg,b.jpg".
        return links == null ? null : TextUtils.join(",", links);
    }
}
