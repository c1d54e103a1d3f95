package unnamed;

/**
 * Entity of table "AD_CITY": one city with its province, adcode, centre and pinyin.
 */
public class AdCity {
    public Long id;
    public String belongedProvince;
    public String pinyinIndex;
    public String cityX;
    public String cityY;
    public String cityName;
    public String cityLevel;
    public String postcode;
    public Integer cityAdcode;
    public String initial;
    public String pinyin;
    public String pinyin2;

    public AdCity() {
    }

    public AdCity(Long id) {
        this.id = id;
    }

    public AdCity(Long id, String belongedProvince, String pinyinIndex, String cityX, String cityY, String cityName, String cityLevel, String postcode, Integer cityAdcode, String initial, String pinyin, String pinyin2) {
        this.id = id;
        this.belongedProvince = belongedProvince;
        this.pinyinIndex = pinyinIndex;
        this.cityX = cityX;
        this.cityY = cityY;
        this.cityName = cityName;
        this.cityLevel = cityLevel;
        this.postcode = postcode;
        this.cityAdcode = cityAdcode;
        this.initial = initial;
        this.pinyin = pinyin;
        this.pinyin2 = pinyin2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBelongedProvince() {
        return belongedProvince;
    }

    public void setBelongedProvince(String belongedProvince) {
        this.belongedProvince = belongedProvince;
    }

    public String getPinyinIndex() {
        return pinyinIndex;
    }

    public void setPinyinIndex(String pinyinIndex) {
        this.pinyinIndex = pinyinIndex;
    }

    public String getCityX() {
        return cityX;
    }

    public void setCityX(String cityX) {
        this.cityX = cityX;
    }

    public String getCityY() {
        return cityY;
    }

    public void setCityY(String cityY) {
        this.cityY = cityY;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(String cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public Integer getCityAdcode() {
        return cityAdcode;
    }

    public void setCityAdcode(Integer cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin2() {
        return pinyin2;
    }

    public void setPinyin2(String pinyin2) {
        this.pinyin2 = pinyin2;
    }
}
