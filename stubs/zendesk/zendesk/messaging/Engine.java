package zendesk.messaging;

/** Stand-in for Zendesk Messaging's Engine. */
public interface Engine {
}
