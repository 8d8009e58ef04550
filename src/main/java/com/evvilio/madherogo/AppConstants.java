/*
 * Holds the Ali application identifier as one shared compile-time constant.
 */
package com.evvilio.madherogo;

public class AppConstants {

    /**
     * MADheroGO
     */
    public static final String AliAppID = "YOUR_ALI_APP_ID";

}
