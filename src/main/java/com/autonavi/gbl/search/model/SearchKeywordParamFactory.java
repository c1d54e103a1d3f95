/*
 * Wraps a native factory object through a raw pointer that it either owns or only borrows, and
 * delete releases it at most once. The static createKeywordSearchParamS needs no instance: it
 * passes 0 as the native self pointer and returns a SearchKeywordParam built by native code.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

public class SearchKeywordParamFactory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SearchKeywordParamFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SearchKeywordParamFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return (swigCPtr == 0);
  }

  // Warning object is unusable after this call.
  public synchronized void delete() {
    // Clearing swigCMemOwn before destroyNativeObj and zeroing swigCPtr afterwards turn repeated
    // delete calls into no-ops. A borrowed pointer (cMemoryOwn false) is only forgotten, never
    // destroyed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SearchKeywordParamFactory() {
    this(createNativeObj(), true);
  }

  private static native long createNativeObj();

  private static native  void destroyNativeObj( long cPtr);

  /**
   * 创建关键字搜索参数
   * @param cdd 用户位置
   * @param keywords 查询的关键字
   * @param city 搜索范围的城市
   * @param category 种类编码
   * @param center 中心点坐标
   * @param dataType 数据类型
   * @return 关键字搜索参数
   */
  public static SearchKeywordParam createKeywordSearchParamS( Coord2DDouble cdd, String keywords, String city, String category, String center, String dataType) {
    return createKeywordSearchParam(0, cdd, keywords,city,category,center,dataType);
  }

  private static native SearchKeywordParam createKeywordSearchParam( long self, Coord2DDouble loc, String keywords, String city, String category, String center, String dataType);

}
