/*
 * Sends outcome events by posting the given JSON to the "outcomes/measure" endpoint through the
 * base class's API client, passing the caller's handler along for the response.
 */
package unnamed;

import com.onesignal.OneSignalAPIClient;
import com.onesignal.OneSignalApiResponseHandler;

import org.json.JSONObject;

public class OutcomeEventSender extends OutcomeClientBase {
   public OutcomeEventSender(OneSignalAPIClient client) {
      super(client);
   }

   @Override
   public void sendOutcomeEvent(JSONObject postData, OneSignalApiResponseHandler responseHandler) {
      this.apiClient.post("outcomes/measure", postData, responseHandler);
   }
}
