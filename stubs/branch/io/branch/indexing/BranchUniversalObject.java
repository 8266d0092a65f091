package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * Stand-in for the Branch SDK's BranchUniversalObject. Short links come from Branch's server,
 * which can't be reached here: generateShortUrl reports an error and no URL.
 */
public class BranchUniversalObject {
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;
    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;
    private ContentMetadata metadata = new ContentMetadata();

    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * The mode is dropped here, unlike Branch's object, which keeps it to decide whether the
     * content is indexed publicly.
     */
    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    /**
     * Also dropped here, while Branch keeps the local index mode.
     */
    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        callback.onLinkCreate(null, new BranchError("Branch link service is not available", ERR_BRANCH_NO_CONNECTIVITY));
    }
}
