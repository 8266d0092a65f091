package com.sytevo.sytevo.model.base;

import java.io.Serializable;

/**
 * Relationship linkage to a list of resources: {"data": [{"id": ..., "type": ...}, ...]}.
 */
public class MultiEntityWrapper implements Serializable {

    public Entity[] data;
}
