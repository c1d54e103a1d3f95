package com.autonavi.gbl.guide.observer;

/**
 * 引导资源读取: hands the guide engine the resource (icon, sound...) of a type and index.
 */
public interface IGuideResReader {
    byte[] readByType(int type, int index);
}
