package com.autonavi.gbl.map.glinterface;

import android.graphics.Rect;

/**
 * How the engine draws a junction's vector enlargement: the area it covers and its colour, and
 * the widths and colours of the borders, lines and arrow; day or night look.
 */
public class GLCrossVectorAttr {
    public int m_CenterX;
    public int m_CenterY;
    public Rect m_RectMax;
    public Rect m_RectMin;
    public int m_Angle;
    public Rect m_AreaRect;
    public int m_AreaColor;
    public int m_ImportBorderWidth;
    public int m_ImportBorderColor;
    public int m_UnImportBorderWidth;
    public int m_UnImportBorderColor;
    public int m_ArrowBorderWidth;
    public int m_ArrowBorderColor;
    public int m_ImportLineWidth;
    public int m_ImportLineColor;
    public int m_UnImportLineWidth;
    public int m_UnImportLineColor;
    public int m_DashLineWidth;
    public int m_DashLineColor;
    public int m_ArrowLineWidth;
    public int m_ArrowLineColor;
    public boolean m_isDayMode;
}
