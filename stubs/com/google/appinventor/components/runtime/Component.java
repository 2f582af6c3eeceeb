// Stand-in for App Inventor's component runtime (not served): what every component is.
package com.google.appinventor.components.runtime;

public interface Component
{
}
