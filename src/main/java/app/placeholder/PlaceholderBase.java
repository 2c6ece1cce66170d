/*
 * Empty class with no fields or methods, only a type.
 */
package app.placeholder;

public class PlaceholderBase {

}
