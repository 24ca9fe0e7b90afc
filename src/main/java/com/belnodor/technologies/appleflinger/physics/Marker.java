package com.belnodor.technologies.appleflinger.physics;

/**
 * Marker interface without members.
 */
public interface Marker {
}
