/*
 * Screen edge at which the overlay banner is asked to show.
 */
package com.sysafen.enhance.sdks.implementation.overlay;

public enum Position
{
    TOP,
    BOTTOM
}
