// Stand-in for the channel SDK com.maplexiaomi (sign-in and billing): the application class that the channel asks for.
package com.maplexiaomi;

import android.app.Application;

public class GameApplication extends Application {
}
