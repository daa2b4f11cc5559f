package com.lanrera.data.events;

import com.squareup.otto.Bus;

/**
 * The one Otto bus of the app. Events are posted and handled on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
