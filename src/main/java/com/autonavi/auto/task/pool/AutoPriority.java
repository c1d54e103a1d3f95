package com.autonavi.auto.task.pool;

/**
 * Priority of a task handed to the app's task pools: UI_TOP for work the user waits on,
 * DEFAULT for everything else.
 */
public enum AutoPriority {
    UI_TOP,
    DEFAULT
}
