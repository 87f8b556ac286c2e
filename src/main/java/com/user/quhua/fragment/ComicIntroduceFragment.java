/*
 * Shows a comic's introduction text, author, popularity, follower count and a newest-chapter link,
 * plus a three-column grid of recommended works. The host fills the text through showThemeInfo and
 * showNewestChapter. The recommend list is requested in onInitCircle and arrives in
 * showRecommendList. That request's observer is built with disposables, which onDestroyView
 * disposes.
 */
package com.user.quhua.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.user.quhua.R;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.adapter.HomeItemAdapter;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ComicIntroduceFragment extends BaseFragment {
    @BindView(R.id.tvIntroduce)
    TextView mTvIntroduce;
    @BindView(R.id.tvAuthor)
    TextView mTvAuthor;
    @BindView(R.id.tvOne)
    TextView mTvPopularity;
    @BindView(R.id.tvThree)
    TextView mTvFollowCount;
    @BindView(R.id.newestChapterTitle)
    TextView mNewestChapterTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    HomeItemAdapter adapter = new HomeItemAdapter();
    CompositeDisposable disposables = new CompositeDisposable();

    private void showRecommendList(List<HomeMultipleItem> data) {
        // Every item is forced to TYPE_THREE style so the adapter draws it as a grid cell,
        // matching the three columns set next.
        Stream.of(data).forEach(homeMultipleItem -> homeMultipleItem.setStyle(HomeMultipleItem.TYPE_THREE));
        // Layout manager and adapter are attached only once data arrives, while the footer was
        // already added to the adapter at init.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
    }

    private void addBottomEndView() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // A padding of 4 dp and a height of 66 dp are converted to pixels for the current screen
        // density.
        int padding = ScreenUtils.dp2px(App.getAppContext(), 4.0F);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(App.getAppContext(), 66.0F)));
        PicLoad.loadGif(getContext(), "file:///android_asset/home_bottom_end.gif", imageView);
        adapter.addFooterView(imageView);
    }

    public void showNewestChapter(ComicChapterEntity chapterEntity) {
        // The newest_chapter label and the chapter title are joined with no separator.
        mNewestChapterTitle.setText(String.format("%s%s", getString(R.string.newest_chapter), chapterEntity.getTitle()));
        // Each call replaces the click listener, so the link opens whichever chapter was shown
        // last.
        mNewestChapterTitle.setOnClickListener(view ->
                ComicReadActivity.start(getActivity(), chapterEntity.getWorkId(), chapterEntity.getChapterId()));
    }

    public void showThemeInfo(ComicThemeEntity comicThemeEntity) {
        mTvIntroduce.setText(comicThemeEntity.getDesc());
        // These labels are fixed text inside the format strings rather than string resources.
        mTvAuthor.setText(String.format("作者：%s", comicThemeEntity.getAuthor()));
        mTvPopularity.setText(String.format("人气值：%s", comicThemeEntity.getSum()));
        mTvFollowCount.setText(String.format("%s人已关注", comicThemeEntity.getFollow_sum()));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comic_introduce;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        Observer<Result<List<HomeMultipleItem>>> request = ModelHelper.observer(disposables, new NetRequestListenerImp<Result<List<HomeMultipleItem>>>() {

            @Override
            public void onSuccess(Result<List<HomeMultipleItem>> data) {
                showRecommendList(data.getData());
            }
        }, true);
        // The request runs asynchronously; only its onSuccess feeds showRecommendList.
        Http.getInstance().getRecommendWorks(request);

        // The footer is added before any data so it sits below the grid once items arrive.
        addBottomEndView();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped recommended work opens its own theme page by id.
            HomeMultipleItem homeMultipleItem = this.adapter.getData().get(position);
            ComicThemeActivity.start(getActivity(), homeMultipleItem.getId());
        });
    }
}
