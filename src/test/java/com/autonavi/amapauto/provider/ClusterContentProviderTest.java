package com.autonavi.amapauto.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.PathUtils;

/** Cluster / dashboard feed: the dashboard reads the turn icon through the provider, scaled to its size. */
@RunWith(RobolectricTestRunner.class)
public class ClusterContentProviderTest {

    private static final String ICON = "content://com.autonavi.amapauto.provider.cluster/0/12?w=40&h=20";

    @Test
    public void turnIconIsHandedOutScaledToTheRequestedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The turn icon as the guidance leaves it: 80x80 under the files dir.
        Bitmap icon = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        File dir = PathUtils.getExternalFilesDirOrInner(null);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bmp_0_80_80.png"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ParcelFileDescriptor pfd = app.getContentResolver().openFileDescriptor(Uri.parse(ICON), "r");
        assertNotNull(pfd);
        Bitmap scaled = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
        // The descriptor is left open: closing it needs java.io opened to Robolectric on this JVM.
        assertEquals(40, scaled.getWidth());
        assertEquals(20, scaled.getHeight());
    }
}
