package zendesk.chat;

import zendesk.messaging.Configuration;

/** Stand-in for Zendesk Chat's ChatConfiguration. */
public class ChatConfiguration implements Configuration {
    /**
     * Never read in this stub; Zendesk Chat uses it to check agent availability.
     */
    private final boolean agentAvailabilityEnabled;

    ChatConfiguration(boolean agentAvailabilityEnabled) {
        this.agentAvailabilityEnabled = agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean agentAvailabilityEnabled = true;

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(agentAvailabilityEnabled);
        }
    }
}
