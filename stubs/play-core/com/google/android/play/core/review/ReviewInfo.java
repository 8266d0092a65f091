package com.google.android.play.core.review;

/** Stand-in for Play Core's ReviewInfo: the handle of a review flow granted by the store. */
public abstract class ReviewInfo {
}
