package unnamed;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * View callbacks for the SR membership card screen (SRMembershipActivity);
 * SRMembershipActivityPresenter reports verification and profile results through them.
 */
public interface SRMembershipView {

    void setProgressBarVisibility(int visibility);
    void setButtonText(String text);
    void setSRMemberShipDetails(List<Entity> customerSRMembership, boolean shouldFinish);
    void setProgressBarCardVisibility(int visibility);
    void setError(Object error);
}
