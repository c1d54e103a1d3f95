package com.autonavi.eaglet.surfacemng;

import com.autonavi.eaglet.surfacemng.cfg.Config;
import com.autonavi.eaglet.surfacemng.cfg.ConfigHmi;

import unnamed.PluginController;
import unnamed.StateChangeListener;

/**
 * Follows the app's status codes (from the native core) and keeps the main page's state: start
 * finished (1), map page in front (3), guiding (8, 10, 43, 401) and its end (9, 11, 12, 402, then
 * main page), main page (46), other page (47), warn page (60), day (37) and night (38) mode,
 * first frame (311) and map render swaps (319: Destroyed, Created, Swapped, then Created again).
 * Each step is passed on to the surface manager's plugins.
 */
public class AutoStateManager implements StateChangeListener {
    public volatile boolean initFinished;
    public volatile boolean indexFragmentForeground;
    public volatile boolean mainPage;
    public volatile boolean guiding;
    public volatile boolean dayMode = true;
    public volatile MapRenderStatus mapRenderStatus = MapRenderStatus.Destroyed;

    @Override
    public void onStateChange(int code) {
        PluginController plugins = Adapter.getManager() != null ? Adapter.getManager().getSurfaceMgr() : null;
        switch (code) {
            case 1:
                if (!initFinished) {
                    initFinished = true;
                    Config.debugLog("AutoStateManager", "START_FINISH");
                    if (plugins != null) {
                        plugins.START_FINISH();
                    }
                }
                break;
            case 3:
                if (!indexFragmentForeground) {
                    indexFragmentForeground = true;
                    if (plugins != null) {
                        plugins.FOREGROUND(true);
                    }
                }
                break;
            case 8:
            case 10:
            case 43:
            case 401:
                guiding = true;
                if (plugins != null) {
                    plugins.GUIDING_START(code);
                }
                break;
            case 9:
            case 11:
            case 12:
            case 402:
                guiding = false;
                if (plugins != null) {
                    plugins.GUIDING_STOP(code);
                }
                enterMainPage(plugins);
                break;
            case 46:
                enterMainPage(plugins);
                break;
            case 47:
                if (mainPage) {
                    mainPage = false;
                    if (plugins != null) {
                        plugins.CHILD_PAGE();
                    }
                }
                break;
            case 37:
                setDayMode(true, plugins);
                break;
            case 38:
                setDayMode(false, plugins);
                break;
            case 60:
                if (plugins != null) {
                    plugins.ENTER_WARN();
                }
                break;
            case 311:
                if (plugins != null) {
                    plugins.GFRAME_FIRST_DRAW();
                }
                break;
            case 319:
                if (mapRenderStatus == MapRenderStatus.Destroyed) {
                    mapRenderStatus = MapRenderStatus.Created;
                } else if (mapRenderStatus == MapRenderStatus.Created) {
                    mapRenderStatus = MapRenderStatus.Swapped;
                } else {
                    mapRenderStatus = MapRenderStatus.Created;
                }
                if (plugins != null) {
                    plugins.INFO_MAPRENDER_STATE(mapRenderStatus);
                }
                break;
            default:
                break;
        }
    }

    private void enterMainPage(PluginController plugins) {
        if (!mainPage) {
            mainPage = true;
            if (plugins != null) {
                plugins.MAIN_PAGE();
            }
        }
    }

    private void setDayMode(boolean day, PluginController plugins) {
        dayMode = day;
        if (plugins != null) {
            if (day) {
                plugins.AUTO_MODE_DAY();
            } else {
                plugins.AUTO_MODE_NIGHT();
            }
        }
    }

    /** Back to the state before any code: the map page is no longer in front, nothing guides, nothing is rendered. */
    @Override
    public void reset() {
        indexFragmentForeground = false;
        guiding = false;
        mapRenderStatus = MapRenderStatus.Destroyed;
    }

    @Override
    public MapRenderStatus getMapRenderStatus() {
        return mapRenderStatus;
    }

    @Override
    public void setMapRenderStatus(MapRenderStatus status) {
        mapRenderStatus = status;
    }

    @Override
    public boolean isIndexFragmentForeground() {
        return indexFragmentForeground;
    }

    @Override
    public boolean isInitFinished() {
        return initFinished;
    }

    @Override
    public boolean isMainPage() {
        return mainPage;
    }

    @Override
    public boolean isWarnChecked() {
        return ConfigHmi.isWarnChecked();
    }
}
