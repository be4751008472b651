/*
 * Mutable static settings that every request reads; the tests overwrite both fields before each
 * run.
 */
package com.zalrorix.portals_package3816.constants;

public class Constants {

    /**
     * The portal server's address, read at each request.
     */
    public static String serverUrl = "http://127.0.0.1:8080/";

    /**
     * The logged-in user's phone number.
     */
    public static String mobileNumber;
}
