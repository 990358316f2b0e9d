/*
 * Application start-up that first runs the parent's setup, then generates and stores IDs. Next it
 * registers two activity lifecycle callbacks and schedules the offload work, in that order.
 */
package com.unity3d.player.application;

import com.buongiorno.wrapper.MainApplication;

import io.voodoo.tools.LifecycleHandler;
import io.voodoo.tools.ids.VoodooIds;
import io.voodoo.tools.offload.OffloadApiManager;
import io.voodoo.tools.offload.OffloadingLifecycleHandler;

public class CustomApplication extends MainApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        new VoodooIds().generateAndStoreIds(this);
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        registerActivityLifecycleCallbacks(new OffloadingLifecycleHandler(this));
        OffloadApiManager.getInstance().scheduleWork(this);
    }
}
