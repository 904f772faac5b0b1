// Stand-in for the store's review info (never handed out here: the store is absent).
package com.google.android.play.core.review;

public abstract class ReviewInfo {}
