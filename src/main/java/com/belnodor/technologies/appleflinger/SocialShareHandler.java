/*
 * Declares the platform hooks for social sharing: visibility and pause/resume callbacks plus
 * availability, sign-in and recommendation queries. recommendationText is a constant looked up
 * from localized strings once, when the interface is initialized. UrlEncoder percent-encodes text
 * as UTF-8 for sharing.
 */
package com.belnodor.technologies.appleflinger;

import com.belnodor.technologies.appleflinger.localization.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public interface SocialShareHandler {
    /**
     * Interface fields are implicitly static and final, so this lookup happens once and is not
     * refreshed later.
     */
    String recommendationText = Strings.get("twitterRecommendationtext");

    boolean isAvailable();

    void onShow();

    void onHide();

    void onPause();

    void onResume();

    boolean canShare();

    boolean isSignedIn();

    boolean hasRecommendation();

    final class UrlEncoder {
        // URL-encodes the text as UTF-8, returns an empty string if the encoding is not supported
        public static String encode(String s) {
            try {
                // Java guarantees UTF-8 support, so the empty-string fallback does not occur in
                // practice. Spaces are encoded as "+".
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
    }
}
