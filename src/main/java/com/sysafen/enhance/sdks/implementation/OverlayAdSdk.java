/*
 * Base for an overlay banner connector: initialize hands off to the subclass, and the ready and
 * clicked callbacks report back to Enhance. The static metadata readers get the application's
 * manifest metadata through Enhance's foreground activity, so they need Enhance.initialize to have
 * run. Subclasses supply the consent queries and the show, refresh and hide calls, and each show
 * call returns whether the overlay was accepted.
 */
package com.sysafen.enhance.sdks.implementation;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.overlay.Position;

public abstract class OverlayAdSdk
{
    public void initialize()
    {
        initializeSdkImpl();
    }

    protected abstract void initializeSdkImpl();

    public static boolean getBooleanMetadata(String name)
    {
        Bundle metaData = getMetadata();
        // False both when there is no metadata bundle and when the key is absent.
        return metaData != null && metaData.getBoolean(name);
    }

    public static String getStringMetadata(String name)
    {
        Bundle metaData = getMetadata();
        Object value = metaData == null ? null : metaData.get(name);
        // Any stored value type comes back as its text, so a number in the metadata is returned as
        // its decimal digits. A missing key gives null.
        return value == null ? null : value.toString();
    }

    private static Bundle getMetadata()
    {
        try
        {
            String packageName = Enhance.getForegroundActivity().getPackageName();
            return Enhance.getForegroundActivity().getPackageManager()
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            // A package that cannot be found counts as having no metadata.
            return null;
        }
    }

    protected void logDebug(String message)
    {
        Log.d(getSdkName(), message);
    }

    protected void logError(String message, Throwable error)
    {
        Log.e(getSdkName(), message, error);
    }

    protected void onOverlayAdReady()
    {
        Enhance.onOverlayAdReady();
    }

    /**
     * Only logs. A show request pending in Enhance stays pending.
     */
    protected void onOverlayAdUnavailable()
    {
        logDebug("overlay ad unavailable");
    }

    protected void onOverlayAdClicked()
    {
        Enhance.onOverlayAdClicked(this);
    }

    public void changeDataConsentStatus(DataConsent.Status oldConsentStatus, DataConsent.Status newConsentStatus)
    {
        onDataConsentStatusChange(oldConsentStatus, newConsentStatus);
    }

    public abstract boolean requiresDataConsent();

    public abstract DataConsent.Status getDataConsentStatus();

    public abstract DataConsent.Type getDataConsentGivenType();

    protected abstract void onDataConsentStatusChange(DataConsent.Status oldConsentStatus,
        DataConsent.Status newConsentStatus);

    public abstract boolean autoConfirmDataConsentOptIn();

    public abstract DataConsent.Type getRecommendedDataConsentType();

    public abstract boolean showOverlay(Position position);

    public abstract boolean showOverlay(Position position, String placementName);

    public abstract boolean showOverlay(float x, float y, float width, float height);

    public abstract boolean showOverlay(float x, float y, float width, float height, String placementName);

    public abstract void refreshOverlay();

    public abstract void hideOverlay();

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    public abstract String getSdkId();
}
