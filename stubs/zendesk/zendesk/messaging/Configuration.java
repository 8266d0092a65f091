package zendesk.messaging;

/** Stand-in for Zendesk's Configuration. */
public interface Configuration {
}
