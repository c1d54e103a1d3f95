package unnamed;

/**
 * A "traffic_ab" answer, the traffic between two places: the same page as VoiceTrafficTask, and
 * every traffic text along the way is spoken, not only the tip.
 */
public class VoiceTrafficAbTask extends VoiceTrafficTask {
    @Override
    protected void speakTraffic() {
        String[] texts = state.trafficTexts;
        if (texts == null || texts.length == 0) {
            super.speakTraffic();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            sb.append(text).append(' ');
        }
        state.tipText = null;
        controller.speak(sb.toString().trim());
    }
}
