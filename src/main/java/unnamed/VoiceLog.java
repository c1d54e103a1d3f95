/*
 * Prepends one of three fixed bracketed tags to the format string, then passes the tag, format and
 * arguments to Logger2.log with null as the third argument.
 */
package unnamed;

public abstract class VoiceLog {
    public static void logSys2Auto(String tag, String fmt, Object... args) {
        Logger2.log(tag, "[SYS2Auto_volume_tag]" + fmt, null, args);
    }

    public static void logAuto2Sys(String tag, String fmt, Object... args) {
        Logger2.log(tag, "[Auto2SYS_volume_tag]" + fmt, null, args);
    }

    public static void logTtsPlay(String tag, String fmt, Object... args) {
        Logger2.log(tag, "[tts_play]" + fmt, null, args);
    }
}
