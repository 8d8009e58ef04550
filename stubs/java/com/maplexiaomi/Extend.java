// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the channel's id.
package com.maplexiaomi;

public class Extend {
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return 1;
    }
}
