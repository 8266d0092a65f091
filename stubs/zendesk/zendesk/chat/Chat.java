package zendesk.chat;

/** Stand-in for Zendesk Chat's Chat singleton (not served): keeps the providers configuration. */
public enum Chat {
    INSTANCE;

    private ChatProvidersConfiguration chatProvidersConfiguration;

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.chatProvidersConfiguration = configuration;
    }
}
