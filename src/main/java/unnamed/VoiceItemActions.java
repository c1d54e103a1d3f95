package unnamed;

import android.view.View;
import android.widget.TextView;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.minimap.R;

/**
 * Shows a voice package in a row of the voice lists (name, download state, the action it offers)
 * and passes taps on the row's buttons to the page: ACTION_MAIN (download, pause, continue or use,
 * as the state offers) and ACTION_UPDATE (download the newer version of a downloaded voice).
 * Voice states: 0 not downloaded, 1 downloading, 2 waiting, 3 paused, 4 downloaded, 5 failed.
 */
public final class VoiceItemActions {
    public static final int ACTION_MAIN = 1;
    public static final int ACTION_UPDATE = 2;

    /** Told of a tap on a row's button. */
    public interface OnItemActionListener {
        void onItemAction(int action, AutoVoice voice);
    }

    private VoiceItemActions() {
    }

    /** Whether a newer version than the downloaded one is offered. */
    public static boolean hasUpdate(AutoVoice voice) {
        return voice.getStatus() != null && voice.getStatus() == 4 && voice.getVersion() != null
                && voice.getCurrentversion() != null && isNewer(voice.getVersion(), voice.getCurrentversion());
    }

    /** Whether the dotted version is higher than the other, part by part as numbers. */
    private static boolean isNewer(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            double x = part(a, i);
            double y = part(b, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static double part(String[] parts, int index) {
        try {
            return index < parts.length ? Double.parseDouble(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void bind(View row, final AutoVoice voice, final OnItemActionListener listener) {
        TextView name = (TextView) row.findViewById(R.id.tv_voice_item_name);
        TextView status = (TextView) row.findViewById(R.id.tv_voice_item_status);
        TextView action = (TextView) row.findViewById(R.id.tv_voice_item_action);
        TextView update = (TextView) row.findViewById(R.id.tv_voice_item_update);
        name.setText(voice.getAutoname() != null && voice.getAutoname().length() > 0 ? voice.getAutoname() : voice.getName());
        int state = voice.getStatus() == null ? 0 : voice.getStatus();
        android.content.res.Resources res = row.getResources();
        switch (state) {
            case 1: {
                long total = voice.getTotalsize() == null ? 0 : voice.getTotalsize();
                long loaded = voice.getLoadsize() == null ? 0 : voice.getLoadsize();
                int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
                status.setText(res.getString(R.string.auto_voice_item_loading, percent));
                action.setText(R.string.auto_voice_item_pause);
                break;
            }
            case 2:
                status.setText(R.string.auto_voice_item_waiting);
                action.setText(R.string.auto_voice_item_pause);
                break;
            case 3:
                status.setText(R.string.auto_voice_item_paused);
                action.setText(R.string.auto_voice_item_continue);
                break;
            case 4:
                status.setText(R.string.auto_voice_item_downloaded);
                boolean inUse = voice.getUsestatus() != null && voice.getUsestatus() == 1;
                action.setText(inUse ? R.string.auto_voice_item_in_use : R.string.auto_voice_item_use);
                break;
            case 5:
                status.setText(R.string.auto_voice_item_failed);
                action.setText(R.string.auto_voice_item_retry);
                break;
            default:
                status.setText(voice.getSize());
                action.setText(R.string.auto_voice_item_download);
                break;
        }
        update.setVisibility(hasUpdate(voice) ? View.VISIBLE : View.GONE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_MAIN, voice);
                }
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(ACTION_UPDATE, voice);
                }
            }
        });
    }
}
