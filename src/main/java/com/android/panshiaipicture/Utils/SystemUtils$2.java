package com.android.panshiaipicture.Utils;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs the IoThreadHandler. The handler field must be set before accept is called.
 */
class SystemUtils$2 implements Consumer<Integer> {
        public SystemUtils.IoThreadHandler handler;
        @Override
        public void accept(Integer integer) {
            handler.onIoThread();
        }
    }
