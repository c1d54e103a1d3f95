package unnamed;

/**
 * Posted on the EventBus when settings were changed elsewhere (for instance by a reset): the open
 * settings pages refresh themselves.
 */
public class SettingsChangedEvent {
}
