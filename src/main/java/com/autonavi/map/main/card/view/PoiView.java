/*
 * Shows a map point as one of three cards: a compact preview with a title and a move-map button, a
 * loading preview with a spinning icon, or a full card in the top container with name, address,
 * distance and favorite, nearby, go and close controls. updatePoi starts the flow, and loadingMode
 * decides whether the point goes straight to the full card or to a preview first; a click on
 * either compact card switches to the full card. A reverse lookup fills in the point's name and
 * address. Online it has an 8 s overall timeout and adds an offline lookup after 2 s. An ETA
 * request fills in the route distance, falling back to straight-line distance after 2 s. Every
 * timer task and lookup answer carries the stateId or etaStateId current when it began and is
 * dropped once that value has changed, so a new point or close silences late results.
 */
package com.autonavi.map.main.card.view;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.map.main.util.EtaRequest;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import unnamed.AddressFormatter;
import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.BasePoiCard;
import unnamed.ComponentManager;
import unnamed.CountdownTimer;
import unnamed.DistanceFormatter;
import unnamed.FavoriteBLManager;
import unnamed.FavoriteNameFormatter;
import unnamed.MapViewContract;
import unnamed.SkinManager;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;

/**
 * The three card roots are inflated lazily and kept in fields; releaseViews nulls them, so the
 * next ensureDeepInfoView, ensurePreviewView or showLoadingPreview call inflates fresh views.
 */
public final class PoiView extends BasePoiCard implements View.OnLayoutChangeListener{

	private TextView firstInfoText;
	private TextView secondInfoText;
	private SkinImageView coverView;
	private ImageView defaultIcon;
	private SkinImageView divingLineView;
	private SkinImageView searchBgView;
	private SkinImageView collectionBgView;
	private SkinFontTextView searchText;
	private SkinFontTextView likeText;
	private SkinFontTextView likedText;
	private SkinTextView nearbyText;
	private View collectionView;
	private View lookupView;
	private TextView addressDetailsText;
	private TextView addressText;
	private TextView distanceText;
	private View deepInfoView;
	private View previewView;
	private TextView previewTitleView;
	private View loadingPreviewView;
	private View moveMapView;
	
	private Animation loadingAnimation;
	private ImageView loadingIconView;
	private View loadingView;
	
	/**
	 * Set by updatePoi once a point is present and cleared by close; while set, isShowing reports
	 * true, and a lookup result may fill in the straight-line distance.
	 */
	private boolean active = false;
	public PoiView(AutoMapPoi poi, AutoNodeFragment fragment, MapViewContract<?> poiCardContext, BasePoiCard.CardListener pioCardListener) {
		super(poi, fragment, poiCardContext, pioCardListener);
		// loadingMode comes from the base class: true selects the full card and false the preview
		// path in updatePoi, the timeouts and the callbacks. A new view starts on the preview
		// path.
		loadingMode = false;
	}

	View.OnClickListener loadingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			hideLoadingPreview();
			// Switches to the full card with placeholder text and sets loadingMode. The lookup
			// that reverseMission already started keeps running, and when it answers or times out
			// it now shows the full card instead of a preview.
			showReverseLoading();
			mapPage.getMapManager().getMapView().setMapMode(3, true, false);
			StatisticsLogger2.log("P00001", "B098");
			requestEta();
		}
	};
	
	View.OnClickListener previewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(view.getVisibility() == View.VISIBLE) {
				hidePreview();
				// true clears the old distance text, which the ETA request below or its 2 s
				// fallback then fills.
				showDefaultCard(true);
				mapPage.getMapManager().getMapView().setMapMode(3, true, false);
				StatisticsLogger2.log("P00001", "B098");
				requestEta();
			}
		}
	};

	/**
	 * Generation token, set to the current time whenever updatePoi takes a new point and to -1 by
	 * close. Timer tasks and AutoMapPoiCallback copy it when they start and act only if it still
	 * matches, so answers for an earlier point are ignored.
	 */
	long stateId = -1;
	/**
	 * Id of the 8 s overall lookup timeout; -1 after close.
	 */
	private int loadInfoTimeoutId = -1;
	private CountdownTimer.CountdownListener loadInfoTimeoutMission = new CountdownTimer.CountdownListener() {
		@Override
		public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
			Logger.logDebug("[mainmap].PoiView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", loadInfoTimeoutId, missionId, stateId, task.stateId);
			// Both must match: each schedule call overwrites the id field, and each new point
			// overwrites stateId, so only the latest mission for the current point acts.
			if(loadInfoTimeoutId == missionId && task.stateId == stateId) {
				// Gives up on the pending lookup and shows the card chosen by loadingMode with
				// whatever fields the point already has; showDefaultCard(false) also fills in a
				// straight-line distance if none is shown.
				poiSearcher.cancel();
				if(loadingMode) {
					showDefaultCard(false);
				}else {
					showPreview();
				}
			}
		}
	};

	private int previewReverseMissionId = -1;
	/**
	 * Fires 500 ms after a preview-path updatePoi and starts the reverse lookup for the current
	 * point.
	 */
	private CountdownTimer.CountdownListener reverseMission = new CountdownTimer.CountdownListener() {
		@Override
		public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent ReverseMission mPreviewReverseMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", previewReverseMissionId, missionId, stateId, task.stateId);
			if(previewReverseMissionId == missionId && task.stateId == stateId) {
				reverseGeocode(task.stateId, poi);
			}
		}
	};

	private int previewShowMissionId = -1;
	/**
	 * Fires at 1000 ms, 500 ms after the lookup began. Success cancels this mission, so it only
	 * sees a reverse state of 0 (no answer yet), which gets the spinning loading preview, or 2
	 * (failed), which gets the plain preview.
	 */
	private CountdownTimer.CountdownListener showMission = new CountdownTimer.CountdownListener() {
		@Override
		public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent ShowMission mPreviewShowMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", previewShowMissionId, missionId, stateId, task.stateId);
			if(previewShowMissionId == missionId && task.stateId == stateId) {
				if(poi.getReverseState() == 0) {
					showLoadingPreview();
				} else {
					showPreview();
				}
			}
		}
	};

	private int reverseTimeoutMissionId = -1;

	/**
	 * Fires 2 s into an online lookup that has not answered yet. It starts an offline lookup for
	 * the POI in the task payload alongside the online one, and the first answer for the current
	 * stateId cancels the remaining timers.
	 */
	private CountdownTimer.CountdownListener reverseTimeoutMission = new CountdownTimer.CountdownListener() {
		@Override
		public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent ReverseTimeoutMission mReverseTimeoutMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", reverseTimeoutMissionId, missionId, stateId, task.stateId);
			if(reverseTimeoutMissionId == missionId && task.stateId == stateId) {
				poiSearcher.reverseGeocodeOffline((POI) task.payload, new AutoMapPoiCallback(false, task.stateId));
			}
		}
	};



	/*****************ETA 超时******************************/


	long etaStateId = -1;
	/**
	 * Latest ETA request; cancelEta cancels it, and AutoEtaCallback drops any answer once it
	 * reports cancelled.
	 */
	private Callback.Cancelable etaTask = null;
	private int etaTimeoutMissionId = -1;

	private CountdownTimer.CountdownListener etaTimeoutMission = new CountdownTimer.CountdownListener() {
		@Override
		public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent mETATimeoutMission mETATimeoutMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", etaTimeoutMissionId, missionId, etaStateId, task.stateId);
			// After 2 s without an answer, the request is cancelled so a late answer is dropped,
			// and the straight-line distance is shown instead.
			if(etaTimeoutMissionId == missionId && task.stateId == etaStateId) {
				cancelEta();
				updateDistance(computeDistance());
			}
		}
	};
	/*****************ETA 超时******************************/

	@Override
	public void releaseViews() {
		// Hides and detaches each card, then nulls its root field so it is rebuilt on next use.
		super.releaseViews();
		if(previewView != null) {
			previewView.setVisibility(View.INVISIBLE);
			if(moveMapView != null) {
				moveMapView.setOnClickListener(null);
			}
			previewView = null;
		}
		
		if(deepInfoView != null) {
			// The full card lives in the shared top container, so it is removed from that
			// container and the container is hidden too.
			ConstraintLayout topView = mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
			if(topView != null) {
				topView.setVisibility(View.INVISIBLE);
				topView.removeView(deepInfoView);
			}
			deepInfoView.setVisibility(View.INVISIBLE);
			deepInfoView = null;
		}
		
		if(loadingPreviewView != null) {
			loadingPreviewView.setVisibility(View.INVISIBLE);
			loadingPreviewView = null;
		}
	}

	@Override
	public void updatePoi(AutoMapPoi poiInfo) {
		super.updatePoi(poiInfo);
		// The base class stores the point; if that leaves poi null, nothing else happens.
		if(poi == null) {
			return;
		}
		active = true;
		// Full-card path: a resolved point (reverse state 1) is shown at once, otherwise
		// placeholders show while a lookup runs. The ETA request starts in both cases.
		if(loadingMode) {
			if(poi.getReverseState() == 1) {
				// Each new point gets a fresh timestamp, which invalidates timers and callbacks
				// still running for the previous one.
				stateId = System.currentTimeMillis();
				showDefaultCard(true);
			} else {
				showReverseLoading();
				stateId = System.currentTimeMillis();
				reverseGeocode(stateId, poi);
			}
			requestEta();
		} else {
			// Preview path: a resolved point shows its preview at once; otherwise nothing appears
			// until the two timers below fire.
			if(poi.getReverseState() == 1) {
				stateId = System.currentTimeMillis();
				showPreview();
			} else {
				stateId = System.currentTimeMillis();
				// One task, stamped with this stateId, drives both missions: the lookup starts at
				// 500 ms and the card choice is made at 1000 ms. A lookup that answers within
				// those 500 ms shows the plain preview and never the spinner.
				CountdownTimer.CountdownTask reverseTimeTask = new CountdownTimer.CountdownTask(3);
				reverseTimeTask.stateId = stateId;
				previewReverseMissionId = CountdownTimer.getInstance().schedule(reverseTimeTask, 500,reverseMission);
				previewShowMissionId = CountdownTimer.getInstance().schedule(reverseTimeTask, 1000,showMission);
			}
		}
	}

	@Override
	public boolean isShowing() {
		// Counts as showing while a point is active, while any card is visible, or while the 8 s
		// lookup timeout is still pending.
		if(active) {
			return true;
		}
		if(previewView != null && previewView.getVisibility() == View.VISIBLE) {
			return true;
		}
		
		if(loadingPreviewView != null && loadingPreviewView.getVisibility() == View.VISIBLE) {
			return true;
		}
		
		if(deepInfoView != null && deepInfoView.getVisibility() == View.VISIBLE) {
			return true;
		}
		
		if(CountdownTimer.getInstance().isPending(loadInfoTimeoutId)) {
			return true;
		}
		return false;
	}



	@Override
	public void close() {
		Logger.logDebug("[mainmap].PoiView", "close poiView stateId = {?}", stateId);
		// Cancels the searcher, the ETA request and all five timers, setting each id and stateId
		// to -1 so already queued tasks and callbacks fail their match. It then hides every card
		// before the base class closes.
		active = false;
		poiSearcher.cancel();
		cancelEta();
		CountdownTimer.getInstance().cancel(etaTimeoutMissionId);
		etaTimeoutMissionId = -1;
		CountdownTimer.getInstance().cancel(loadInfoTimeoutId);
		loadInfoTimeoutId = -1;
		CountdownTimer.getInstance().cancel(reverseTimeoutMissionId);
		reverseTimeoutMissionId = -1;
		CountdownTimer.getInstance().cancel(previewShowMissionId);
		previewShowMissionId = -1;
		CountdownTimer.getInstance().cancel(previewReverseMissionId);
		previewReverseMissionId = -1;
		stateId = -1;
		loadingMode = false;
		hideDefaultCard();
		clearDeepInfoAnimation();
		hidePreview();
		hideLoadingPreview();
		super.close();
	}
	@Override
	public void onDeactivate() {
		if(loadingMode) {
			// Only on the full-card path: the click listeners set map mode 3, and leaving the page
			// sets mode 2 unless the mode is 0.
			if(0 != mapPage.getMapManager().getMapView().mapMode) {
				mapPage.getMapManager().getMapView().setMapMode(2, true, true);
			}
		}
		super.onDeactivate();
	}
	
	private void hideLoadingPreview() {
		Logger.logDebug("[mainmap].PoiView", "loading preview close stateId = {?}", stateId);
		// loadingIconView is assigned together with loadingPreviewView, so this check covers it
		// too.
		if(loadingPreviewView != null) {
			loadingIconView.clearAnimation();
			loadingIconView.setVisibility(View.INVISIBLE);
			loadingPreviewView.setEnabled(false);
			loadingPreviewView.setVisibility(View.INVISIBLE);
			
			if(loadingView != null) {
				loadingView.clearAnimation();
				loadingView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showLoadingPreview() {
		Logger.logDebug("[mainmap].PoiView", "loading preview show stateId = {?}", stateId);
		// Inflates the loading card into the shared load container on first use and reuses it
		// afterwards.
		if(loadingPreviewView == null) {
			ConstraintLayout parentView = mapPage.getContentView().findViewById(R.id.ct_poi_card_load);
			parentView.setVisibility(View.VISIBLE);
			
			LayoutInflater inflater =  LayoutInflater.from(fragment.getFragmentContainer().getContext());
			loadingView = inflater.inflate(R.layout.layout_poi_preview_loading_index, parentView, false);
			parentView.addView(loadingView);
			
			loadingPreviewView = loadingView.findViewById(R.id.cl_poi_preview_loading);
			
			// This local shadows the moveMapView field, which keeps pointing at the preview card's
			// button; the loading card's button gets loadingClickListener here once.
			View moveMapView = loadingView.findViewById(R.id.cc_move_map);
			moveMapView.setOnClickListener(loadingClickListener);
			loadingIconView = loadingView.findViewById(R.id.siv_loading_small);
			
			loadingAnimation = AnimationUtils.loadAnimation(fragment.getFragmentContainer().getContext(), R.anim.auto_map_poi_loading);
			// A linear interpolator keeps the spinner turning at constant speed.
			loadingAnimation.setInterpolator(new LinearInterpolator());
		}
		loadingPreviewView.setEnabled(true);
		loadingPreviewView.setVisibility(View.VISIBLE);
		// The animation restarts each time the card is shown; hideLoadingPreview clears it.
		loadingIconView.startAnimation(loadingAnimation);
	}
	
	private void ensurePreviewView() {
		// Without a content view, no preview is built and showPreview skips its update.
		if(previewView == null && mapPage.getContentView() != null) {
			ConstraintLayout parentView = mapPage.getContentView().findViewById(R.id.ct_poi_card_load);
			parentView.setVisibility(View.VISIBLE);
			
			LayoutInflater inflater =  LayoutInflater.from(fragment.getFragmentContainer().getContext());
			View view = inflater.inflate(R.layout.layout_poi_preview_index, parentView, false);
			parentView.addView(view);
			
			previewTitleView = view.findViewById(R.id.stv_text_title);
			previewView = view.findViewById(R.id.cl_poi_preview);
			
			moveMapView = view.findViewById(R.id.cc_move_map);
			moveMapView.setOnClickListener(previewClickListener);
		}
	}

	private void showPreview() {
		// Hides the loading preview first, so the two compact cards never show together.
		hideLoadingPreview();
		
		ensurePreviewView();
		
		Logger.logDebug("[mainmap].PoiView", "preview show stateId = {?}", stateId);
		if(previewTitleView != null && previewView != null) {
			previewTitleView.setEnabled(true);
			previewTitleView.setVisibility(View.VISIBLE);
			previewView.setVisibility(View.VISIBLE);
			if(moveMapView != null) {
				moveMapView.setOnClickListener(previewClickListener);
			}
			
			// The title is the address. An empty address gets the default name, layout types 2 and
			// 4 show the address raw, and other layouts pass it through AddressFormatter.
			if(TextUtils.isEmpty(poi.getAddr())) {
				previewTitleView.setText(AppContextHolder2.appContext.getString(R.string.poicard_default_name));
			} else {
				if (AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 2 || AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 4) {
					previewTitleView.setText(poi.getAddr());
				} else {
					previewTitleView.setText(AddressFormatter.format(poi.getAddr()));
				} 
			}
		}
	}

	private void hidePreview() {
		Logger.logDebug("[mainmap].PoiView", "preview close stateId = {?}", stateId);
		if(previewView != null) {
			// previewTitleView is assigned together with previewView in ensurePreviewView, so this
			// check covers both.
			previewTitleView.setEnabled(false);
			previewTitleView.setVisibility(View.INVISIBLE);
			previewView.setVisibility(View.INVISIBLE);
			if(moveMapView != null) {
				// With the listener removed, the hidden card's button no longer switches to the
				// full card.
				moveMapView.setOnClickListener(null);
			}
		}
	}
	
	private void showLoadingDetail() {
		// Fills the full card with placeholders while the lookup runs: the save label is reset to
		// unsaved, the skin manager releases the icon, and the loading address and default name
		// texts are set.
		ensureDeepInfoView();
		updateSaveState(false);
		SkinManager.getInstance().release(defaultIcon);
		addressDetailsText.setText(AppContextHolder2.appContext.getString(R.string.poicard_loading_addr));
		addressText.setText(AppContextHolder2.appContext.getString(R.string.poicard_default_name));
	}
	
	private void showReverseLoading() {
		// Marks the full-card path, so the lookup result and the timeouts show the full card
		// instead of a preview.
		loadingMode = true;
		showLoadingDetail();
		hideLoadingPreview();
		hidePreview();
		// The distance stays blank until the ETA answer, its timeout or a lookup result fills it.
		distanceText.setText("");
		ConstraintLayout topView = mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
		showInContainer(topView, deepInfoView);
	}
	
	private void clearDeepInfoAnimation () {
		// The check also guards defaultIcon, which is assigned along with deepInfoView. Hiding the
		// card here means callers that want it visible must show it again.
		if(deepInfoView != null) {
			defaultIcon.clearAnimation();
			hideDefaultCard();
		}
	}

	private void ensureDeepInfoView() {
		// Inflates the full card once into the top container. It stays hidden until
		// showInContainer displays it, and its buttons are wired to the base class listeners.
		if(deepInfoView == null) {
			ConstraintLayout parentView = mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
			parentView.setVisibility(View.VISIBLE);
			LayoutInflater inflater =  LayoutInflater.from(fragment.getFragmentContainer().getContext());
			deepInfoView = inflater.inflate(R.layout.layout_poi_deep_info_index, parentView, false);
			deepInfoView.setClickable(true);
			
			parentView.addView(deepInfoView);
			
			attachToContainer(parentView, deepInfoView.getId());
			
			deepInfoView.setVisibility(View.INVISIBLE);
			
			firstInfoText = deepInfoView.findViewById(R.id.stv_text1);
			secondInfoText = deepInfoView.findViewById(R.id.stv_text2);
			collectionView = deepInfoView.findViewById(R.id.cbw_collection);
			collectionView.setOnClickListener(favoriteClickListener);
			lookupView =  deepInfoView.findViewById(R.id.cbw_lookuptheperiphery);
			lookupView.setOnClickListener(nearbyClickListener);
			deepInfoView.findViewById(R.id.cbm_go).setOnClickListener(goClickListener);
			deepInfoView.findViewById(R.id.sftv_close).setOnClickListener(closeClickListener);
			
			defaultIcon = deepInfoView.findViewById(R.id.siv_auto_poicard_ic_default);
			distanceText = deepInfoView.findViewById(R.id.stv_text_distance);
			// This card never shows the type, opening-time or car rows.
			deepInfoView.findViewById(R.id.stv_text_type).setVisibility(View.GONE);
			addressDetailsText = deepInfoView.findViewById(R.id.stv_text_addressdetails);
			deepInfoView.findViewById(R.id.stv_text_opentime).setVisibility(View.GONE);
			// The layout listener is removed from any earlier address view before the field is
			// replaced, so a released card no longer calls onLayoutChange.
			if(addressText != null) {
				addressText.removeOnLayoutChangeListener(this);
			}

			addressText = deepInfoView.findViewById(R.id.stv_text_address);
			addressText.setOnClickListener(addressClickListener);
			coverView = deepInfoView.findViewById(R.id.siv_cover);
			coverView.setVisibility(View.GONE);
			deepInfoView.findViewById(R.id.stv_text_car).setVisibility(View.GONE);
			// The alternate button views are looked up only for layout type 1; hasDeepInfoViews
			// guards every later use of them.
			if(AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
				searchBgView = deepInfoView.findViewById(R.id.siv_search_bg);
				searchText = deepInfoView.findViewById(R.id.sftv_search);
				collectionBgView = deepInfoView.findViewById(R.id.siv_collection_bg);
				likeText = deepInfoView.findViewById(R.id.sftv_like);
				likedText = deepInfoView.findViewById(R.id.sftv_liked);
				nearbyText = deepInfoView.findViewById(R.id.stv_text_nearby);
				divingLineView = deepInfoView.findViewById(R.id.siv_diving_line);
			}
			// Layout types 2 and 4 never show the cover; for other layouts, onLayoutChange decides
			// from where the address text sits.
			if (AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 2 || AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 4) {
				coverView.setVisibility(View.GONE);
			} else {
				addressText.addOnLayoutChangeListener(this);
			}
			// Runs while the freshly inflated card is still hidden, before its first layout pass.
			applyVolvoMargin();
			updateDeepInfoVisibility();
		}
	}
	
	private void showDefaultCard(boolean isSearchSuccess) {
		Logger.logDebug("[mainmap].PoiView", "default show stateId = {?}", stateId);
		ensureDeepInfoView();
		
		// The compact cards and the placeholder state are cleared before the full card is shown.
		hideLoadingPreview();
		hidePreview();
		clearDeepInfoAnimation();
		
		// true clears the old text, which the ETA result at the end of this method, a new ETA
		// request or its fallback refills. false keeps any distance already shown and computes a
		// straight-line one only when the text is blank.
		if(isSearchSuccess) {
			distanceText.setText("");
		} else {
			if(TextUtils.isEmpty(distanceText.getText().toString())) {
				updateDistance(computeDistance());
			}
		}
		// Sets loadingMode, so later results for this point keep the full card.
		loadingMode = true;
		ConstraintLayout topView = mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
		showInContainer(topView, deepInfoView);
		FavoriteBLManager.getInstance();
		// A saved favorite supplies its own display name and address in place of the point's.
		boolean isFavorite = FavoriteBLManager.isFavorite(poi);
		updateSaveState(isFavorite);
		FavoriteBLManager.getInstance();
		FavoritePOI favoritePOI = FavoriteBLManager.getFavoritePoi(poi);
		String name = "";
		if (isFavorite) {
			name = FavoriteNameFormatter.getDisplayName(favoritePOI);
		} else {
			name = poi.getName();
		}
		
		if(TextUtils.isEmpty(name)) {
			addressText.setText(AppContextHolder2.appContext.getString(R.string.poicard_default_name));
		} else {
			addressText.setText(name);
		}
		
		String addr = "";
		if (isFavorite && favoritePOI != null) {
			addr = favoritePOI.getAddr();
		} else {
			addr = poi.getAddr();
		}
		if(TextUtils.isEmpty(addr)) {
			addressDetailsText.setText(AppContextHolder2.appContext.getString(R.string.poicard_default_addr));
		}else {
			addressDetailsText.setText(addr);
		}
		// An ETA result already stored on the point overrides whatever distance text was set
		// above.
		if(poi.getETAResult() != null) {
			updateDistance(poi.getETAResult().getDistance());
		}
	}

	private void hideDefaultCard() {
		Logger.logDebug("[mainmap].PoiView", "default close stateId = {?}", stateId);
		// Hides the whole top container as well as the card.
		if(deepInfoView != null) {
			ConstraintLayout topView = mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
			topView.setVisibility(View.INVISIBLE);
			deepInfoView.setVisibility(View.INVISIBLE);
		}
	}

	public void updateDistance(int distence) {
		// Does nothing before the full card is inflated; DistanceFormatter turns the value into
		// display text.
		if(distanceText != null) {
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(DistanceFormatter.format(distence));
		}
	}


	private void updateSaveState(boolean isSave) {
		// firstInfoText is assigned in ensureDeepInfoView, so the full card must already be
		// inflated when this runs, including when it is reached from refreshFavoriteState.
		if(isSave) {
			this.firstInfoText.setText(AppContextHolder2.appContext.getString(R.string.auto_poicard_saved));
		} else {
			this.firstInfoText.setText(AppContextHolder2.appContext.getString(R.string.auto_poicard_save));
		}

		// In the alternate button layout, the liked and like labels are swapped to match the saved
		// state.
		if (isVolvoEnabled() && hasDeepInfoViews()) {
			if(isSave) {
				likedText.setVisibility(View.VISIBLE);
				likeText.setVisibility(View.GONE);
			} else {
				likedText.setVisibility(View.GONE);
				likeText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void refreshFavoriteState() {
		super.refreshFavoriteState();
		// Re-applies the save label from the point's saved flag.
		this.updateSaveState(this.poi.getIsSave());
	}

	@Override
	public void destroy() {
		super.destroy();
		// close runs after the base destroy, cancelling the timers and hiding the cards.
		this.close();
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only for layouts other than 2 and 4, and only when the bounds actually changed, the
		// cover shows if the address text starts above the cover's bottom edge. A cover not yet
		// laid out has a bottom of 0 or less, so the auto_dimen2_166 size stands in. Example:
		// cover bottom 120 and address top 90 gives 90 < 120, so the cover is visible; an address
		// top of 130 hides it.
		if (AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 2 || AppConfig2.ConfigHolder.getInstance().screenConfig.layoutType == 4) {
			coverView.setVisibility(View.GONE);
		} else {
			if (left!=oldLeft || top!=oldTop || right!=oldRight || bottom!=oldBottom) {
				int limitVal = coverView.getBottom();
				int value = limitVal;
				if (limitVal <= 0) {
					value = AppContextHolder.getDimenPx(R.dimen.auto_dimen2_166);
				}
				
				Logger.logDebug("[mainmap].PoiView", "onLayoutChange w:{?}, h:{?} top:{?} limitVal :{?} text :{?}", (right-left), bottom-top, addressText.getTop(), value, coverView.getBottom());
				if (addressText.getTop()<value) {
					coverView.setVisibility(View.VISIBLE);
				}else {
					coverView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Online, this schedules the 8 s overall timeout, sends the online lookup, and sets up the 2 s
	 * mission that adds an offline lookup; offline, only the offline lookup runs. Both kinds
	 * answer through AutoMapPoiCallback under the given generation.
	 */
	private void reverseGeocode(long stateId,POI poi) {
		if(poi == null) {
			return;
		}
		if (!TextUtils.isEmpty(poi.getName())) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent reversePoi name = {?}", poi.getName());
		}

		boolean isNetwork = AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext);
		Logger.logDebug("[mainmap].PoiView", "PoiCardComponent reversePoi  isNetworkConnected :{?}", isNetwork);
		if(isNetwork) {
			// The same task, stamped with stateId, serves both timeout missions.
			CountdownTimer.CountdownTask loadInfoTimeTask = new CountdownTimer.CountdownTask(3);
			loadInfoTimeTask.stateId = stateId;
			loadInfoTimeoutId = CountdownTimer.getInstance().schedule(loadInfoTimeTask, 8000, loadInfoTimeoutMission);
			poiSearcher.reverseGeocodePoi(poi, new AutoMapPoiCallback(true, stateId));
			
			// reverseTimeoutMission reads this payload as the POI for its offline lookup.
			loadInfoTimeTask.payload = this.poi;
			reverseTimeoutMissionId = CountdownTimer.getInstance().reschedule(this.reverseTimeoutMissionId,loadInfoTimeTask, 2000,reverseTimeoutMission);
		} else {
			poiSearcher.reverseGeocodeOffline(poi, new AutoMapPoiCallback(false, stateId));
		}
	}

	/**
	 * Receives one lookup's answer for the generation it was created with; the online flag decides
	 * whether an error earns an offline retry.
	 */
	public class AutoMapPoiCallback implements Callback<POI> {
		/**
		 * Counts the offline retries made after an online error: at most one, and reset to 0 when
		 * the second error gives up.
		 */
		int retryCount = 0;
		boolean online = false;
		long stateId;

		public AutoMapPoiCallback(boolean onLine, long stateId) {
			this.online = onLine;
			this.stateId = stateId;
		}

		@Override
		public void callback(final POI dstPOI) {
			// An answer for an earlier point, or any answer after close set stateId to -1, is
			// ignored.
			if(stateId != PoiView.this.stateId) {
				return;
			}

			// All lookup and preview timers are cancelled, so none of them fires after the result
			// is applied.
			CountdownTimer.getInstance().cancel(PoiView.this.loadInfoTimeoutId);
			CountdownTimer.getInstance().cancel(PoiView.this.reverseTimeoutMissionId);
			CountdownTimer.getInstance().cancel(PoiView.this.previewShowMissionId);
			CountdownTimer.getInstance().cancel(PoiView.this.previewReverseMissionId);

			// Name, address, type and entrances are copied onto the current point, which is then
			// marked resolved (reverse state 1).
			PoiView.this.poi.setName(dstPOI.getName());
			PoiView.this.poi.setAddr(dstPOI.getAddr());
			PoiView.this.poi.setType(dstPOI.getType());
			PoiView.this.poi.setEntranceList(dstPOI.getEntranceList());

			PoiView.this.poi.setReverseState(1);
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent reversePoi getDepinfo name = {?}, addr = {?}, isOnline = {?}", dstPOI.getName(), dstPOI.getAddr(),online);
			// Listener notification and view changes are posted to the UI thread.
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(listener != null) {
						listener.onPoiUpdated(poi);
					}
					if(loadingMode) {
						showDefaultCard(true);
					} else {
						showPreview();
					}
					// With no ETA result and no pending ETA timeout, the straight-line distance
					// fills in; while the timeout is pending, the ETA answer or the timeout sets
					// the distance.
					if(active && PoiView.this.poi.getETAResult() == null) {
						if( !CountdownTimer.getInstance().isPending(etaTimeoutMissionId)) {
							updateDistance(computeDistance());
						}
					}
				}
			});
		}

		@Override
		public void error(Throwable throwable, boolean b) {
			// Stale answers are ignored here as in callback.
			if(stateId != PoiView.this.stateId) {
				return;
			}
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent reversePoi error isOnline = {?}", online);
			// The preview timers stay scheduled; when showMission fires, it sees reverse state 2
			// and shows the plain preview.
			CountdownTimer.getInstance().cancel(PoiView.this.loadInfoTimeoutId);
			CountdownTimer.getInstance().cancel(PoiView.this.reverseTimeoutMissionId);

			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An online failure first retries offline with this same callback, whose
					// online flag stays true. If that retry also fails, the point is marked failed
					// (reverse state 2) and shown as it is. Trace: online error moves retryCount
					// from 0 to 1 and sends the offline request; offline error finds retryCount at
					// 1, resets it to 0 and gives up.
					if(online) {
						if(retryCount <= 0) {
							retryCount = retryCount + 1;
							poiSearcher.reverseGeocodeOffline(poi, AutoMapPoiCallback.this);
						} else {
							retryCount = 0;
							poi.setReverseState(2);
							if(!loadingMode) {
								showPreview();
							} else {
								showDefaultCard(false);
								// 此处需要处理eta请求失败或eta不在超时范围内
								// 此时距离显示为直达距离
								if(poi.getETAResult() == null) {
									updateDistance(computeDistance());
								}
							}
						}
					} else {
						// A lookup that started offline gets no retry.
						poi.setReverseState(2);
						if(loadingMode) {
							showDefaultCard(false);
						} else {
							showPreview();
						}
					}
				}
			});
		}

	};

	private int computeDistance() {
		// Straight-line distance from the latest location to the point; used wherever no ETA
		// result is available.
		GeoPoint locationPoint = mapPage.getMapManager().getLocationManager().getLatestPosition();
		return DistanceFormatter.getDistance(poi.getPoint(),locationPoint);
	}

	private void cancelEta() {
		// etaTask stays set, so AutoEtaCallback can still call isCancelled on it and drop the
		// answer.
		if(etaTask != null) {
			etaTask.cancel();
		}
	}

	/**
	 * 请求当前位置到POI的ETA距离，无网络时直接显示直达距离
	 */
	private void requestEta() {
		GeoPoint startPoint = mapPage.getMapManager().getLocationManager().getLatestPosition();
		if(AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
			Logger.logDebug("[mainmap].PoiView", "PoiCardComponent requestETA");
			// A fresh etaStateId makes answers to any earlier request fail their match.
			etaStateId = System.currentTimeMillis();
			CountdownTimer.CountdownTask etaTimeTask = new CountdownTimer.CountdownTask(3);
			etaTimeTask.stateId = etaStateId;
			etaTask = EtaRequest.requestEta(new AutoEtaCallback(etaStateId), startPoint, poi.getPoint());
			// The 2 s fallback is scheduled after the request is sent and stamped with the same
			// etaStateId.
			etaTimeoutMissionId = CountdownTimer.getInstance().schedule(etaTimeTask, 2000,etaTimeoutMission);
		} else {
			updateDistance(computeDistance());
		}
	}

	//************** eta******************
	class AutoEtaCallback implements Callback<EtaRequest.EtaResult> {

		/**
		 * Generation of the request this callback belongs to, compared with etaStateId.
		 */
		long stateId;

		public AutoEtaCallback(long stateId) {
			this.stateId = stateId;
		}

		@Override
		public void callback(final EtaRequest.EtaResult etaResult) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Logger.logDebug("[mainmap].PoiView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", stateId, PoiView.this.etaStateId, etaTask.isCancelled());
					// Answers from older requests, or from a request that has since been
					// cancelled, are ignored; etaTask always holds the latest request.
					if(stateId != PoiView.this.etaStateId || etaTask.isCancelled()) {
						return;
					}
					// A valid answer cancels the fallback timeout. A null result falls back to
					// straight-line distance; otherwise the result is stored on the point, so
					// showDefaultCard can reuse it.
					CountdownTimer.getInstance().cancel(PoiView.this.etaTimeoutMissionId);
					if(etaResult == null) {
						updateDistance(computeDistance());
					} else {
						poi.setETAResult(etaResult);
						if(poi.getETAResult() != null) {
							updateDistance(poi.getETAResult().getDistance());
							Logger.logDebug("[mainmap].PoiView", "updateDistanceInfo type = poiview, distance = {?}", poi.getETAResult().getDistance());
						}
					}
				}
			});
		}

		@Override
		public void error(Throwable throwable, boolean b) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Logger.logDebug("[mainmap].PoiView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", stateId, PoiView.this.etaStateId, etaTask.isCancelled());
					if(stateId != PoiView.this.etaStateId || etaTask.isCancelled()) {
						return;
					}
					// A failed request also cancels the fallback and shows the straight-line
					// distance at once.
					CountdownTimer.getInstance().cancel(PoiView.this.etaTimeoutMissionId);
					updateDistance(computeDistance());
				}
			});
		}
	};

	private boolean isVolvoEnabled() {
		// True only when the component manager service reports the named component and the layout
		// type is 1; this selects the alternate button set.
		ComponentManager componentManager = (ComponentManager) fragment.getServiceByName("component_manager_service");
		final boolean containsVolvo = componentManager.hasComponent("volvo");
		if (containsVolvo && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1 ) {
			Logger.logDebug("[mainmap].PoiView", "isShowBtnIcon true");
			return true;
		}
		Logger.logDebug("[mainmap].PoiView", "isShowBtnIcon false containsVolvo:{?}, layoutType:{?}", containsVolvo, AppConfig2.ConfigHolder.getInstance().getLayoutType());
		return false;
	}

	private void updateDeepInfoVisibility() {
		// Switches the full card between the alternate button set (backgrounds, like and liked
		// labels, nearby label, divider) and the plain text buttons, giving both sets the same
		// favorite and nearby listeners. For layout types other than 1 it changes nothing.
		if (!hasDeepInfoViews()) {
			return;
		}
		if (isVolvoEnabled()) {
			searchBgView.setVisibility(View.VISIBLE);
			searchText.setVisibility(View.VISIBLE);
			collectionBgView.setVisibility(View.VISIBLE);
			likeText.setVisibility(View.VISIBLE);
			likedText.setVisibility(View.VISIBLE);
			nearbyText.setVisibility(View.VISIBLE);
			divingLineView.setVisibility(View.VISIBLE);
			searchBgView.setOnClickListener(nearbyClickListener);
			collectionBgView.setOnClickListener(favoriteClickListener);
			firstInfoText.setVisibility(View.GONE);
			secondInfoText.setVisibility(View.GONE);
			collectionView.setVisibility(View.GONE);
			lookupView.setVisibility(View.GONE);
		} else if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
			searchBgView.setVisibility(View.GONE);
			searchText.setVisibility(View.GONE);
			collectionBgView.setVisibility(View.GONE);
			likeText.setVisibility(View.GONE);
			likedText.setVisibility(View.GONE);
			nearbyText.setVisibility(View.GONE);
			divingLineView.setVisibility(View.GONE);

			firstInfoText.setVisibility(View.VISIBLE);
			secondInfoText.setVisibility(View.VISIBLE);
			collectionView.setVisibility(View.VISIBLE);
			lookupView.setVisibility(View.VISIBLE);
			collectionView.setOnClickListener(favoriteClickListener);
			lookupView.setOnClickListener(nearbyClickListener);
		}
	}

	private boolean hasDeepInfoViews() {
		// True only when every alternate-layout view was found, which ensureDeepInfoView attempts
		// only for layout type 1.
		return searchBgView != null
				&& searchText != null
				&& collectionBgView != null
				&& likeText != null
				&& likedText != null
				&& nearbyText != null
				&& divingLineView != null;
	}

	private void applyVolvoMargin() {
		// Under the same component and layout-type-1 condition, gives the default icon the
		// portrait top margin.
		ComponentManager componentManager = (ComponentManager) fragment.getServiceByName("component_manager_service");
		if (componentManager.hasComponent("volvo") && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1 && defaultIcon != null) {
			((ConstraintLayout.LayoutParams) defaultIcon.getLayoutParams()).topMargin = AppContextHolder.getDimenPx(R.dimen.auto_dimen2_61_portrait);
		}
	}

}
