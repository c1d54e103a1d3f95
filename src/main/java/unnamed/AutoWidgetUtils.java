/*
 * Helpers for an app widget that mirrors navigation state. They turn native road-image bytes and
 * lane arrays into bitmaps, format times and distances, pick drawable resources by building their
 * names, and check whether the widget is configured and placed. Road images pass through a
 * two-slot rotation in GlobalInfos: each new bitmap goes into naviRoadBitmapNext, and the previous
 * next bitmap becomes naviRoadBitmap. Both pixelCallback and onLaneInfoShow2 feed this rotation,
 * split by AutoVersion checks. Lane callbacks move to the main thread before touching GlobalInfos,
 * and the readiness checks combine the isBgBitMapRun config flag with WidgetLifeCycleManager
 * state.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.autonavi.amapauto.jni.RoadMapInteract;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.widget.jni.LaneInfo;

import java.nio.ByteBuffer;

public abstract class AutoWidgetUtils
{
  /**
   * Native callback for a rendered road image; it builds a bitmap only when
   * AutoVersion.isAtLeast(620) holds, otherwise the bytes are ignored. pixels is copied raw into
   * an ARGB_8888 bitmap, so it needs width × height × 4 bytes.
   */
  public static final RoadMapInteract.RoadMapImgHandler pixelCallback = new RoadMapInteract.RoadMapImgHandler()
  {
    @Override
    public void handle(final byte[] pixels, final int width, final int height)
    {
      if (AutoVersion.isAtLeast(620)) {
        Logger2.info("AutoWidgetUtils", "execute in new version~  true config:{?}", "ARGB_8888");

        final Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Bitmap bmp = Bitmap.createBitmap(width, height, config);
        if(bmp != null) {
          try {
            final ByteBuffer imgBuffer = ByteBuffer.wrap(pixels);
            // copyPixelsFromBuffer reads from the buffer's current position, which rewind sets to
            // 0.
            bmp.copyPixelsFromBuffer(imgBuffer.rewind());
            if (width > 0 && height > 0 && config != null) {
              Logger2.info("AutoWidgetUtils", "Bitmap.createBitmap width={?},height={?}", width, height);
            }

          } catch (IllegalStateException e) {
            Logger2.error("AutoWidgetUtils","occur an error~",e);
          }
        }
        // The target height is the base height plus one margin on each side.
        final int imgHeight = (int) (JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.BASE_HEIGHT)
                + JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.MARGIN) * 2);
        // The 1.0 factor forces floating division; with plain ints, 150 / 100 would give 1.
        // Example: a 400×200 image and a 100 px target give a ratio of 2.0, so the scaled size is
        // 200×100; the height always comes back equal to imgHeight.
        final double ratio = 1.0 * height / imgHeight;
        final double imgWidth = width / ratio;
        final double imgHeight2 = height / ratio;
        Bitmap scaleBmp = scaleBitmapToFit(bmp, imgWidth, imgHeight2);

        // Shifts the slots: the old next image becomes current and the new scaled image becomes
        // next.
        GlobalInfos.naviRoadBitmap = GlobalInfos.naviRoadBitmapNext;
        GlobalInfos.naviRoadBitmapNext = scaleBmp;
      }
    }
  };

  /**
   * Result of toTimeParts; any field the method does not set stays 0, so a caller can tell which
   * units apply.
   */
  public static class TimeParts {

    public int days;
    public int hours;
    public int minutes;

  }

  /**
   * Rounds the seconds to the nearest minute, then keeps at most two units: minutes under an hour,
   * hours and minutes under a day, otherwise days and hours, with the minutes rounded into the
   * hour.
   */
  public static TimeParts toTimeParts(final int timeInSeconds) {
    // Adding 30 rounds a half minute up: 89 s gives 119 / 60 = 1, and 90 s gives 2.
    final int mins = (timeInSeconds + 30) / 60;
    final TimeParts timeParts = new TimeParts();

    if (mins < 60) {
      timeParts.minutes = mins;
    } else if (mins < 1440) {
      final int hours = mins / 60;
      final int min = mins % 60;
      if (min > 0) {
        timeParts.hours = hours;
        timeParts.minutes = min;
      } else {
        timeParts.hours = hours;
      }
    } else {
      // The days branch drops minutes, and 30 or more of them round the hour up. Example: 1530 min
      // gives 25 h with 30 left over, so 26 h becomes 1 day 2 hours; 1500 min gives 1 day 1 hour.
      int hours = mins / 60;
      final int m = mins % 60;
      int h = hours % 24;
      int d = hours / 24;
      if (m >= 30) {
        hours++;
        h = hours % 24;
        d = hours / 24;
      }
      // A whole number of days, such as 1440 min, leaves hours at 0.
      if (h == 0) {
        timeParts.days = d;
      } else {
        timeParts.days = d;
        timeParts.hours = h;
      }
    }

    return timeParts;
  }

  // Skips the 54-byte BMP header and reads 4-byte pixels
  public static int[] decodeBmpPixels(final byte[] imageBytes) {
    // Rejects null, input shorter than the header, and bodies whose length isn't a multiple of 4;
    // for example, 58 bytes give one pixel and 59 bytes give null.
    if (null == imageBytes || (imageBytes.length - 54) % 4 != 0 || imageBytes.length < 54) {
      return null;
    }

    int[] pixels = new int[(imageBytes.length - 54) / 4];
    for (int i = 0; i < pixels.length; i++) {
      // Packs each 4-byte group little-endian into an int: byte 0 fills bits 0–7, byte 1 bits
      // 8–15, byte 2 bits 16–23 and byte 3 bits 24–31. The mask and the <<24 >>>8 pair strip the
      // sign extension Java applies when it widens a byte.
      pixels[i] = imageBytes[i * 4 + 54 + 0] & 0xFF | imageBytes[i * 4 + 54 + 1] << 8 & 0xFF00
          | imageBytes[i * 4 + 54 + 2] << 24 >>> 8 | imageBytes[i * 4 + 54 + 3] << 24;
    }

    return pixels;
  }

  /*
    判断插件小部件是特定条件下是否开启
   */
  public static boolean isWidgetReady() {
    boolean varReport = isBgBitmapEnabled();
    // False when the background-bitmap flag is off; otherwise the result is whether the widget has
    // been added.
    return varReport ? WidgetLifeCycleManager.isWidgetAdded() : varReport;
  }

  /*
    判断是否具备绘制位图的条件
   */
  public static boolean isBitmapRenderEnabled() {
    // Native config value: render type 1 needs only the flag, and any other value also needs a 4x3
    // widget.
    int widgetRenderType = AndroidAdapterConfiger.nativeGetIntValue(3006);
    if(1 == widgetRenderType)
    {
        Logger2.info("AutoWidgetUtils","isWidgetAdded WIDGET_RENDER_TYPE_SEND_BITMAP_PATH");
        return isBgBitmapEnabled();
    }
    return isBgBitmapEnabled() && WidgetLifeCycleManager.hasFourXThreeWidget();
  }

  public static boolean isBgBitmapEnabled()
  {
    // Reads the config flag on every call, with false as the default, and logs it.
    boolean reportVar = ConfigManager2.getInstance().getBoolean("isBgBitMapRun", false);

    Logger2.info("AutoWidgetUtils","checkIsWidgetEnable" ,reportVar);
    return reportVar;
  }


  /**
   * Below 1000 the value is printed in metres as given. From 1000 up it becomes kilometres rounded
   * to one decimal, and a whole result prints without the decimal.
   */
  public static String formatDistance(final int distance) {
    final StringBuffer buffer = new StringBuffer();
    float dis = 0;
    if (distance >= 1000) {
      dis = distance / 1000F;
      // Example: 1549 becomes 1.549, and Math.round(15.49) = 15 gives 1.5 km; 2040 gives 2.0,
      // which prints as 2 km.
      dis = Math.round(dis * 10) / 10F;
      if (dis * 10 % 10 == 0) {
        buffer.append((int) dis);
        buffer.append(JNIContext.getInstance().getContext().getString(StringIds.UNIT_KM));
      } else {
        buffer.append(dis);
        buffer.append(JNIContext.getInstance().getContext().getString(StringIds.UNIT_KM));
      }
    } else {
      buffer.append(distance);
      buffer.append(JNIContext.getInstance().getContext().getString(StringIds.UNIT_M));
    }

    return buffer.toString();
  }


  /**
   * Resolves a drawable named prefix + id in the app's own package; getIdentifier returns 0 when
   * no such drawable exists.
   */
  public static int getDrawableId(final String strPath, final String strDrawableId) {
    Context context = JNIContext.getInstance().getContext();
    Logger2.info("AutoWidgetUtils","getDrawableID() path+id : {?}",(strPath + strDrawableId));
    return context.getResources().getIdentifier(strPath + strDrawableId, "drawable", context.getPackageName());
  }

  /**
   * The default size is 99 dp on each side, converted to pixels. With no bytes, createBitmap
   * always falls back to a drawable resource.
   */
  public static Bitmap createDefaultBitmap(int dfImgId,int subImgId,boolean nightModel,boolean isNaviBGMode){
    int value = DensityUtils.dipToPx(JNIContext.getInstance().getContext(), 99);
    return createBitmap(null,value,value,dfImgId,subImgId,nightModel,isNaviBGMode);
  }

  /**
   * Uses raw BMP bytes when they decode, or else a drawable whose name is built from the ids.
   * Night mode and navigation-background mode both add the night suffix to the name.
   */
  public static Bitmap createBitmap(byte[] bitmapBytes, int width, int height, int dfImgId, int subImgId, boolean nightModel, boolean isNaviBGMode) {
    Bitmap bitmap = null;
    String nightModeSuffix;
    if (AutoVersion.isAtLeast530()) {
      nightModeSuffix = "_night_a530";
    } else {
      nightModeSuffix = "_night";
    }
      if(subImgId > 0)
      {
        // For dfImgId 11 or 12 the drawable is sou plus subImgId + 49, so subImgId 3 gives sou52
        // or sou52 with the suffix. It is returned at once, without looking at bitmapBytes.
        if(dfImgId == 12 || dfImgId == 11)
        {
          int tempValue = nightModel || isNaviBGMode ? getDrawableId("sou",String.valueOf(subImgId + 49) + nightModeSuffix) : getDrawableId("sou",String.valueOf(subImgId + 49));
          return BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), tempValue);
        }
        else if(dfImgId == 18 || dfImgId == 17)
        {
          // Same scheme with an offset of 59 for dfImgId 17 or 18: subImgId 3 gives sou62.
          int curId = subImgId + 59;
          int tempValue;

            if (nightModel || isNaviBGMode) {
              tempValue = getDrawableId("sou", String.valueOf(curId) + nightModeSuffix);
            } else {
              tempValue = getDrawableId("sou", String.valueOf(curId));
            }
            return BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), tempValue);
        }
        else if((dfImgId == 65 || dfImgId == 66) && AutoVersion.isAtLeast520())
        {
          // Unlike the two branches above, this one does not return, so decoded bytes or the
          // fallback below can still replace this bitmap; 65 maps to sou70.
          int tempValue;
          if (nightModel || isNaviBGMode) {
            tempValue = getDrawableId("sou", String.valueOf(dfImgId + 5) + nightModeSuffix);
          } else {
            tempValue = getDrawableId("sou", String.valueOf(dfImgId + 5));
          }
          bitmap = BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), tempValue);
        }
      }
      int[] bitmapPixels = AutoWidgetUtils.decodeBmpPixels(bitmapBytes);
      // Decoded pixels take priority; Bitmap.createBitmap needs at least width × height of them.
      if(bitmapPixels != null && bitmapPixels.length > 0)
      {
        bitmap = Bitmap.createBitmap(bitmapPixels, width, height, Bitmap.Config.ARGB_4444);
      }
      else
      {
        int imgId;
        if(AutoVersion.isAtLeast520() && (dfImgId == 65 || dfImgId == 66))
        {
          imgId = nightModel || isNaviBGMode ? getDrawableId("sou", String.valueOf(dfImgId + 5) + nightModeSuffix) : getDrawableId("sou", String.valueOf(dfImgId + 5));
          bitmap = BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), imgId);
        }
        else
        {
          // Other ids use dfImgId itself, so 7 gives sou7 or sou7 with the suffix.
          imgId = nightModel || isNaviBGMode ? getDrawableId("sou", dfImgId + nightModeSuffix) : getDrawableId("sou", String.valueOf(dfImgId));
        }
        // Decode exceptions and out-of-memory errors are logged and swallowed. The method then
        // returns null, unless the 65/66 branch just above already produced a bitmap.
        try {
          System.gc();
          bitmap = BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), imgId);
        } catch (Exception e) {
          Logger2.error("AutoWidgetUtils", "BitmapFactory.decodeResource occur Exception ", e);
        } catch (OutOfMemoryError oome) {
          Logger2.error("AutoWidgetUtils", "BitmapFactory.decodeResource occur OutOfMemoryError ", oome);
        }
      }

    return bitmap;
  }

  /**
   * True only when the manager reports at least one instance of widgetClass. A null context, null
   * resources, a null manager, a null or empty id list, or any exception from the system call all
   * give false.
   */
  public static boolean isWidgetAdded(Context context,Class<?> widgetClass) {
    if (context != null){
      Logger2.info("AutoWidgetUtils","isWidgetAddedUtils widgetClass = " + widgetClass.toString());
      if(context.getResources() == null)
      {
        return false;
      }

      final AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
      if (mWidgetManager == null) {
        Logger2.error("AutoWidgetUtils","mWidgetManager is null  return！",new NullPointerException());
        return false;
      }
      try {
        int[] ids = mWidgetManager.getAppWidgetIds(new ComponentName(context, widgetClass));

        if (ids == null){
            Logger2.info("AutoWidgetUtils", "isWidgetAddedUtils ids==null");
        } else{

          if(ids.length > 0) {
              Logger2.info("AutoWidgetUtils", "isWidgetAddedUtils ids.length > 0 ids.length = " + ids.length);
              return true;
          }
              Logger2.info("AutoWidgetUtils", "isWidgetAddedUtils ids.length <= 0");
        }
      }catch (Exception e){
        Logger2.error("AutoWidgetUtils", "isWidgetAddedUtils RuntimeException: system server dead?", e);
      }
    }else {
      Logger2.info("AutoWidgetUtils", "isWidgetAddedUtils context==null");
    }
    return false;
  }

  /**
   * Posts to the main thread; when the widget is ready, it clears the stored lane arrays and flags
   * before calling swapNaviRoadBitmap.
   */
  public static void onLaneInfoClose() {
    ThreadUtils2.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if(AutoWidgetUtils.isWidgetReady())
        {
          Logger2.info("AutoWidgetUtils","onLaneInfoClose");
          GlobalInfos.colors1 = null;
          GlobalInfos.colors2 = null;
          GlobalInfos.colors3 = null;
          GlobalInfos.flags = null;
          GlobalInfos.swapNaviRoadBitmap();
        }
      }
    });
  }

  /**
   * Handles only lane info of type 0 and does nothing for null or any other type. On the main
   * thread it first stores the lane arrays in GlobalInfos, then decides whether to render a lane
   * image.
   */
  public static void onLaneInfoShow2(final LaneInfo laneInfo) {
    if (laneInfo != null && laneInfo.type == 0) {
      ThreadUtils2.runOnMainThread(new Runnable() {
        @Override
        public void run() {

            int[] backLane = laneInfo.backLane;
            int[] frontLane = laneInfo.frontLane;
            int[] extFlags = laneInfo.extFlags;

            Logger2.info("AutoWidgetUtils","onLaneInfoShow(). laneBackInfo={?}, laneSelectInfo={?}. isNaviOnBg={?}",
                                        backLane,frontLane,WidgetLifeCycleManager.getInstance().isStopped());

          GlobalInfos.colors1 = backLane;
          GlobalInfos.colors2 = frontLane;
          GlobalInfos.colors3 = extFlags;
          if(AutoVersion.isAtLeast520())
          {
            // Recommendation flags are updated only from 520 on; older builds keep whatever flags
            // were stored before.
            GlobalInfos.flags = laneInfo.recommend;
          }
          // Rendering needs the 4x3 widget switch, a ready widget and a stopped lifecycle; if any
          // of these is missing, control goes to the last else.
          boolean varReport = WidgetEnabler.is4x3WidgetEnabled && AutoWidgetUtils.isWidgetReady();

          if(varReport && WidgetLifeCycleManager.getInstance().isStopped())
          {
            boolean reportVarNext = AutoWidgetManager.getInstance().isInNavi() || AutoWidgetManager.getInstance().isInCruise();
            if(reportVarNext)
            {
                if(AutoVersion.isAtLeast(620))
                {
                    //channel listener already deal naviRoadBitmap
                    return;
                }
                else
                {
                    // If either lane array is null there is no lane line to draw, so
                    // swapNaviRoadBitmap is called instead.
                    if(!(GlobalInfos.colors2 != null) || !(GlobalInfos.colors1 != null))
                    {
                        GlobalInfos.swapNaviRoadBitmap();

                        Logger2.info("AutoWidgetUtils","onLaneInfoShow(). invalid road line info. laneBackInfo={?}, laneSelectInfo={?}",
                                                     backLane,frontLane);

                        return;
                    }
                    else {

                        // The view is sized from the WIDTH and BASE_HEIGHT dimensions, and
                        // updateDriveWays reports whether there is anything to show.
                        int iWidth = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.WIDTH);
                        int iHeight = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.BASE_HEIGHT);

                        DriveWaySubView driveWaysSubView = new DriveWaySubView(JNIContext.getInstance().getContext(),iWidth,iHeight);

                        boolean needShowFlag = driveWaysSubView.updateDriveWays(GlobalInfos.colors1,GlobalInfos.colors2,GlobalInfos.colors3, GlobalInfos.flags,500,360,
                                                                                              AutoWidgetManager.getInstance().isInNavi());

                        if(needShowFlag)
                        {
                            int width = driveWaysSubView.getDriveWaysWidth();
                            int height = driveWaysSubView.getDriveWaysHeight();
                            // The view is created here and never added to a window, so it is
                            // measured and laid out by hand at its lane size before its drawing
                            // cache is read.
                            driveWaysSubView.measure(width,height);
                            int leftCurValueIteration = 0;

                            int rightCurValueIteration = width;
                            driveWaysSubView.layout(leftCurValueIteration,0,rightCurValueIteration,height);
                            driveWaysSubView.setDrawingCacheEnabled(true);

                            // Same two-slot shift as in pixelCallback, with the drawing cache as
                            // the new next image.
                            GlobalInfos.naviRoadBitmap = GlobalInfos.naviRoadBitmapNext;
                            GlobalInfos.naviRoadBitmapNext = driveWaysSubView.getDrawingCache();

                            if(AutoVersion.isAtLeast520())
                            {
                              // From 520 on, the image is redrawn into a bitmap of the same size
                              // clipped to a rounded rectangle; the array gives all four corners
                              // the same x and y radius.
                              Bitmap roundedBitmap = Bitmap.createBitmap(GlobalInfos.naviRoadBitmapNext.getWidth(), GlobalInfos.naviRoadBitmapNext.getHeight(),GlobalInfos.naviRoadBitmapNext.getConfig());
                              Canvas canvas = new Canvas(roundedBitmap);
                              int cornerRadius = JNIContext.getInstance().getContext().getResources()
                                                          .getDimensionPixelSize(DimenIds.CORNER_RADIUS);
                              float[] radius = {(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius};
                              Path path = new Path();
                              path.addRoundRect(new RectF(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight()), radius, Path.Direction.CW);
                              canvas.clipPath(path);
                              canvas.drawBitmap(GlobalInfos.naviRoadBitmapNext, 0, 0, null);
                              canvas.save();
                              canvas.restore();
                              GlobalInfos.naviRoadBitmapNext = roundedBitmap;
                            }
                            Logger2.info("AutoWidgetUtils","onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ",needShowFlag,GlobalInfos.naviRoadBitmapNext);

                        }
                        else
                        {
                            GlobalInfos.swapNaviRoadBitmap();

                            Logger2.info("AutoWidgetUtils","onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ",needShowFlag,GlobalInfos.naviRoadBitmapNext);
                        }
                    }
                }
            }
            else
            {
                // Outside navigation and cruise, no lane image is drawn.
                GlobalInfos.swapNaviRoadBitmap();
                Logger2.info("AutoWidgetUtils","onLaneInfoShow(). isInNavi={?}, isInCruise={?}",
                        AutoWidgetManager.getInstance().isInNavi(), AutoWidgetManager.getInstance().isInCruise());
            }
          }
          else
          {
              // From 620 on, the slots are left alone here.
              boolean reportVar2 = AutoVersion.isAtLeast(620);

              if(!reportVar2)
              {
                  GlobalInfos.swapNaviRoadBitmap();
              }
              Logger2.info("AutoWidgetUtils","onLaneInfoShow(). isNaviOnBg={?}",WidgetLifeCycleManager.getInstance().isStopped());

          }
        }
      });
    }
  }

  /**
   * Android rotates clockwise for positive angles, so 360 − orientationDegree turns the image
   * counter-clockwise by orientationDegree; for example, 90 becomes a 270° turn. A null or
   * recycled bitmap is returned unchanged.
   */
  public static Bitmap rotateBitmap(Bitmap bmp, int orientationDegree) {
    Matrix matrix = new Matrix();
    matrix.postScale(1, 1);
    matrix.postRotate(360 - orientationDegree);
    if(bmp != null && !bmp.isRecycled())
    {
      return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
    Logger2.info("AutoWidgetUtils","rotateBitmap bmp={?} || bmp.isRecycled={?})",bmp,bmp == null ? "null bmp" : bmp.isRecycled());
    return bmp;
  }

  public static void sendCarDirectionBroadcast(final Context context) {
    // setPackage limits delivery to receivers in the package returned by getPackageName2.
    final Intent widgetUpdateIntent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAR_DIRECTION");
    widgetUpdateIntent.setPackage(JNIContext.getInstance().getPackageName2());
    context.sendBroadcast(widgetUpdateIntent);
  }

  /**
   * Scales uniformly by the smaller of the two ratios so the whole image fits, then centres it on
   * a new ARGB_8888 bitmap of exactly the requested size.
   */
  public static Bitmap scaleBitmapToFit(Bitmap bitmap, double newWidth, double newHeight)
  {
    float fWidth = (float) bitmap.getWidth();
    float fHeight = (float) bitmap.getHeight();

    Matrix matrix = new Matrix();

    float scaleWidth = ((float) newWidth) / fWidth;
    float scaleHeight = ((float) newHeight) / fHeight;

    float scaleFit;
    if (scaleWidth > scaleHeight) {
      scaleFit = scaleHeight;
    } else {
        scaleFit = scaleWidth;
    }

    matrix.postScale(scaleFit, scaleFit);
    Bitmap imgBitmapTemp = Bitmap.createBitmap(bitmap, 0, 0, (int) fWidth, (int) fHeight, matrix, true);
    Bitmap imgBitmapFinal = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(imgBitmapFinal);
    // Example: 400×200 into 300×300 gives ratios 0.75 and 1.5, so 0.75 is used and the image
    // becomes 300×150; top is (300 − 150) / 2 = 75 and left is 0.
    float top = (int) (newHeight - fHeight * scaleFit) / 2.0f;
    float left = (int) (newWidth - fWidth * scaleFit) / 2.0f;
    canvas.drawBitmap(imgBitmapTemp, left, top, null);
    canvas.save();
    canvas.restore();

    return imgBitmapFinal;
  }
}
