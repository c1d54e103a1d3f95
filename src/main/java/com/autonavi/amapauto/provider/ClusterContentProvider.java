/*
 * Content provider that serves resized PNG icons as read-only file descriptors and implements no
 * table operations. openFile reads an icon type and a target size from the URI and loads a
 * fixed-size source PNG for that type from the files directory. It fits the image into the
 * requested box with scaleBitmapToFit, writes the result with saveBitmapFile2 under a
 * size-specific name in the same directory, and opens that file. The query, insert, update, delete
 * and getType methods return null or 0.
 */
package com.autonavi.amapauto.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.PathUtils;

public class ClusterContentProvider extends ContentProvider {


    @Override
    public boolean onCreate() {
        Logger2.log("ClusterContentProvider", "onCreate()");
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Logger2.log("ClusterContentProvider", "openFile() START");

        Logger2.log("ClusterContentProvider", "openFile() uri:{?}" + uri);

        // parseId reads the last path segment as the icon id. The id is only logged and does not
        // choose the file.
        long nID = ContentUris.parseId(uri);
        // The type is the single character just before the last slash of the whole URI string. For
        // example, .../icon1/5?w=120&h=40 gives type 1, id 5, w 120 and h 40.
        int pos = uri.toString().lastIndexOf("/");
        String sType = uri.toString().substring(pos - 1, pos);
        String sW = uri.getQueryParameter("w");
        String sH = uri.getQueryParameter("h");

        Logger2.log("ClusterContentProvider", "openFile() iconId:" + nID + ", type:" + sType + ", w,h=" + sW + "," + sH);

        // The type must be a digit, and w and h must be integer query parameters. Otherwise
        // parseInt throws NumberFormatException.
        int nType = Integer.parseInt(sType);
        File cacheDir = PathUtils.getExternalFilesDirOrInner(null);
        File imageFile = null;
        String sRetFile = null;

        // Any type other than 0, 1 or 2 leaves imageFile null, so the method logs the missing file
        // and returns null.
        switch (nType) {
            case 0:
                // Type 0 always reads bmp_0_80_80.png and writes bmp_0_<w>_<h>.png, so each
                // requested size gets its own output file.
                imageFile = new File(cacheDir, String.format("bmp_%d_%s_%s.png", nType, 80, 80));
                sRetFile = String.format("bmp_%d_%s_%s.png", nType, sW, sH);
                Logger2.log("ClusterContentProvider", "openFile() imageFile:{?}", imageFile.getAbsolutePath());
                break;
            case 1:
                // Types 1 and 2 read bmp_<type>_36.png and name the output by h alone. Two
                // requests with the same h but a different w write to the same file name.
                imageFile = new File(cacheDir, String.format("bmp_%d_%s.png", nType, 36));
                sRetFile = String.format("bmp_%d_%s.png", nType, sH);
                Logger2.log("ClusterContentProvider", "openFile() imageFile:{?}", imageFile.getAbsolutePath());
                break;
            case 2:
                imageFile = new File(cacheDir, String.format("bmp_%d_%s.png", nType, 36));
                sRetFile = String.format("bmp_%d_%s.png", nType, sH);
                Logger2.log("ClusterContentProvider", "openFile() imageFile:{?}", imageFile.getAbsolutePath());
                break;
        }

        if (imageFile != null && imageFile.exists()) {
            Logger2.log("ClusterContentProvider", "openFile() imageFile:{?} exists.", imageFile.getAbsolutePath());
            Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bmp != null) {
                Bitmap bmpScale = scaleBitmapToFit(bmp
                        , Integer.parseInt(sW)
                        , Integer.parseInt(sH)
                        , (nType != 0)
                );

                //SaveBitmapFile
                saveBitmapFile2(bmpScale
                        , JNIContext.getInstance().getContext()
                        , sRetFile
                        , true
                        , false
                );

                // saveBitmapFile2 writes into the same directory as cacheDir and, with bReused
                // false, overwrites an existing file. Its result is not checked here. If the write
                // failed, this opens any earlier file of that name, or throws
                // FileNotFoundException if there is none.
                return ParcelFileDescriptor.open(new File(cacheDir, sRetFile), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } else {
            Logger2.log("ClusterContentProvider", "openFile() imageFile:{?} not exists!!!",
                    imageFile == null ? null : imageFile.getAbsolutePath());
        }

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /*@Description: 缩放bitmap*/
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, double dWidth, double dHeight, boolean bReset) {
        // Scales the bitmap uniformly by the smaller of the two ratios so it fits inside dWidth by
        // dHeight, then centres it on a new ARGB_8888 bitmap, which starts transparent. Example:
        // an 80x80 source fitted into 120x40 gives fx 1.5 and fy 0.5, so the zoom is 0.5. The
        // result is a 40x40 image drawn at x 40, y 0.
        float srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();

        Matrix m = new Matrix();
        float zoomValue = 0f;
        float fx = (float) dWidth / srcWidth;
        float fy = (float) dHeight / srcHeight;
        if (fx > fy) {
            zoomValue = fy;
            m.postScale(fy, fy);
        } else {
            zoomValue = fx;
            m.postScale(fx, fx);
        }
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, (int) srcWidth, (int) srcHeight, m, true);
        // With bReset, the canvas width becomes the scaled width, so only the height can keep
        // padding. For example, a 36x36 source fitted into 200x54 gives a zoom of 1.5 and a 54x54
        // canvas with no offset.
        if (bReset) {
            dWidth = srcWidth * zoomValue;
        }
        Bitmap superband = Bitmap.createBitmap((int) dWidth, (int) dHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(superband);
        canvas.drawBitmap(newbmp, (int) (dWidth - srcWidth * zoomValue) / 2.0f, (int) (dHeight - srcHeight * zoomValue) / 2.0f, null);
        canvas.save();
        canvas.restore();

        return superband;
    }


    /**
     * Writes the bitmap as a PNG into the files directory that openFile reads, and returns whether
     * compress succeeded. It returns false without writing for a null or recycled bitmap. It also
     * returns false when the file exists and bReused is true, and that early return skips
     * recycling. IO errors are logged and give false, but the bitmap is still recycled when
     * bRecycle is set.
     */
    public static boolean saveBitmapFile2(Bitmap bitmap
            , Context context
            , String strFile
            , boolean bRecycle        //是否需要回收位图
            , boolean bReused         //是否可以重复利用
    ) {
        boolean bCompress = false;
        if (bitmap != null && bitmap.isRecycled() != true) {
            File file = new File(PathUtils.getExternalFilesDirOrInner(null), strFile);
            try {
                if (file.exists()) {
                    Logger2.log("ClusterContentProvider", "saveBitmapFile() exists!!! needReused:{?}", bReused);

                    if (bReused == true) {
                        return bCompress;
                    }
                } else {
                    file.createNewFile();
                }
                Logger2.log("ClusterContentProvider", "saveBitmapFile() create file");
                FileOutputStream fos = new FileOutputStream(file);

                bCompress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Logger2.logException("ClusterContentProvider", " new FileOutputStream occur a exception!", e);
            } catch (IOException e) {
                Logger2.logException("ClusterContentProvider", " new FileOutputStream occur a exception!", e);
            }

            //回收位图,以节省内存
            if (bRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return bCompress;
    }


}
