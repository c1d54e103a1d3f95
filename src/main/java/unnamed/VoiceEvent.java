package unnamed;

/**
 * An event of the voice search, posted on the EventBus to the voice pages: 1 close the feedback,
 * 2 status changed (data: the status), 7 close the top page, 8 keywords heard (data), 9 a voice
 * page resumed, 14 show a feedback (data: VoiceFeedback), 17 nothing heard and 18 too short
 * (count/maxCount), 19 route too long (data: the tip), 23 a list of points came back.
 */
public final class VoiceEvent {
    public final int type;
    public Object data;
    public int count;
    public int maxCount;

    private VoiceEvent(int type) {
        this.type = type;
    }

    public static VoiceEvent create(int type) {
        return new VoiceEvent(type);
    }

    public static VoiceEvent create(int type, Object data) {
        VoiceEvent event = new VoiceEvent(type);
        event.data = data;
        return event;
    }

    public static VoiceEvent create(int type, int count, int maxCount) {
        VoiceEvent event = new VoiceEvent(type);
        event.count = count;
        event.maxCount = maxCount;
        return event;
    }

    @Override
    public String toString() {
        return "VoiceEvent{type=" + type + ", data=" + data + ", count=" + count + ", maxCount=" + maxCount + "}";
    }
}
