// Stand-in for the banner library's carousel (com.youth.banner is not served): slides in a ViewPager,
// drawn by the given ImageLoader, a row of dots (id circleIndicator) at the bottom, clicks reported
// with the slide's position, and autoplay every 3 seconds while started.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.user.quhua.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    /**
     * Three seconds here, while the library's banner waits two seconds between slides by default.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> slides = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                // This jumps straight from the last slide back to the first, while the library
                // pads its pager with extra pages so the loop runs on without the backward jump.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % slides.size());
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setId(R.id.circleIndicator);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds one slide and one dot per image, showing the first. */
    public Banner start() {
        slides.clear();
        indicator.removeAllViews();
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            ImageView slide = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), slide);
            final int position = i;
            slide.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClick(position);
            });
            slides.add(slide);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            indicator.addView(dot, dotParams);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(slides.get(position));
                return slides.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Nothing here starts autoplay; the library's start() begins it by default unless autoplay
        // was turned off.
        markDot(0);
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(nextSlide);
        postDelayed(nextSlide, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        removeCallbacks(nextSlide);
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }
}
