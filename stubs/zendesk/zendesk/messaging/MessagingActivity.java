package zendesk.messaging;

import android.content.Context;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Zendesk Messaging's MessagingActivity (not served). Chat support can't run here:
 * show tells the user so instead of opening a chat.
 */
public class MessagingActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<Engine> engines;

        public Builder withEngines(Engine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Toast.makeText(context, "Chat is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
