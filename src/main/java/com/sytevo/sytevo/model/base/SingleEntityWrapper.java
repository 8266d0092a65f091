package com.sytevo.sytevo.model.base;

import java.io.Serializable;

/**
 * Relationship linkage to a single resource: {"data": {"id": ..., "type": ...}}.
 */
public class SingleEntityWrapper implements Serializable {

    public Entity data;
}
