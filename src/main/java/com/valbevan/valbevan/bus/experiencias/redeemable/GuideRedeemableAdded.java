/*
 * Signals that a redeemable was added to the experience with the given id.
 */
package com.valbevan.valbevan.bus.experiencias.redeemable;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuideRedeemableAdded extends GuideEvent {

    public GuideRedeemableAdded(int experienciaId) {
        super(experienciaId);
    }
}
