package com.sytevo.sytevo.model.card;

import com.sytevo.sytevo.model.base.Entity;

/**
 * A saved card with its billing address.
 */
public class TokenizedCard {

    public Entity card;

    public Entity address;

    public TokenizedCard(Entity card, Entity address) {
        this.card = card;
        this.address = address;
    }
}
