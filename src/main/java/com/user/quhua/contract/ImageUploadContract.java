package com.user.quhua.contract;

import android.graphics.Bitmap;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;
import java.util.List;

public interface ImageUploadContract {

    interface View extends XContract.View {
        void showUploadInfo(String info);
        /**
         * Reports the files uploaded against all files, for example 1 of 3.
         */
        void showUploadCount(int uploadedCount, int totalCount);
        void showProgress(int percent);
        void hideProgress();
        void setUploading(boolean uploading);
    }

    interface Model extends XContract.Model {
        /**
         * There are two upload paths: a Bitmap, or a File with an int type. Both return a String
         * result.
         */
        void uploadCover(Bitmap image, CompositeDisposable sub, DataCallback<Result<String>> callback);
        void uploadFile(File file, int type, CompositeDisposable sub, DataCallback<Result<String>> callback);
        /**
         * videos, videoThumbs and images are passed as separate String arrays.
         */
        void publish(String topicId, String text, String[] videos, String[] videoThumbs, String[] images, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends XContract.Presenter {
        void uploadCover(Bitmap bitmap, File file, String text, String topicId);
        void uploadFile(File file, int type, String text, String topicId);
        void publish(String topicId, String text, String[] videos, String[] videoThumbs, String[] images);
        /**
         * Batch form of uploadFile: takes a list of files plus their type.
         */
        void uploadFiles(List<File> files, int type, String text, String topicId);
    }
}
