package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Twitter Kit's TweetComposer (not served). show() opens the Twitter app's composer
 * when it is installed, else Twitter's web intent, with the text filled in, as TweetComposer does.
 */
public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .setPackage("com.twitter.android");
            if (share.resolveActivity(context.getPackageManager()) == null) {
                share = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
            }
            if (!(context instanceof android.app.Activity)) {
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(share);
        }
    }
}
