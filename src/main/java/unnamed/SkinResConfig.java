package unnamed;

import com.autonavi.skin.ResBean;

/** The skin resources a skin adapter gives its view: the day/night background pair. */
public class SkinResConfig {
    public ResBean resBean;
}
