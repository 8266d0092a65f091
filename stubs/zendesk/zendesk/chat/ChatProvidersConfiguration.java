package zendesk.chat;

/** Stand-in for Zendesk Chat's ChatProvidersConfiguration: the department chats go to. */
public class ChatProvidersConfiguration {
    /**
     * Never read in this stub; Zendesk Chat routes chats to this department.
     */
    private final String department;

    ChatProvidersConfiguration(String department) {
        this.department = department;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String department;

        public Builder withDepartment(String department) {
            this.department = department;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(department);
        }
    }
}
