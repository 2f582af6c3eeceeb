/*
 * Shows a StartApp banner ad as an overlay at the top or bottom of the foreground activity,
 * through the Enhance overlay SDK interface. initializeSdkImpl builds the Banner and parks it in a
 * hidden RelativeLayout attached to the activity while it loads. On the first load result the
 * listener detaches the banner from that layout, then records readiness in m_isReady and reports
 * the ad as ready or unavailable. showOverlay and hideOverlay do their view work on the UI thread,
 * wrapping the banner in a PopupWindow and later dismissing it. m_isBannerShowing and
 * m_bannerWindow reject overlapping calls. Consent queries are delegated to the shared
 * CommonStartApp instance.
 */
package com.sysafen.thirdparty.overlay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.OverlayAdSdk;
import com.sysafen.enhance.sdks.implementation.overlay.Position;
import com.sysafen.thirdparty.common.CommonStartApp;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

public class OverlayStartApp
    extends OverlayAdSdk
{
    private Banner bannerAd;
    private RelativeLayout m_bannerTempView;
    private PopupWindow m_bannerWindow;
    /**
     * Set on the first load result, so the temporary host view is detached only once. Later load
     * callbacks skip that step because the view is already null.
     */
    private boolean availabilityChecked;
    private boolean m_initialized;
    private boolean m_isConfigured;
    /**
     * Set synchronously when a show is scheduled and cleared when a hide is scheduled, before the
     * UI-thread work runs. A repeated call in between is therefore rejected.
     */
    private boolean m_isBannerShowing;
    private boolean m_isShowing;
    /**
     * Updated by the banner listener. showOverlay refuses to show unless the latest load result
     * was a success.
     */
    private boolean m_isReady;

    @Override
    protected void initializeSdkImpl()
    {
        // Initialization stops with only a debug log unless the metadata flag enables the banner
        // and the shared StartApp configuration has an app id. In that case m_isConfigured stays
        // false, so showOverlay returns false and hideOverlay returns at once.
        boolean shouldEnable = OverlayAdSdk.getBooleanMetadata("fgl.startapp.banner_enable");
        if (shouldEnable == false)
        {
            logDebug("banner not configured");
            return;
        }

        final CommonStartApp common = CommonStartApp.getInstance();
        if (common == null || common.isConfigured() == false || common.getAppId() == null)
        {
            logDebug("banner not configured");
            return;
        }

        try
        {
            // Each load callback first detaches the banner from its loading host, then updates
            // m_isReady before notifying. The flag is therefore current when the ready or
            // unavailable notification goes out.
            bannerAd = new Banner(Enhance.getForegroundActivity(), new BannerListener()
            {
                @Override
                public void onReceiveAd(View view)
                {
                    onAvailabilityResult();
                    m_isReady = true;
                    onOverlayAdReady();
                }

                @Override
                public void onFailedToReceiveAd(View view)
                {
                    onAvailabilityResult();
                    m_isReady = false;
                    onOverlayAdUnavailable();
                }

                @Override
                public void onClick(View view)
                {
                    onOverlayAdClicked();
                }
            });
            logDebug("configured");
            m_isConfigured = true;

            final Activity activity = Enhance.getForegroundActivity();

            // The banner sits in a GONE container added to the activity content, so it is attached
            // to the view tree but invisible and takes no layout space while it loads.
            m_bannerTempView = new RelativeLayout(activity);
            final ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
            m_bannerTempView.addView(bannerAd, layoutParams);
            m_bannerTempView.setVisibility(View.GONE);
            activity.addContentView(m_bannerTempView, layoutParams);
        }
        catch (Exception ex)
        {
            logDebug("exception configuring AerServ: " + ex.toString());
            ex.printStackTrace();
        }
        catch (Error er)
        {
            logDebug("error configuring AerServ: " + er.toString());
            er.printStackTrace();
        }
    }

    /**
     * Consent is reported as required, with the status and given type read from CommonStartApp.
     * Opt-in is auto-confirmed, and API is the recommended consent type.
     */
    @Override
    public boolean requiresDataConsent()
    {
        return true;
    }

    @Override
    public DataConsent.Status getDataConsentStatus()
    {
        return CommonStartApp.getInstance().getDataConsentStatus();
    }

    @Override
    public DataConsent.Type getDataConsentGivenType()
    {
        return CommonStartApp.getInstance().getDataConsentGivenType();
    }

    @Override
    protected void onDataConsentStatusChange(DataConsent.Status oldConsentStatus,
    	DataConsent.Status newConsentStatus)
    {
    }

    @Override
    public boolean autoConfirmDataConsentOptIn()
    {
        return true;
    }

    @Override
    public DataConsent.Type getRecommendedDataConsentType()
    {
        return DataConsent.Type.API;
    }

    /**
     * Android allows a view only one parent, so the banner must leave this temporary layout before
     * createPopupWindow can make it the popup's content.
     */
    private void onAvailabilityResult()
    {
        if (availabilityChecked == false)
        {
            availabilityChecked = true;
            // Remove the temporary view that hosted the banner while loading
            ViewGroup parent = (ViewGroup) m_bannerTempView.getParent();
            parent.removeView(m_bannerTempView);
            m_bannerTempView.removeView(bannerAd);
            m_bannerTempView = null;
        }
    }

    private void createPopupWindow(Activity activity)
    {
        // The popup spans the full width and takes the banner's wrapped height. The activity
        // window's attribute flags are copied into the content view's system UI visibility.
        m_bannerWindow = new PopupWindow(bannerAd,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        int activityFlags = activity.getWindow().getAttributes().flags;
        m_bannerWindow.getContentView().setSystemUiVisibility(activityFlags);
    }

    @Override
    public boolean showOverlay(final Position position)
    {
        return showOverlay(position, null);
    }

    @Override
    public boolean showOverlay(final Position position, final String placementName)
    {
        // Returns false without scheduling anything when the banner is not configured or not
        // loaded, when there is no foreground activity, or when a popup exists or a show is
        // already pending. A show right after hideOverlay returns false until the hide runnable
        // has cleared m_bannerWindow.
        if (m_isConfigured == false || bannerAd == null || m_isReady == false)
        {
            return false;
        }

        final Activity activity = Enhance.getForegroundActivity();
        if (activity == null || m_bannerWindow != null || m_isBannerShowing)
        {
            return false;
        }

        m_isBannerShowing = true;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (m_bannerWindow == null)
                    {
                        logDebug("show banner at position: " + position);
                        createPopupWindow(activity);
                        View view = activity.getWindow().getDecorView().getRootView();
                        // Any position other than TOP, including null, shows the banner at the
                        // bottom.
                        if (position == Position.TOP)
                        {
                            m_bannerWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                        }
                        else
                        {
                            m_bannerWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                catch (Exception ex)
                {
                    logError("exception in showOverlay: " + ex.toString(), ex);
                }
                catch (Error er)
                {
                    logError("error in showOverlay: " + er.toString(), er);
                }
            }
        });
        // True means only that the show was scheduled on the UI thread. Failures inside the
        // runnable are logged and not reported to the caller.
        return true;
    }

    @Override
    public boolean showOverlay(float x, float y, float width, float height)
    {
        return showOverlay(x, y, width, height, null);
    }

    @Override
    public boolean showOverlay(float x, float y, float width, float height, String placementName)
    {
        // We do not support custom location showing, so this API call is ignored
        return false;
    }

    @Override
    public void refreshOverlay()
    {
    }

    @Override
    public void hideOverlay()
    {
        // Without a configured banner, a pending show and an existing popup, the call returns
        // silently and the flags are left unchanged.
        if (m_isConfigured == false || m_isBannerShowing == false)
        {
            return;
        }

        if (m_bannerWindow == null || bannerAd == null)
        {
            return;
        }

        m_isBannerShowing = false;
        final Activity activity = Enhance.getForegroundActivity();
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        if (m_bannerWindow != null)
                        {
                            logDebug("hide banner");
                            try
                            {
                                // Removing the banner from its current parent before dismissing
                                // frees it for a later popup. Any failure here, such as the banner
                                // having no parent, is ignored.
                                ViewGroup oldParent = (ViewGroup) bannerAd.getParent();
                                oldParent.removeView(bannerAd);
                            }
                            catch (Exception e) { }

                            m_bannerWindow.dismiss();
                            // Clearing the window lets the next showOverlay create a fresh
                            // PopupWindow.
                            m_bannerWindow = null;
                        }
                    }
                    catch (Exception ex)
                    {
                        logError("exception in hideOverlay: " + ex.toString(), ex);
                    }
                    catch (Error er)
                    {
                        logError("error in hideOverlay: " + er.toString(), er);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            logError("exception in hideOverlay: " + ex.toString(), ex);
        }
        catch (Error er)
        {
            logError("error in hideOverlay: " + er.toString(), er);
        }
    }

    @Override
    public String getSdkName()
    {
        return "StartApp";
    }

    @Override
    public String getSdkVersion()
    {
        return "3.8.4";
    }

    @Override
    public String getSdkId()
    {
        return "startapp";
    }
}
