// Stand-in for the banner library's click listener (com.youth.banner is not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
