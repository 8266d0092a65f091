package com.sytevo.sytevo.model;

/**
 * How the next screen slides in.
 */
public enum AnimationType {
    SLIDE_DOWN,
    SLIDE_LEFT,
    SLIDE_RIGHT
}
