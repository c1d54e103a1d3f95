/*
 * Describes a charging plug with a numeric voltage and speed type, plus text for the voltage and
 * the brand.
 */
package com.autonavi.gbl.search.model;

/**
 * 充电桩相关信息
 *
 */
public class DeepChargePlugsInfo {

    // 充电桩额定电压
    public int vol;
    // 充电桩类型
    public int speed_type;
    // 额定电压描述
    public String vol_type;
    // 品牌描述
    public String brand_desc;

    /**
     * The numbers start at 0 and the texts at "", so a default object has no null fields.
     */
    public DeepChargePlugsInfo() {
        vol = 0;
        speed_type = 0;
        vol_type = "";
        brand_desc = "";
    }

    public DeepChargePlugsInfo(int vol, int speed_type, String vol_type, String brand_desc) {
        this.vol = vol;
        this.speed_type = speed_type;
        this.vol_type = vol_type;
        this.brand_desc = brand_desc;
    }
}
