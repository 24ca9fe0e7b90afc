/*
 * Adds a trigger() call to the member-less Marker type.
 */
package com.belnodor.technologies.appleflinger.physics;

public interface Trigger extends Marker {
    void trigger();
}
