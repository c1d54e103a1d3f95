package unnamed;

/**
 * Entity of table "AD_PROVINCE": one province with its level, adcode, centre and pinyin.
 */
public class AdProvince {
    public Long id;
    public String provName;
    public Integer provLevel;
    public Integer provAdcode;
    public String provX;
    public String provY;
    public String provPinyin;
    public String provInitial;

    public AdProvince() {
    }

    public AdProvince(Long id) {
        this.id = id;
    }

    public AdProvince(Long id, String provName, Integer provLevel, Integer provAdcode, String provX, String provY, String provPinyin, String provInitial) {
        this.id = id;
        this.provName = provName;
        this.provLevel = provLevel;
        this.provAdcode = provAdcode;
        this.provX = provX;
        this.provY = provY;
        this.provPinyin = provPinyin;
        this.provInitial = provInitial;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public Integer getProvLevel() {
        return provLevel;
    }

    public void setProvLevel(Integer provLevel) {
        this.provLevel = provLevel;
    }

    public Integer getProvAdcode() {
        return provAdcode;
    }

    public void setProvAdcode(Integer provAdcode) {
        this.provAdcode = provAdcode;
    }

    public String getProvX() {
        return provX;
    }

    public void setProvX(String provX) {
        this.provX = provX;
    }

    public String getProvY() {
        return provY;
    }

    public void setProvY(String provY) {
        this.provY = provY;
    }

    public String getProvPinyin() {
        return provPinyin;
    }

    public void setProvPinyin(String provPinyin) {
        this.provPinyin = provPinyin;
    }

    public String getProvInitial() {
        return provInitial;
    }

    public void setProvInitial(String provInitial) {
        this.provInitial = provInitial;
    }
}
