package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Self-update (job 110): the newest valid version of the installed app becomes the run directory. */
@RunWith(RobolectricTestRunner.class)
public class VersionPathManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static DecodedPacket version(String name, String code, boolean valid) {
        DecodedPacket packet = new DecodedPacket();
        packet.name = name;
        packet.versionCode = code;
        packet.valid = valid;
        return packet;
    }

    private File touch(File root, String path) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
        return f;
    }

    @Test
    public void newestMatchingVersionReplacesTheRunDirectory() throws Exception {
        File root = tmp.getRoot();
        touch(root, "AutoUpdate/run/old.so");
        touch(root, "AutoUpdate/c/new.so");
        VersionPathManager manager = new VersionPathManager(root.getPath(), "v2");
        DecodedPacket b = version("b", "v2", true);
        DecodedPacket c = version("c", "v2", true);
        manager.setVersions(new ArrayList<>(Arrays.asList(version("a", "v1", true), b, c, version("d", "v2", false))));

        assertSame(c, manager.lastVersion);
        assertSame(b, manager.subNewVersion);
        // The old run directory is kept under the sub-new version's name, the newest one runs.
        assertTrue(new File(root, "AutoUpdate/run/new.so").exists());
        assertTrue(new File(root, "AutoUpdate/b/old.so").exists());
        assertFalse(new File(root, "AutoUpdate/c").exists());
    }

    @Test
    public void withoutAMatchingVersionTheRunDirectoryGoesToTheFirstFreeBackupSlot() throws Exception {
        File root = tmp.getRoot();
        touch(root, "AutoUpdate/run/old.so");
        touch(root, "AutoUpdate/bak_0/older.so");
        VersionPathManager manager = new VersionPathManager(root.getPath(), "v3");
        manager.setVersions(new ArrayList<>(Arrays.asList(version("a", "v1", true))));

        assertFalse(new File(root, "AutoUpdate/run").exists());
        assertTrue(new File(root, "AutoUpdate/bak_0/older.so").exists());
        assertTrue(new File(root, "AutoUpdate/bak_1/old.so").exists());
    }
}
