// Stand-in for Enhance core's DataConsent (not served).
package co.enhance.core;

public class DataConsent
{
    public enum Status
    {
        UNKNOWN,
        OPTED_IN,
        OPTED_OUT
    }

    public enum Type
    {
        API
    }
}
