package unnamed;

/** Posted when the main tabs are shown; the splash screen goes away (see {@link MainEventIndex}). */
public class MainTabEvent {
}
