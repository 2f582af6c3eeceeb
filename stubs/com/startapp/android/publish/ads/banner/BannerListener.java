// Stand-in for StartApp SDK 3.x (an ad service; that version is not served): how a banner answers.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener
{
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
