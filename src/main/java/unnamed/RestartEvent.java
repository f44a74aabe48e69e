package unnamed;

/** 应用在后台停留过久、被重新拉起时发出（见 {@link ActivityTracker}）。 */
public class RestartEvent {
}
