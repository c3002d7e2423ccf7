// Stand-in for the AMap search SDK: a walking route result (not produced by the stand-in).
package com.amap.api.services.route;

public class WalkRouteResult {
}
