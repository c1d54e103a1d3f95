/*
 * Extends the HTTP request with download settings: an output path, a progress interval, range
 * support and whether callbacks are held. It only stores these values for other code to read.
 */
package com.autonavi.common.filedownload;

import com.autonavi.core.network.inter.request.HttpRequest;

public class DownloadRequest extends HttpRequest {
  public static final long DEFAULT_PROGRESS_INTERVAL = 1000L;
  
  private boolean mNeedHoldCallback;
  
  /**
   * Starts at 1000, the same value as DEFAULT_PROGRESS_INTERVAL, and setProgressInterval replaces
   * it without any range check.
   */
  private long mProgressInterval = 1000L;
  
  /**
   * Public, so it can be changed directly as well as through setOutputPath.
   */
  public String mOutputPath;
  
  private boolean mSupportRange;
  
  /**
   * Hold-callback starts true here, while range support stays false by field default.
   */
  public DownloadRequest(String outputPath) {
    this.mOutputPath = outputPath;
    this.mNeedHoldCallback = true;
  }
  
  public String getOutputPath() {
    return this.mOutputPath;
  }
  
  public long getProgressInterval() {
    return this.mProgressInterval;
  }
  
  public boolean isNeedHoldCallback() {
    return this.mNeedHoldCallback;
  }
  
  public boolean isSupportRange() {
    return this.mSupportRange;
  }
  
  public void setNeedHoldCallback(boolean needHoldCallback) {
    this.mNeedHoldCallback = needHoldCallback;
  }
  
  public void setOutputPath(String outputPath) {
    this.mOutputPath = outputPath;
  }
  
  public void setProgressInterval(long progressInterval) {
    this.mProgressInterval = progressInterval;
  }
  
  public void setSupportRange(boolean supportRange) {
    this.mSupportRange = supportRange;
  }
}
