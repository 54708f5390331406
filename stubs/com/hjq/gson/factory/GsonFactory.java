// Stand-in for GsonFactory (com.hjq.gson.factory), which Maven Central does not serve: one shared Gson.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    private static volatile Gson singletonGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    // Plain Gson, without the lenient type adapters that GsonFactory's own
                    // instance registers.
                    singletonGson = new Gson();
                }
            }
        }
        return singletonGson;
    }
}
