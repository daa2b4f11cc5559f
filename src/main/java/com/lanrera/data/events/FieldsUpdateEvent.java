/*
 * Wraps one PairRegistration, in a public field, as a single object that can be handed on.
 */
package com.lanrera.data.events;

import com.velvovex.pair.dtos.PairRegistration;

public class FieldsUpdateEvent {
    public PairRegistration pairRegistration;

    public FieldsUpdateEvent(PairRegistration pairRegistration){
        this.pairRegistration = pairRegistration;
    }
}
