/*
 * Declares nothing of its own; all behaviour and fields come from MainActivityBase.
 */
package ch.calteria.lawnchair.screen.main;

public class MainActivity extends MainActivityBase {
}
