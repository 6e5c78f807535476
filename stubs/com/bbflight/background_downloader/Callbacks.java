// Stand-in for the download plugin's callbacks that pass task updates to its channel.
package com.bbflight.background_downloader;

import android.content.Context;

import downloads.StatusUpdate;

import java.util.function.Consumer;

public final class Callbacks {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Consumer<StatusUpdate> channel;

        public void b(Context context, StatusUpdate update) {
            channel.accept(update);
        }
    }
}
