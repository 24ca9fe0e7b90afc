/*
 * Keeps the Android Context given to its constructor in a package-visible field.
 */
package com.belnodor.technologies.appleflinger.android;

import android.content.Context;

public final class ContextHolder {

            Context context;

    public ContextHolder(Context context) {
        super();
        this.context = context;
    }



}
