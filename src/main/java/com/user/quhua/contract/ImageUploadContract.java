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
        void showImageUrl(String url);
        /**
         * Reports the selection against its limit, for example 3 of 9.
         */
        void showImageCount(int selectedCount, int maxCount);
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
         * tags, images and url are passed as separate String arrays.
         */
        void publish(String category, String caption, String[] tags, String[] images, String[] url, CompositeDisposable sub, DataCallback<Result> callback);
    }

    interface Presenter extends XContract.Presenter {
        void onBitmapPicked(Bitmap bitmap, File file, String title, String content);
        void onImagePicked(File file, int preIndex, String title, String content);
        void onPublish(String category, String caption, String[] tags, String[] images, String[] url);
        /**
         * Batch form of onImagePicked: takes a list of files plus the current index.
         */
        void onImagesPicked(List<File> newFiles, int curIndex, String newTitle, String newContent);
    }
}
