/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.dy.common.util.cosutils;

public class CosXmlServiceUrl {

}
