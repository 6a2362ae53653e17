/*
 * Chooses how Sprite turns the screen's two axis scales into its width and height.
 */
package com.caldaza.game.opengl.display;

public enum ScaleMode {
    // stretched to the screen on each axis
    FitScreen,
    // one scale for both axes
    KeepRatio
}
