package com.autonavi.server.aos.response;

import unnamed.BaseResponser;

/**
 * Base of the AOS server replies: the header ("code", "message") is read by parseHeader, the
 * subclass reads the rest of the body in parser.
 */
public abstract class AbstractAOSResponser extends BaseResponser {
}
