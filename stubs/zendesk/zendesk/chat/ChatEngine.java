package zendesk.chat;

import zendesk.messaging.Engine;

/** Stand-in for Zendesk Chat's ChatEngine. */
public class ChatEngine implements Engine {
    public static Engine engine() {
        return new ChatEngine();
    }
}
