package com.autonavi.service.module.user;

/**
 * Posted on the event bus when the head unit asks the app to log the user out.
 */
public class LogoutEvent {
}
