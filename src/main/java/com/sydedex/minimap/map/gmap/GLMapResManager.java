/*
 * Picks map style and texture resource files from the map view's current time of day, map mode,
 * mode state and auto style, then hands their bytes to the view's glMapEngine. Style and icon
 * bytes come from the MapTilsCacheAndResManager singleton. If that manager reports the file can be
 * updated and the server address is not empty, a StylesIconsUpdate is started with an
 * UpdateMapViewRunnable, which asks the view to reload after a delay. Texture setters take a flag:
 * true calls setInternaltexture at once, false wraps the same calls in a Runnable passed to
 * mGLMapView.queueEvent. getIconName and getBigIconName derive their names from getStyleName, so
 * the icon choice follows the style choice.
 */
package com.sydedex.minimap.map.gmap;

import android.content.Context;
import android.text.TextUtils;

import com.sydedex.minimap.map.gmap.GLMapView.MapViewAutoStyle;
import com.sydedex.minimap.map.gmap.GLMapView.MapViewMode;
import com.sydedex.minimap.map.gmap.GLMapView.MapViewModeState;
import com.sydedex.minimap.map.gmap.GLMapView.MapViewTime;
import com.sydedex.minimap.map.gmap.MapTilsCacheAndResManager.RetStyleIconsFile;

/**
 * Manager Style and icons resource
 *
 */
public class GLMapResManager {
	/**
	 * Bundled resource file names; setScenicTexture reads the scenic icon name, and getStyleName
	 * returns the styleName constants for every case except normal mode in car navigation or with
	 * no special mode state.
	 */
	private	static final	String iconName1  = "icons_1_7_1450274641.data";
	private	static final	String iconName2  = "icons_2_7_1450274641.data";
	private	static final	String iconName3  = "icons_3_7_1444880372.data";
	private	static final	String iconName4  = "icons_4_6_1437480571.data";
	private	static final	String iconName5  = "icons_5_7_1444896446.data";
	private	static final	String iconScenicName  = "search_scenic_icon.data"; //景区图标
	/**
	 * These names split on underscore into four parts, for example style_1_7_1452512615.data gives
	 * style, 1, 7 and 1452512615.data, so getIconName returns null for them.
	 */
	private	static final	String styleName1  = "style_1_7_1452512615.data";   //步行
	private	static final	String styleName2  = "style_2_7_1451293267.data";
	private	static final	String styleName3  = "style_3_7_1445827513.data";
	private	static final	String styleName4  = "style_4_7_1452512579.data";   //导航卫星地图
	private	static final	String styleName5  = "style_5_7_1451293284.data";
	private	static final	String styleName6  = "style_6_7_1446431931.data";   //公交2d
	/**
	 * Holds the same file name as styleName6, so a PREVIEW_BUS state in normal mode resolves to
	 * the same file by day or by night.
	 */
	private	static final	String styleName7  = "style_6_7_1446431931.data";
	private	static final	String styleName8  = "style_8_7_1446431962.data";   //汽车路径规划
	private	static final	String styleName9  = "style_9_7_1446431991.data";   //公交路径规划
	private	static final	String styleName50  = "style_50_7_1445670996.data";
	private	static final	String iconName50   = "icons_50_7_1444880375.data";
	/**
	 * Passed as the format argument of every setStyleData call made in setStyle.
	 */
	private static final    int AM_DATA_FORMAT_TYPE_GZIP = 1;
	public static final int AM_STYLEDATA_INDOOR = 0x1;
	private static final int AM_STYLE_DATA_TYPE_BASE_MAP = 0;
	public static final String STYLE_NAME_PREFIX = "style_3_7_";
	/**
	 * Texture ids passed as the type argument of setInternaltexture; setIcon also maps four of
	 * them to another id used only for the update reload.
	 */
	public static final  int TEXTURE_ICON                   	= 0;
	public static final  int TEXTURE_BACKGROUND             	= 1;
	public static final  int TEXTURE_ROADARROW              	= 2;
	public static final  int TEXTURE_ROADROUND              	= 3;
	public static final  int TEXTURE_TMC_RED                	= 4;
	public static final  int TEXTURE_TMC_YELLOW             	= 5;
	public static final  int TEXTURE_TMC_GREEN              	= 6;
	public static final  int TEXTURE_TMC_BLACK              	= 7;
	public static final  int TEXTURE_RAILWAY                	= 8;
	public static final  int TEXTURE_TIANQIAO               	= 9;
	public static final  int TEXTURE_CHANGDUAN              	= 10;

	public static final  int TEXTURE_BIG_ICON               	= 20;
	public static final  int TEXTURE_SCENIC_SEARCH_ICON		    = 22;
	public static final int TEXTURE_TMC_GRAY = 18;
	public static final int TEXTURE_INDOORICON = 31;
	public static final int TEXTURE_TOP_COVER = 41;
	public static final int TEXTURE_POLYGON_ICON = 42;//扩展图标

	public static final int TEXTURE_WATER_LINE = 49;
	
	/**
	 * getAutoStyleName returns the first entry that contains autostyle_<channel>_<style>_<number>;
	 * getStyleName only asks for numbers 1, 2, 4 and 5, each present here for default and
	 * gaoliang.
	 */
	private static String[] autoStyleName = new String[]{
		"autostyle_001_default_1_8_1464665389.data",
		"autostyle_001_default_2_8_1464665389.data",
		"autostyle_001_default_4_8_1464665389.data",
		"autostyle_001_default_5_8_1464665389.data",
		"autostyle_001_gaoliang_1_8_1468378244.data",
		"autostyle_001_gaoliang_2_8_1464665389.data",
		"autostyle_001_gaoliang_4_8_1464665389.data",
		"autostyle_001_gaoliang_5_8_1464665389.data",
	};
	
	/**
	 * getIconName can only match the first four entries, because it builds names with 1 or 2 in
	 * the fourth field; index 4 is reached only through getBigIconName, and index 0 gives the
	 * prefix that getBigIconName tests.
	 */
	private static String[] autoIconsName = new String[]{
		"autoicons_001_default_1_8_1459996212.data",
		"autoicons_001_default_2_8_1459996212.data",
		"autoicons_001_gaoliang_1_8_1459996212.data",
		"autoicons_001_gaoliang_2_8_1459996212.data",
		"autoicons_001_default_4_8_1458573709.data",
	};
	
	/**
	 * Source of every mode, time and style query and owner of the engine that receives the bytes.
	 */
	private GLMapView mGLMapView = null;
	private Context mContext = null;
	
	/**
	 * Starts true but is overwritten by getBigIconName on each setBigIconsData call before being
	 * read there.
	 */
	public boolean isBigIcon = true;
	
	/**
	 * Constructor
	 */
	public GLMapResManager(GLMapView mapView){
		this.mGLMapView = mapView;
		// mapView must be non-null here, because getContext is called on it right away.
		this.mContext = mapView.getContext();
	}

	/**
	 * Loads the given style data into the map engine and checks for an update of the style file
	 */
	public void setStyle(String styleName, int styleDataType){
		if (null != mGLMapView && !TextUtils.isEmpty(styleName)){
			int type = 0 ;
			// Maps style data type 0 to 1 and type 1 to 4 for the reload id; any other type leaves
			// 0.
			switch (styleDataType) {
				case 0: type = TEXTURE_BACKGROUND; break;
				case 1: type = TEXTURE_TMC_RED; break;
				default: break;
			}
			RetStyleIconsFile fileInfo = new RetStyleIconsFile();
			String url = mGLMapView.getMapSvrAddress();
			// fileInfo is handed to getStyleData and then read for fullName, which decides whether
			// an update check runs.
			byte[] styleData = MapTilsCacheAndResManager.getInstance(mContext).getStyleData(styleName, fileInfo);
			if( MapTilsCacheAndResManager.getInstance(mContext).canUpate(fileInfo.fullName) && !TextUtils.isEmpty(url) ){
				// The update is started before the cached bytes are applied, and its runnable
				// later calls reloadMapStyleIcons with the mapped id.
				new StylesIconsUpdate(mContext, fileInfo, new UpdateMapViewRunnable(type)).start(url+"/ws/mps/vmap?");
			}
			// The bytes loaded above are applied now, with the original styleDataType rather than
			// the mapped id.
			mGLMapView.glMapEngine.setStyleData(styleData, styleDataType,AM_DATA_FORMAT_TYPE_GZIP);
		}
	}
	
	/**
	 * Setting Style Style
	 */
	public void setStyleData(){
		// Applies the name from getStyleName as type 0; if that name is empty, setStyle does
		// nothing.
		setStyle(getStyleName(), 0);
	}

	public void setIndoorStyleData(){
	}

	/**
	 * icons资源数据文件
	 * @param infileerset true: set the texture directly, false: queue it to the GL thread
	 */
	public void setIcon(boolean infileerset,String iconName,final int type ){
		int texturetype = 0 ;
		if( null == mGLMapView || TextUtils.isEmpty(iconName) ){
			return ;
		}
		// Maps 0 to 2, 20 to 3, 42 to 6 and 31 to 5; other types leave 0. The mapped value only
		// feeds the reload runnable, while setInternaltexture below still gets the original type.
		switch (type) {
		case TEXTURE_ICON:  				texturetype = TEXTURE_ROADARROW; break;
		case TEXTURE_BIG_ICON: 				texturetype = TEXTURE_ROADROUND; break;
		case TEXTURE_POLYGON_ICON:  		texturetype = TEXTURE_TMC_GREEN; break;
		case TEXTURE_INDOORICON:  			texturetype = TEXTURE_TMC_YELLOW; break;
		default: break;
		}
		RetStyleIconsFile fileInfo = new RetStyleIconsFile();
		String url = mGLMapView.getMapSvrAddress();
		byte[] iconsData = null;
		// Polygon icons are read through getPolyIconFilePath, and all other types through
		// getIconsData, each filling fileInfo for the update check.
		if(type==TEXTURE_POLYGON_ICON){
			iconsData = MapTilsCacheAndResManager.getInstance(mContext).getPolyIconFilePath(iconName,fileInfo);
		}else{
			iconsData = MapTilsCacheAndResManager.getInstance(mContext).getIconsData(iconName, fileInfo);
		}
		if( MapTilsCacheAndResManager.getInstance(mContext).canUpate(fileInfo.fullName) && !TextUtils.isEmpty(url) ){
			new StylesIconsUpdate(mContext, fileInfo, new UpdateMapViewRunnable(texturetype)).start(url+"/ws/mps/vmap?");
		}
		// True applies the texture on the calling thread; false copies the array reference into a
		// final local so the queued Runnable can use it.
		if( infileerset ){
			mGLMapView.glMapEngine.setInternaltexture(iconsData, type);
		}else{
			final byte[] iconsDataRun = iconsData ;
			mGLMapView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLMapView.glMapEngine.setInternaltexture(iconsDataRun, type);
				}
			});
		}
	}

	public void setIconsData(boolean infileerset) {
		// getIconName may return null or an empty string, in which case setIcon returns before
		// loading anything.
		setIcon(infileerset, getIconName(), TEXTURE_ICON);
	}

	public void setBigIconsData(boolean infileerset){
		// Computed before the test because getBigIconName is what sets isBigIcon; skipping it
		// would leave the flag from the last call.
		String bigIconName = getBigIconName(getIconName());
		if(isBigIcon) {
			setIcon(infileerset, bigIconName, TEXTURE_BIG_ICON);
		}
	}

	public void setIndoorIconsData(boolean infileerset) {
	}
	
	/**
	 * 获取大图图标包
	 */
	private String getBigIconName(String iconName) {
		String bigIconName = null;	
		// getFilePreName(autoIconsName[0]) yields autoicons_001_default_1_8, so only that day
		// default icon name selects autoIconsName[4]; any other name, or null, clears isBigIcon
		// and returns null.
		boolean isBigName = iconName != null && iconName.contains(getFilePreName(autoIconsName[0]));
		isBigIcon = isBigName;
		if(isBigName) {
			bigIconName = autoIconsName[4];
		}
		return bigIconName;
	}

	/**
	 * 添加路况颜色图
	 * @param infileerset true: set the textures directly, false: queue them to the GL thread
	 */
	public void setTrafficTexture(boolean infileerset) {
		byte[] iconsDataG = null;
		byte[] iconsDataR = null;
		byte[] iconsDataY = null;
		byte[] iconsDataB = null;
		byte[] iconsDataGray = null;
		//纹理切换
		if(mGLMapView.getMapModeState() == MapViewModeState.NAVI_CAR){
			if(mGLMapView.getMapInTime() != MapViewTime.NIGHT){
				if(mGLMapView.getAutoStyle()==MapViewAutoStyle.GAOLIANG){
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_l_h.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_l_h.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_l_h.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_l_h.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_l_h.data");
				}else{
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_l.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_l.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_l.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_l.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_l.data");
				}
			}else{
				if(mGLMapView.getAutoStyle()==MapViewAutoStyle.GAOLIANG){
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_n_l_h.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_n_l_h.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_n_l_h.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_n_l_h.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_n_l_h.data");
				}else{
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_n_l.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_n_l.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_n_l.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_n_l.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_n_l.data");
				}
			}
		}else{
			if(mGLMapView.getMapInTime() == MapViewTime.NIGHT){
				if(mGLMapView.getAutoStyle()==MapViewAutoStyle.GAOLIANG){
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_n_h.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_n_h.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_n_h.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_n_h.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_n_h.data");
				}else{
					iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_n.data");
					iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_n.data");
					iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_n.data");
					iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_n.data");
					iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_n.data");
				}
			}else{
				if(mGLMapView.getAutoStyle()==MapViewAutoStyle.GAOLIANG){
					// Example: not navigating, daytime, default auto style and isTrafficLight
					// false gives tgl.data, trl.data, tyl.data, tbl.data and tnl.data.
					if(mGLMapView.isTrafficLight()){
						iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_l_h.data");
						iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_l_h.data");
						iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_l_h.data");
						iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_l_h.data");
						iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_l_h.data");
					}else{
						iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_h.data");
						iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_h.data");
						iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_h.data");
						iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_h.data");
						iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_h.data");
					}
				}else{
					if(mGLMapView.isTrafficLight()){
						iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl_l.data");
						iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl_l.data");
						iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl_l.data");
						iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl_l.data");
						iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl_l.data");
					}else{
						iconsDataG = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tgl.data");
						iconsDataR = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("trl.data");
						iconsDataY = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tyl.data");
						iconsDataB = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tbl.data");
						iconsDataGray = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("tnl.data");
					}
				}
			}
		}

		// All five traffic textures are set in one pass, either directly or in a single queued
		// Runnable, so one call never leaves a mix of old and new colour sets.
		if( infileerset ){
			mGLMapView.glMapEngine.setInternaltexture(iconsDataG, TEXTURE_TMC_GREEN);
			mGLMapView.glMapEngine.setInternaltexture(iconsDataR, TEXTURE_TMC_RED);
			mGLMapView.glMapEngine.setInternaltexture(iconsDataY, TEXTURE_TMC_YELLOW);
			mGLMapView.glMapEngine.setInternaltexture(iconsDataB, TEXTURE_TMC_BLACK);
			mGLMapView.glMapEngine.setInternaltexture(iconsDataGray, TEXTURE_TMC_GRAY);
		}else{
			final byte[] tmciconsDataGRun = iconsDataG ;
			final byte[] tmciconsDataRRun = iconsDataR ;
			final byte[] tmciconsDataYRun = iconsDataY ;
			final byte[] tmciconsDataBRun = iconsDataB ;
			final byte[] tmciconsDataGrayRun = iconsDataGray ;
			mGLMapView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLMapView.glMapEngine.setInternaltexture(tmciconsDataGRun, TEXTURE_TMC_GREEN);
					mGLMapView.glMapEngine.setInternaltexture(tmciconsDataRRun, TEXTURE_TMC_RED);
					mGLMapView.glMapEngine.setInternaltexture(tmciconsDataYRun, TEXTURE_TMC_YELLOW);
					mGLMapView.glMapEngine.setInternaltexture(tmciconsDataBRun, TEXTURE_TMC_BLACK);
					mGLMapView.glMapEngine.setInternaltexture(tmciconsDataGrayRun, TEXTURE_TMC_GRAY);
				}
			});
		}
	}

	public void setBkTexture(boolean infileerset) {
		byte[] iconsData = null;
		byte[] skyData =null;
		// Any time other than NIGHT, not only DAY, uses the day tile and the day sky.
		if(mGLMapView.getMapInTime() != MapViewTime.NIGHT){
			iconsData = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("bktile.data");
			skyData = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("3d_sky_day.dat");
		}else{
			iconsData = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("bktile_n.data");
			skyData = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("3d_sky_night.dat");
		}
		if( infileerset ){
			mGLMapView.glMapEngine.setInternaltexture(iconsData, TEXTURE_BACKGROUND);
			mGLMapView.glMapEngine.setInternaltexture(skyData, TEXTURE_TOP_COVER);
		}else{
			final byte[] bkiconsData = iconsData;
			final byte[] skyDataRun = skyData;
			mGLMapView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLMapView.glMapEngine.setInternaltexture(bkiconsData, TEXTURE_BACKGROUND);
					mGLMapView.glMapEngine.setInternaltexture(skyDataRun, TEXTURE_TOP_COVER);
				}
			});
		}
	}
	public void setOtherMapTexture(boolean infileerset) {
		byte[] roadArrow  = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("roadarrow.data");
		byte[] roundIcon = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("lineround.data");
		byte[] railWayLine = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("dash.data");
		byte[] faDash = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("dash_tq.data");
		byte[] changduanDash = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("dash_cd.data");
		byte[] waterline = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData("waterline.data");
		// Called before the six textures below are set, and with the same flag.
		setPolygonIconsData(infileerset);
		if( infileerset ){
			mGLMapView.glMapEngine.setInternaltexture(roadArrow,  TEXTURE_ROADARROW);
			mGLMapView.glMapEngine.setInternaltexture(roundIcon, TEXTURE_ROADROUND);
			mGLMapView.glMapEngine.setInternaltexture(railWayLine, TEXTURE_RAILWAY);
			mGLMapView.glMapEngine.setInternaltexture(faDash, TEXTURE_TIANQIAO);
			mGLMapView.glMapEngine.setInternaltexture(changduanDash, TEXTURE_CHANGDUAN);
			mGLMapView.glMapEngine.setInternaltexture(waterline, TEXTURE_WATER_LINE);
		}else{
			final byte[] roadArrowrun = roadArrow ;
			final byte[] roundIconrun = roundIcon ;
			final byte[] omtDatarun = railWayLine ;
			final byte[] omtTianqiaorun = faDash ;
			final byte[] omtChangduanrun = changduanDash ;
			final byte[] omtWaterLinerun = waterline;

			mGLMapView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLMapView.glMapEngine.setInternaltexture(roadArrowrun,  TEXTURE_ROADARROW);
					mGLMapView.glMapEngine.setInternaltexture(roundIconrun, TEXTURE_ROADROUND);
					mGLMapView.glMapEngine.setInternaltexture(omtDatarun, TEXTURE_RAILWAY);
					mGLMapView.glMapEngine.setInternaltexture(omtTianqiaorun, TEXTURE_TIANQIAO);
					mGLMapView.glMapEngine.setInternaltexture(omtChangduanrun, TEXTURE_CHANGDUAN);
					mGLMapView.glMapEngine.setInternaltexture(omtWaterLinerun, TEXTURE_WATER_LINE);
				}
			});
		}
	}

	public void setPolygonIconsData(boolean infileerset){
	}

	public void setScenicTexture(boolean infileerset) {
		// Already final, so the queued Runnable can capture it without a copy.
		final byte[] scenicIcon = MapTilsCacheAndResManager.getInstance(mContext).getOtherResData(iconScenicName);
		if( infileerset ){
			mGLMapView.glMapEngine.setInternaltexture(scenicIcon, TEXTURE_SCENIC_SEARCH_ICON);
		}else{
			mGLMapView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLMapView.glMapEngine.setInternaltexture(scenicIcon, TEXTURE_SCENIC_SEARCH_ICON);
				}
			});
		}
	}

	/**
	 * Based on the current encironment set up the corresponding to the style, for example: general2d style
	 */
	public String getStyleName() {
		String styleName = "";
		// Without a view, this returns an empty name, and setStyle ignores empty names.
		if (null == mGLMapView) {
			return styleName;
		}
		MapViewTime mapViewTime = mGLMapView.getMapInTime();
		MapViewMode mapViewMode = mGLMapView.getMapMode();
		MapViewModeState mapViewModeState = mGLMapView.getMapModeState();
		// A time other than DAY or NIGHT, or a mode other than the three tested, leaves the empty
		// name.
		if (MapViewTime.DAY == mapViewTime){	//Daytime style
			if (MapViewMode.NORAML == mapViewMode){
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					// Normal-mode car navigation uses auto style number 4 by day and 5 by night,
					// and the other normal-mode states without their own file use 1 and 2; these
					// return straight away and may be empty if no entry matches.
					return getAutoStyleName(4);
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName6;
				}else if(MapViewModeState.PREVIEW_CAR == mapViewModeState){
					styleName = styleName8;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName1;
				}else {
					return getAutoStyleName(1);
				}
			}else if (MapViewMode.SATELLITE == mapViewMode){	//Satellite style
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					styleName = styleName4;
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName6;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName1;
				}else {
					styleName = styleName3;
				}
			}else if (MapViewMode.BUS == mapViewMode){	//Bus style
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					styleName = styleName4;
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName6;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName1;
				}else {
					styleName = styleName6;
				}
			}
		}else if (MapViewTime.NIGHT == mapViewTime){	//night style
			if (MapViewMode.NORAML == mapViewMode){
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					return getAutoStyleName(5);
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName7;
				}else if(MapViewModeState.PREVIEW_CAR == mapViewModeState){
					styleName = styleName8;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName2;
				}else {
					return getAutoStyleName(2);
				}
			}else if (MapViewMode.SATELLITE == mapViewMode){	//Satellite style
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					styleName = styleName5;
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName6;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName2;
				}else {
					styleName = styleName3;
				}
			}else if (MapViewMode.BUS == mapViewMode){	//Bus style
				if (MapViewModeState.NAVI_CAR == mapViewModeState){
					styleName = styleName5;
				}else if(MapViewModeState.PREVIEW_BUS == mapViewModeState){
					styleName = styleName7;
				}else if(MapViewModeState.NAVI_BUS == mapViewModeState){
					styleName = styleName9;
				}else if(MapViewModeState.NAVI_FOOT == mapViewModeState){
					styleName = styleName2;
				}else {
					styleName = styleName6;
				}
			}
		}
		// Either one of the styleName constants or the empty string set at the start.
		return styleName;
	}

	/**
	 * Obtain the corresponding icons package name based on the current map style
	 */
	public String getIconName() {
		// Example: autostyle_001_gaoliang_4_8_1464665389.data splits into six parts, and by day
		// this builds autoicons_001_gaoliang_1_8, which matches autoIconsName[2].
		String[] strs = getStyleName().split("_");
		if(strs.length >= 5){
			String name = "autoicons_"+strs[1]+"_"+strs[2]+"_"+(mGLMapView.getMapInTime()==MapViewTime.NIGHT?"2":"1")+"_"+strs[4];
			for(int i=0;i<autoIconsName.length;i++){
				if(autoIconsName[i].contains(name)){
					return autoIconsName[i];
				}
			}
			// An auto-style name with no matching icon set gives the empty string, while names
			// with fewer than five parts, such as the styleName constants or an empty name, give
			// null below.
			return "";
		}else{
			return null;
		}
	}
	
	/**
	 * Based on the current encironment set up the corresponding to the style, for example: general2d style
	 */
	private String getAutoStyleName(int styleNum) {
		// Example: with channel 001 and an auto style whose lower-cased text is default, number 1
		// builds autostyle_001_default_1, which matches autoStyleName[0].
		String name = "autostyle_"+mGLMapView.getAutoChannel()+"_"+mGLMapView.getAutoStyle().toString().toLowerCase()+"_"+styleNum;
		for(int i=0;i<autoStyleName.length;i++){
			if(autoStyleName[i].contains(name)){
				return autoStyleName[i];
			}
		}
		return "";
	}
	
	/**
	 * 获取文件名称前缀
	 */
	private String getFilePreName(String filename) {
		String pre = null;
		if(filename != null) {
			String[] names = filename.split("_");
			// More than five parts keeps the first five, for example autoicons_001_default_1_8;
			// three to five parts keep the first three; fewer than three, or a null name, give
			// null.
			if(names.length >= 3) {
				if(names.length > 5){
					pre =names [0] + "_" + names[1] + "_" + names[2] + "_" + names[3] + "_" + names[4];
				}else{
					pre =names [0] + "_" + names[1] + "_" + names[2];
				}
			}
		}
		return pre;
	};
	/**
	 * Holds the id mapped in setStyle or setIcon and is handed to StylesIconsUpdate as its
	 * completion action.
	 */
	class UpdateMapViewRunnable implements Runnable{
		int type = 0;
		public UpdateMapViewRunnable(int type){
			this.type = type;
		}
		@Override
		public void run() {
			// Waits 3000 milliseconds through mGLMapView.postDelayed, then reloads with the stored
			// id only if the view field is still set.
			mGLMapView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if( null != mGLMapView){
						mGLMapView.reloadMapStyleIcons(type);
					}
				}
			}, 3000);	//3秒后看一下
		}
	}
}
