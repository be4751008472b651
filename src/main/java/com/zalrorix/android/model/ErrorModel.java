package com.zalrorix.android.model;

/**
 * A reply in which the server refused the request; msg says why.
 */
public class ErrorModel extends BaseModel {
}
