/*
 * Uploads the picked files one at a time, then publishes a post with the returned URLs. For type
 * 1, each file first gets a 400x400 frame thumbnail from Glide, and each thumbnail is uploaded as
 * a cover. File uploads start only once every pending file has a cover URL; type 1 publishes the
 * uploads as videos with thumbnails. Type 2 uploads directly and publishes them as images. The
 * four fields carry state across the asynchronous callbacks. Any failing step calls
 * setUploading(false), and a successful publish finishes the hosting Activity.
 */
package com.user.quhua.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.ImageUploadContract;
import com.user.quhua.model.PushPostModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 发表文章的页面
 */

public class PushPostPresenter extends BasePresenter<ImageUploadContract.View, PushPostModel> implements ImageUploadContract.Presenter {
    /**
     * Holds the URLs in upload order, and publish receives them in that same order.
     */
    private List<String> uploadedUrls = new ArrayList<>();//保存上传的链接
    /**
     * Maps each source file to its cover URL. uploadCover fills it, and its size drives the cover
     * progress text.
     */
    private Map<File, String> coverUrlByFile = new HashMap<>();
    /**
     * pop takes the last file pushed, but uploadFiles reverses the list first. Example: picked
     * [A,B,C] is reversed to [C,B,A] and pushed, so pops give A, then B, then C.
     */
    private Stack<File> pendingFiles = new Stack<>();//等待上传的文件
    /**
     * Lets type 1 go from each uploaded URL back to its file, and from there to its cover.
     */
    private Map<String, File> fileByUrl = new HashMap<>();//上传后的链接与文件的对应关系

    @Override
    public void uploadCover(Bitmap resource, final File file, final String text, final String topicId) {
        model.uploadCover(resource, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                // Cover callbacks can arrive in any order, and keying by file keeps each cover
                // with its own file.
                coverUrlByFile.put(file, data.getData());
                // Example: with 3 pending files and 2 covers done, the text reads (2/3).
                view.showUploadInfo(String.format("(%s/%s)正在上传封面...", coverUrlByFile.size(), pendingFiles.size()));
                //检测所有文件是否都生成了封面
                boolean hasAllCover = true;
                // The first pending file without a cover ends the check, and uploading waits for a
                // later cover callback.
                for (File pend : pendingFiles) {
                    if (!coverUrlByFile.containsKey(pend)) {
                        hasAllCover = false;
                        break;
                    }
                }
                //如果所有文件都生成了封面则开始上传文件
                if (hasAllCover) {
                    // Only the callback that completes the set starts the chain, and it always
                    // uses type 1.
                    File first = pendingFiles.pop();
                    uploadFile(first, 1, text, topicId);
                }
            }

            @Override
            public void error(String errorMsg) {
                //上传失败
                view.setUploading(false);
            }
        });
    }

    /**
     * 逐个上传文件，全部上传后发布
     *
     * @param picked 当前上传的文件
     * @param type
     * @param text
     * @param topicId
     */
    @Override
    public void uploadFile(final File picked, final int type, final String text, final String topicId) {
        view.showProgress(0);
        // The total is the files still pending, plus this file, plus the files done. Example: 1
        // done and 2 pending shows 1 of 4.
        view.showUploadCount(uploadedUrls.size(), pendingFiles.size() + 1 + uploadedUrls.size());
        model.uploadFile(picked, type, disposables, new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                // Records which file produced this URL, so the type 1 branch can look up its
                // cover.
                fileByUrl.put(data.getData(), picked);
                uploadedUrls.add(data.getData());
                //如果还有文件没有上传，继续上传
                if (!pendingFiles.empty()) {
                    // Each success starts the next upload, so only one file is in flight at a
                    // time.
                    File file = pendingFiles.pop();
                    uploadFile(file, type, text, topicId);
                } else {
                    if (type == 2) {
                        // Type 2 sends the URLs as images, with no videos or thumbnails.
                        publish(topicId, text, null, null, uploadedUrls.toArray(new String[uploadedUrls.size()]));
                    }
                    if (type == 1) {
                        String[] coverUrls = new String[uploadedUrls.size()];
                        for (int i = 0; i < uploadedUrls.size(); i++) {
                            // Goes from URL to file to cover URL, so coverUrls[i] pairs with
                            // uploadedUrls[i].
                            coverUrls[i] = coverUrlByFile.get(fileByUrl.get(uploadedUrls.get(i)));
                        }
                        // Type 1 sends the URLs as videos and the covers as their thumbnails. Only
                        // types 1 and 2 reach publish.
                        publish(topicId, text, uploadedUrls.toArray(new String[uploadedUrls.size()]), coverUrls, null);
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                //上传失败
                view.setUploading(false);
            }
        });
    }

    @Override
    public void publish(String topicId, String text, String[] videos, String[] videoThumbs, String[] images) {
        //完成上传，隐藏进度条
        view.hideProgress();

        model.publish(topicId, text, videos, videoThumbs, images, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result data) {
                ((Activity) view).finish();
            }

            @Override
            public void error(String errorMsg) {
                // Keeps the base listener's error handling, then clears the uploading state.
                super.error(errorMsg);
                //上传失败
                view.setUploading(false);
            }
        });
    }

    @Override
    public void uploadFiles(List<File> files, int type, final String text, final String topicId) {
        //此处倒置文件队列，为了保证服务器存储的顺序与前端显示的一致
        Collections.reverse(files);
        //清空状态
        pendingFiles.clear();
        // All four collections are cleared on every call, so a new attempt starts from empty
        // state.
        uploadedUrls.clear();
        coverUrlByFile.clear();
        fileByUrl.clear();

        // addAll pushes in list order, so the first picked file ends on top. An empty list would
        // make pop throw EmptyStackException.
        pendingFiles.addAll(files);

        //请求获取缩略图
        if (type == 1) {
            // The cover counter starts at 0 out of the number of files.
            view.showUploadInfo(String.format("(%s/%s)正在上传封面...", 0, pendingFiles.size()));
            // Every thumbnail request starts at once. Their covers finish in any order, and
            // uploadCover decides when all are done.
            for (final File file : pendingFiles) {
                // frame(1000000L) asks Glide for the video frame at one second (the value is in
                // microseconds), center-cropped to 400x400.
                Glide.with(App.getAppContext())
                        .asBitmap()
                        .load(file)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_square)
                                .frame(1000000L)
                                .centerCrop())
                        .into(new SimpleTarget<Bitmap>(400, 400) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Each bitmap goes straight to a cover upload that carries the
                                // same text and topic.
                                uploadCover(resource, file, text, topicId);
                            }
                        });
            }
        } else {
            //直接上传
            File first = pendingFiles.pop();
            // Other types skip covers and upload each file with the given type.
            uploadFile(first, type, text, topicId);
        }
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
