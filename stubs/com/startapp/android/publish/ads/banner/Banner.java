// Stand-in for StartApp SDK 3.x's Banner: a blank banner that, each time it is attached, answers
// with an ad when the device is online, with none when it is offline.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class Banner extends View
{
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener)
    {
        super(activity);
        this.listener = listener;
        setOnClickListener(listener::onClick);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        post(() ->
        {
            ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected())
            {
                listener.onReceiveAd(this);
            }
            else
            {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
