/*
 * An empty interface: it declares no constants and no methods.
 */
package com.zalrorix.portals_package3816.service.constant;

public interface CricleMainApiConstant {
}
