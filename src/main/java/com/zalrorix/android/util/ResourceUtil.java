/*
 * Resolves a string resource from its name at run time through the Context it was made with.
 */
package com.zalrorix.android.util;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtil {

    private final Context context;

    private ResourceUtil(Context context) {
        this.context = context;
    }

    public static ResourceUtil getInstance(Context context) {
        return new ResourceUtil(context);
    }

    /**
     * The string resource with this name.
     */
    public String getString(String name) {
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "string",
                context.getPackageName());
        return context.getString(id);
    }
}
