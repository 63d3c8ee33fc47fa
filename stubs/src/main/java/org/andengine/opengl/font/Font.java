// Stand-in for AndEngine (no registry here serves it): a font made from an asset; it draws nothing.
package org.andengine.opengl.font;

public class Font {
}
