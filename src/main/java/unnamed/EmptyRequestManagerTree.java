/*
 * A RequestManagerTreeNode with no descendants, since getDescendants returns the immutable
 * Collections.emptySet() on every call.
 */
package unnamed;

import io.intercom.com.bumptech.glide.RequestManager;
import io.intercom.com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

public final class EmptyRequestManagerTree implements RequestManagerTreeNode {
  @Override
  public Set<RequestManager> getDescendants() {
    return Collections.emptySet();
  }
}
