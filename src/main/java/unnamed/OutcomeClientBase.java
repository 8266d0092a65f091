package unnamed;

import com.onesignal.OneSignalAPIClient;
import com.onesignal.OneSignalApiResponseHandler;

import org.json.JSONObject;

/**
 * Base of OneSignal's outcome-event senders (OutcomeEventSender): holds the REST client they post
 * through.
 */
public abstract class OutcomeClientBase {
    public final OneSignalAPIClient apiClient;

    public OutcomeClientBase(OneSignalAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void sendOutcomeEvent(JSONObject postData, OneSignalApiResponseHandler responseHandler);
}
