package com.facebook.share;

/** Stand-in for the Facebook SDK's Sharer. */
public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
