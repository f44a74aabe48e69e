package unnamed;

/** Main-screen event (subscribed by the main activity, see {@link MainEventIndex}). */
public class MainUpdateEvent {
}
