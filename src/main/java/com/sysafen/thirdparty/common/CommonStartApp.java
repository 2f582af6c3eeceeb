/*
 * Lazily created singleton that holds the consent status and given type that Enhance stores, and
 * reads the StartApp app id from the manifest metadata.
 */
package com.sysafen.thirdparty.common;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.sdks.implementation.OverlayAdSdk;

public class CommonStartApp
{
    private static CommonStartApp s_instance;

    /**
     * The status starts as UNKNOWN and the given type as null until setDataConsent is first
     * called.
     */
    private DataConsent.Status m_dataConsentStatus = DataConsent.Status.UNKNOWN;
    private DataConsent.Type m_dataConsentGivenType;

    public static CommonStartApp getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new CommonStartApp();
        }
        return s_instance;
    }

    public boolean isConfigured()
    {
        // Configured exactly when the app id metadata entry exists.
        return getAppId() != null;
    }

    public String getAppId()
    {
        return OverlayAdSdk.getStringMetadata("fgl.startapp.app_id");
    }

    public DataConsent.Status getDataConsentStatus()
    {
        return m_dataConsentStatus;
    }

    public DataConsent.Type getDataConsentGivenType()
    {
        return m_dataConsentGivenType;
    }

    public void setDataConsent(DataConsent.Status status, DataConsent.Type givenType)
    {
        m_dataConsentStatus = status;
        m_dataConsentGivenType = givenType;
    }
}
