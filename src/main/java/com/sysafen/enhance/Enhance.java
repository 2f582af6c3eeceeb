/*
 * Static entry point that keeps one foreground activity and one StartApp overlay connector, and
 * forwards banner show, hide and consent requests to that connector. initialize must run before
 * any other call here, because each of them uses the connector it creates; calling it again
 * replaces the connector. A show request the connector refuses stays pending, and the connector's
 * ready callback retries it with the same position.
 */
package com.sysafen.enhance;

import android.app.Activity;
import android.util.Log;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.sdks.implementation.OverlayAdSdk;
import com.sysafen.enhance.sdks.implementation.overlay.Position;
import com.sysafen.thirdparty.common.CommonStartApp;
import com.sysafen.thirdparty.overlay.OverlayStartApp;

public class Enhance
{
    private static Activity m_foregroundActivity;
    private static OverlayAdSdk m_overlaySdk;
    private static Position m_requestedPosition;

    public static void initialize(Activity activity)
    {
        m_foregroundActivity = activity;
        m_overlaySdk = new OverlayStartApp();
        m_overlaySdk.initialize();
    }

    public static Activity getForegroundActivity()
    {
        return m_foregroundActivity;
    }

    public static void showOverlayAd(Position position)
    {
        // Kept until the connector accepts. On a refusal the position waits here for
        // onOverlayAdReady.
        m_requestedPosition = position;
        if (m_overlaySdk.showOverlay(position))
        {
            m_requestedPosition = null;
        }
    }

    public static void hideOverlayAd()
    {
        m_requestedPosition = null;
        m_overlaySdk.hideOverlay();
    }

    public static void onOverlayAdReady()
    {
        if (m_requestedPosition != null)
        {
            showOverlayAd(m_requestedPosition);
        }
    }

    public static void onOverlayAdClicked(OverlayAdSdk sdk)
    {
        Log.i("Enhance", "overlay ad clicked: " + sdk.getSdkName());
    }

    public static void serviceTermsOptIn()
    {
        setDataConsent(DataConsent.Status.OPTED_IN);
    }

    public static void serviceTermsOptOut()
    {
        setDataConsent(DataConsent.Status.OPTED_OUT);
    }

    private static void setDataConsent(DataConsent.Status status)
    {
        // Returns without storing anything when the connector needs no consent, or when an opt-in
        // is requested but the connector does not auto-confirm it. An opt-out is skipped only in
        // the first case.
        if (m_overlaySdk.requiresDataConsent() == false
            || (status == DataConsent.Status.OPTED_IN && m_overlaySdk.autoConfirmDataConsentOptIn() == false))
        {
            return;
        }
        DataConsent.Status oldStatus = m_overlaySdk.getDataConsentStatus();
        CommonStartApp.getInstance().setDataConsent(status, m_overlaySdk.getRecommendedDataConsentType());
        m_overlaySdk.changeDataConsentStatus(oldStatus, status);
    }
}
