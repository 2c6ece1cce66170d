/*
 * Empty class with no fields or methods, only a type.
 */
package app.jsbridge.extra;

public class PlaceholderExtra {

}
