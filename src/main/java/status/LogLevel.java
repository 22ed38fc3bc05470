package status;

/**
 * The tunnel's levels, from the engine's reports.
 */
public enum LogLevel {
    LEVEL_START,
    LEVEL_CONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_NOTCONNECTED
}
