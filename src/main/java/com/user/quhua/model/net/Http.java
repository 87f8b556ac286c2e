/*
 * Builds one shared client and wraps the API calls. getInstance creates it on first use. The
 * constructor sets 15-second connect and read timeouts, adds an interceptor that puts the stored
 * token on each request header, and builds the Retrofit API with Gson parsing and RxJava 2 calls.
 * Each helper builds a call from api, often also passing SPUtil.getToken as a parameter, and hands
 * it to request. request subscribes on the io scheduler and delivers to the observer on the main
 * thread.
 */
package com.user.quhua.model.net;

import com.umeng.message.PushAgent;
import com.user.quhua.base.App;
import com.user.quhua.config.C;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.util.SPUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: the API interface on C.BASE_URL; request runs a call off the main thread
 * and reports to its observer on the main thread.
 */
public class Http {
    /**
     * Created lazily in getInstance, under the class lock.
     */
    private static Http instance;
    public final QuhuaApiService api;

    private Http() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                // Calls such as the chapter detail carry no token field; the server knows the
                // reader by this header.
                .addInterceptor(chain -> {
                    // The token is read on every request, so a sign-in or sign-out takes effect on
                    // the next call without rebuilding the client.
                    String token = SPUtil.getToken();
                    Request request = chain.request();
                    // With no stored token the request goes out unchanged. header replaces any
                    // token header that is already set.
                    return chain.proceed(token == null ? request : request.newBuilder().header("token", token).build());
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(C.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(QuhuaApiService.class);
    }

    /**
     * synchronized so two threads calling at once cannot build two clients.
     */
    public static synchronized Http getInstance() {
        if (instance == null) instance = new Http();
        return instance;
    }

    public <T> void request(Observable<T> call, Observer<T> observer) {
        // Nothing is sent until subscribe. The observer gets onNext, onError and onComplete on the
        // main thread, so it may touch views.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void buyChapter(int workId, int chapterId, Observer<Result> observer) {
        request(api.buyChapter(SPUtil.getToken(), workId, chapterId), observer);
    }

    /**
     * The buy-all purchase of the coin popup; its caller, the circle list, hands it a paid post's id.
     */
    public void buyAllChapters(int articleId, Observer<Result> observer) {
        request(api.buyArticle(SPUtil.getToken(), articleId), observer);
    }

    /**
     * The token is passed in here rather than read from SPUtil, so a caller can supply one it
     * holds itself.
     */
    public void changePassword(String token, String verify, String password, Observer<Result> observer) {
        request(api.changePassword(token, verify, password), observer);
    }

    /**
     * type goes to the server unchanged.
     */
    public void sendVerifyCode(String mobile, int type, Observer<Result> observer) {
        request(api.sendVerifyCode(mobile, type), observer);
    }

    public void updateDeviceToken(Observer<Result> observer) {
        // Sends the push registration id, taken from the push agent of the app context, together
        // with the stored token.
        request(api.updateDeviceTokens(SPUtil.getToken(), PushAgent.getInstance(App.getAppContext()).getRegistrationId()), observer);
    }

    public void getRecommendWorks(Observer<Result<List<HomeMultipleItem>>> observer) {
        // Each element of the reply is a home section, to be expanded with
        // buildListToHomeItemStyle.
        request(api.getFavorites(), observer);
    }
}
