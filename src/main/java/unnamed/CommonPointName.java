package unnamed;

import com.autonavi.amapauto.R;

/**
 * The common names a favourite is saved under when it is the user's home or company: the texts
 * of R.string.home and R.string.company, which the favourites store looks home and company up by.
 */
public final class CommonPointName {
    public static final String HOME = AppContextHolder.getContext().getString(R.string.home);
    public static final String COMPANY = AppContextHolder.getContext().getString(R.string.company);

    private CommonPointName() {
    }
}
