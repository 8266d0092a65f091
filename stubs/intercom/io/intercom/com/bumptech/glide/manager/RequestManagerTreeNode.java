package io.intercom.com.bumptech.glide.manager;

import io.intercom.com.bumptech.glide.RequestManager;

import java.util.Set;

/** Stand-in for Intercom's repackaged RequestManagerTreeNode. */
public interface RequestManagerTreeNode {
    Set<RequestManager> getDescendants();
}
