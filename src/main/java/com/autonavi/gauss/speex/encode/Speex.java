package com.autonavi.gauss.speex.encode;

import android.content.Context;

import unnamed.SoLoader;

public class Speex {
    private static final int DEFAULT_COMPRESSION = 5;

    /**
     * Loads the "speex" library while the object is being built, so the native methods below can
     * be called only once an instance exists.
     */
    public Speex(Context context) {
        SoLoader.load(context,"speex");
    }
    /**
     * init and destroy both pass the same compression level, 5, so open and close always agree.
     */
    public void init(){
        open(DEFAULT_COMPRESSION);
    }
    public void destroy(){
        close(DEFAULT_COMPRESSION);
    }


    /**
     * Get the compressed data
     *
     * @param lin Array that containing input data
     * @param offset Offset to start read in the input data
     * @param encoded Array to write encoded data in
     * @param size Size to encode
     */
    public native int encode(short lin[], int offset, byte encoded[], int size);

    /**
     * Get the uncompressed data
     *
     * @param encoded Array that containing compressed data
     * @param lin Array to write decoded data in
     * @param size Size to decode
     */
    public native int decode(byte encoded[], short lin[], int size);

    /**
     * @param compression Degree of compression
     */
    public native int open(int compression);

    /**
     * @param compression Degree of compression
     */
    public native int close(int compression);
}
