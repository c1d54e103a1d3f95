/*
 * Wraps two ways of signalling audio focus: sending a plain broadcast with an action the caller
 * chooses, or asking the system AudioManager directly. The system pair shares one AudioManager
 * held in a static field. Whichever of requestFocusSystem or abandomFocusSystem runs first fetches
 * it, and the other reuses it. Both system methods return without acting on a null context or
 * below API 8.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

public class AudioUtil
{
     /**
      * 需要焦点时调用
      * @param actionName: 广播Action名称
      */
     public static void requestFocusBroadcast(Context context, String actionName)
     {
          // The intent carries only the action, with no extras and no target package.
          Intent intent = new Intent(actionName);
          context.sendBroadcast(intent);
     }
     
     /**
      * 需要焦点时调用并等待，目前总是返回false
      * @param actionName:     广播Action名称
      * @param waitActionName: 等待的Action名称
      */
     public static boolean requestFocusBroadcastAndWait(Context context, String actionName, String waitActionName)
     {
          // Sends nothing and ignores both actions, so callers always get false.
          return false;
     }
     
     /**
      * 使用后调用
      * @param actionName: 广播Action名称
      */
     public static void abandomFocusBroadcast(Context context, String actionName)
     {
          Intent intent = new Intent(actionName);
          context.sendBroadcast(intent);
     }
     
     /**
      * Filled on first use by either system method and never reset afterwards.
      */
     private static AudioManager mAudioManager = null;
     /**
      * 需要焦点时调用
      * @param streamType: AudioManager stream类型
      * @param durationHint: 焦点持续类型，值为AUDIOFOCUS_GAIN_TRANSIENT/AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
      * @return为1代表成功的获取焦点
      * 
      */
     @TargetApi(Build.VERSION_CODES.FROYO)
     public static int requestFocusSystem(Context context, AudioManager.OnAudioFocusChangeListener l, int streamType, int durationHint)
     {
          if (null == context)
          {
               // 0 matches AUDIOFOCUS_REQUEST_FAILED, the same value returned by each early exit
               // below.
               return 0;
          }
          if (!hasFroyo())
          {
               return 0;
          }
          int requestFocus = 0;
          if (mAudioManager == null)
          {
               mAudioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
          }
          if (null == mAudioManager)
          {
               return 0;
          }
          
          // Only the two transient hints reach the system. Any other hint, such as
          // AUDIOFOCUS_GAIN, skips the request and reports AUDIOFOCUS_REQUEST_GRANTED, so no focus
          // is actually requested for it.
          switch (durationHint)
          {
               case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
               case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    requestFocus = mAudioManager.requestAudioFocus(l, streamType, durationHint);
                    break;
               default:
                    requestFocus = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    break;
          }
          return requestFocus;
     }
     
     /**
      * 使用后调用
      * @param l: 要释放焦点的监听器
      */
     @TargetApi(Build.VERSION_CODES.FROYO)
     public static void abandomFocusSystem(Context context, AudioManager.OnAudioFocusChangeListener l)
     {
          if (null == context)
          {
               return;
          }
          if (!hasFroyo())
          {
               return;
          }
          if (mAudioManager == null)
          {
               mAudioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
          }
          if (null == mAudioManager)
          {
               return;
          }
          // A null listener leaves focus untouched, since abandonAudioFocus is keyed by listener.
          if (null != l)
          {
               mAudioManager.abandonAudioFocus(l);
          }
     }
     
      /**
       * 判断操作系统是否大于等于v2.2
       */
     private static boolean hasFroyo()
     {
          return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
     }
     
}
