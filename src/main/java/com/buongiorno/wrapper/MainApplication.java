package com.buongiorno.wrapper;

import android.app.Application;

/**
 * The wrapper's base Application, which the game's own application extends.
 */
public class MainApplication extends Application {
}
