package com.autonavi.gbl.alc.inter;

/**
 * Network that ALC uses to upload its log files; the engine drives the upload.
 */
public interface IALCNetwork {
}
