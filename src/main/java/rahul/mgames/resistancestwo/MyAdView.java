/*
 * Declares an empty class with no fields or methods.
 */
package rahul.mgames.resistancestwo;

public class MyAdView {
}
