package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** TTS log cut: at a play event the lines of the TTS log up to its timestamp go to the isstts module log. */
@RunWith(RobolectricTestRunner.class)
public class TtsLogCutJobTest {

    @Test
    public void aShortLogIsCutUpToTheTimestamp() throws Exception {
        TtsLogCutManager manager = new TtsLogCutManager();
        File dir = new File(manager.getLogDirectory());
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "tts.log"))) {
            writer.write("26/12/19-02:00:00 init\n26/12/19-02:00:01 play start\n26/12/19-02:00:02 play end\n");
        }

        assertTrue(manager.cutLatestLog("26/12/19-02:00:01"));
        assertEquals("tts.log", manager.getTtsFileName());
        assertEquals(1, manager.getTtsNumber());
    }
}
