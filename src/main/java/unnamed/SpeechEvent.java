package unnamed;

/**
 * An event of the voice input, posted on the EventBus for the voice page: type says what happened
 * (1 listening started, 2 volume in count, 3 recording ended, 4/5 hint text, 6/7/25 stopped,
 * 8/10 processing shown/hidden, 14/30 text, 15 result, 17 no result, 18 too short, 19 nothing
 * understood, 20 network error, 21 disabled, 22 busy, 23 error, 28 timeout, 29 error text);
 * count and limit carry the volume or the attempt number and the number of attempts allowed,
 * payload the text of the event. Events are equal when their types are.
 */
public final class SpeechEvent {
    public final int type;
    public int count;
    public int limit;
    public Object payload;

    private SpeechEvent(int type) {
        this.type = type;
    }

    public static SpeechEvent obtain(int type) {
        return new SpeechEvent(type);
    }

    public static SpeechEvent obtain(int type, Object payload) {
        SpeechEvent event = new SpeechEvent(type);
        event.payload = payload;
        return event;
    }

    public static SpeechEvent obtain(int type, int count, int limit) {
        SpeechEvent event = new SpeechEvent(type);
        event.count = count;
        event.limit = limit;
        return event;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpeechEvent && ((SpeechEvent) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
