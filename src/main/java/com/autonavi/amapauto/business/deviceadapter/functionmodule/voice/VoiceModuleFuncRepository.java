/*
 * Supplies the voice module's adapter functions as static arrays gathered into FUNC_GROUP: a
 * factory for a player object, an audio focus handler, and three implementations of
 * IAudioAttributeFunc that choose playback attributes. Each entry implements one
 * VoiceModuleFuncGroup interface, and code that reads these arrays decides which entry is used.
 * Every attribute implementation returns the caller's attributes unchanged below API 21, where
 * AudioAttributes does not exist.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.voice;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncRepository;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;

import unnamed.h7;
import unnamed.k7;

public class VoiceModuleFuncRepository extends BaseModuleFuncRepository {
    // 获取本地声音播报器功能
    public static final IAdapterFuncInterface[] GET_WAV_PLAYER_FUNCS = new IAdapterFuncInterface[]{
            new VoiceModuleFuncGroup.IGetWavPlayerFunc() {
                // A new h7 is built on each call, so two callers never receive the same instance.
                @Override
                public k7 getWavPlayer() {
                    return new h7();
                }
            }
    };

    // 声控请求焦点功能
    public static final IAdapterFuncInterface[] AUDIO_REQUEST_FOCUS_FUNC = new IAdapterFuncInterface[]{
            new VoiceModuleFuncGroup.IAudioFocusFunc() {
                // Reports AUDIOFOCUS_REQUEST_GRANTED for every streamType and durationHint without
                // contacting AudioManager, so callers always see the request succeed.
                @Override
                public int requestFocus(int streamType, int durationHint) {
                    // 如有需要可自己调用系统接口，进行焦点请求或焦点释放的动作
                    return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                }

                // Does nothing, which matches requestFocus never having taken focus from the
                // system.
                @Override
                public void abandomFocus() {
                    // 如有需要可自己调用系统接口，进行焦点的释放
                }
            }
    };

    // 声控播报属性功能
    public static final IAdapterFuncInterface[] AUDIO_GET_ATTRIBUTE = new IAdapterFuncInterface[]{
            new VoiceModuleFuncGroup.IAudioAttributeFunc() {
                // Ignores streamType and the incoming attributes, and marks every stream as
                // navigation guidance with music content.
                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes currentAudioAttributes) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // 导航播报的AudioAttributes
                        return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                    }
                    return currentAudioAttributes;
                }
            },
            new VoiceModuleFuncGroup.IAudioAttributeFunc() {
                // Same usage as the first implementation; only the content type differs, speech
                // instead of music.
                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes currentAudioAttributes) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        AudioAttributes.Builder builder = new AudioAttributes.Builder();
                        builder.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE);
                        builder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
                        return builder.build();
                    }
                    return currentAudioAttributes;
                }
            },
            new VoiceModuleFuncGroup.IAudioAttributeFunc() {
                // Only STREAM_RING becomes a notification sound; any other stream, for example
                // STREAM_MUSIC, gets navigation guidance with speech content.
                @Override
                public AudioAttributes getCustomAudioAttribute(int streamType, AudioAttributes currentAudioAttributes) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // 区分播报类型，分别处理播报属性
                        return streamType == AudioManager.STREAM_RING
                                ? new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                                : new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                    }
                    return currentAudioAttributes;
                }
            }
    };

    // 功能方法仓储桶
    public static final IAdapterFuncInterface[][] FUNC_GROUP = new IAdapterFuncInterface[][]{
            GET_WAV_PLAYER_FUNCS,
            AUDIO_REQUEST_FOCUS_FUNC,
            AUDIO_GET_ATTRIBUTE
    };
}
